/*
 * Holds the integer download states used by the download code, and a helper that fetches a single
 * APK into the app's files directory. The helper logs each callback before relaying it to the
 * caller's listener. GameDownloadListener and DownloadGame write 22, 33, 44 and 77 as literals, so
 * changing a value here does not change what they store.
 */
package app.download;

import com.tm.jiasuqi.gameboost.App;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.util.ExtKt;

/**
 * 下载状态常量
 */
public final class DownloadConstants {

    public static final int STATE_NONE = -1;

    public static final int STATE_DOWNLOADING = 22;// 下载中
    public static final int STATE_33 = 33;             // 下载完成
    public static final int STATE_FAILED = 44;         // 下载失败
    public static final int STATE_55 = 55;
    public static final int STATE_66 = 66;
    public static final int STATE_CANCELLED = 77;      // 下载已取消
    public static final int STATE_88 = 88;
    public static final int STATE_99 = 99;
    public static final int STATE_100 = 100;
    public static final int STATE_11 = 11;

    public static final void downloadApk(@NotNull String url, @NotNull final DownloadListener listener) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(listener, "listener");
        ExtKt.logInfo$default("url=" + url, null, 1, null);
        // Every call uses the same fixed path, tm.apk under getFilesDir(). The trailing null with
        // mask 8 leaves the fourth download parameter at its default.
        DownloadUtil.download$default(DownloadUtil.instance, url, App.INSTANCE.getContext().getFilesDir().getAbsolutePath() + "/tm.apk", new DownloadListener() {
            @Override
            public void onFailure(@NotNull Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // Only a non-null message is logged, but the caller's listener is told of every
                // failure.
                String message = e.getMessage();
                if (message != null) {
                    ExtKt.logInfo$default(message, null, 1, null);
                }
                listener.onFailure(e);
            }

            @Override
            public void onSuccess(@NotNull String path) {
                Intrinsics.checkNotNullParameter(path, "path");
                ExtKt.logInfo$default("path=" + path, null, 1, null);
                listener.onSuccess(path);
            }

            @Override
            public void onProgress(int progress, long fileSize) {
                ExtKt.logInfo$default("progress=" + progress, null, 1, null);
                // only the percentage is forwarded, the size is reported as 0
                listener.onProgress(progress, 0L);
            }

            @Override
            public void onStart() {
                listener.onStart();
            }
        }, null, 8, null);
    }
}
