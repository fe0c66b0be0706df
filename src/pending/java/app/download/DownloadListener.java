/*
 * Base download callback whose four methods do nothing beyond null checks on the path and the
 * error, so subclasses override only the events they need. Progress carries both a value and a
 * file size.
 */
package app.download;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public class DownloadListener {
    public static final int $stable = 0;

    public void onSuccess(@NotNull String path) {
        Intrinsics.checkNotNullParameter(path, "path");
    }

    public void onFailure(@NotNull Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }

    public void onProgress(int progress, long fileSize) {
    }

    public void onStart() {
    }
}
