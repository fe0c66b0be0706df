/*
 * Adapts a DiskLruCache to the Cache interface and stores each entry as two files, metadata at
 * index 0 and data at index 1. Public keys are hashed before they reach the journal. The editor
 * and snapshot wrappers turn the indexed file API into named metadata and data paths.
 */
package app.cache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache(
    private val maxSize: Long,
    override val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher
) : Cache {

    private val journal: DiskLruCache = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        cleanupDispatcher = cleanupDispatcher,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2
    )

    override fun maxSize() = maxSize

    override fun edit(key: String): Cache.Editor? = journal.edit(hashKey(key))?.let(::EditorImpl)

    override fun get(key: String): Cache.Snapshot? = journal[hashKey(key)]?.let(::SnapshotImpl)

    override fun remove(key: String) = journal.remove(hashKey(key))

    override val size: Long get() = journal.size()

    override fun clear() = journal.clear()

    private fun hashKey(key: String): String {
        // SHA-256 hex turns a key of any length or character set into a fixed 64-character
        // lowercase name. Equal keys therefore always reach the same entry.
        return key.encodeUtf8().sha256().hex()
    }

    private companion object {
        private const val METADATA_INDEX = 0
        private const val DATA_INDEX = 1
    }

    private class EditorImpl(
        private val editor: DiskLruCache.Editor
    ) : Cache.Editor {
        override val metadata: Path get() = editor.newFile(METADATA_INDEX)

        override val data: Path get() = editor.newFile(DATA_INDEX)

        override fun snapshot() = editor.snapshot()?.let(::SnapshotImpl)

        override fun commit() = editor.commit()

        override fun abort() = editor.abort()
    }

    private class SnapshotImpl(
        private val snapshot: DiskLruCache.Snapshot
    ) : Cache.Snapshot {

        override val metadata: Path get() = snapshot.file(METADATA_INDEX)

        override val data: Path get() = snapshot.file(DATA_INDEX)

        override fun openEditor() = snapshot.edit()?.let(::EditorImpl)

        override fun close() = snapshot.close()
    }


}
