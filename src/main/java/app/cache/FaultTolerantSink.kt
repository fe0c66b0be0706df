/*
 * Wraps a sink so the first IOException from write, flush or close goes to onException instead of
 * being thrown. From then on every write throws its bytes away, so callers can keep writing
 * without handling errors.
 */
package app.cache

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/** Hide needless [IOException]s to secure forward progress. */
class FaultTolerantSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit
) : ForwardingSink(delegate) {

    private var hasFailed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (hasFailed) {
            // Skipping drains source just as a successful write would, so the caller's buffer is
            // emptied either way.
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }
}
