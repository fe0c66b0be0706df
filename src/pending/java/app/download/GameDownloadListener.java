/*
 * Listener for one game download that mirrors each callback into its DownLoadGameInfo record and
 * saves the record through the DAO. Start and progress mark the state 22 and success marks 33,
 * while failures are sorted into 77 or 44 by their message. Both end states remove the task from
 * DownloadGame's list. Success also sends a close request to the download service once no tasks
 * remain. Progress writes share DownloadGame's lastUpdateTime, so database updates across all
 * listeners are throttled together.
 */
package app.download;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.i1_2;
import com.tm.jiasuqi.gameboost.App;
import com.tm.jiasuqi.gameboost.db.DownGameInfoDao;
import com.tm.jiasuqi.gameboost.db.DownLoadGameInfo;
import com.tm.jiasuqi.gameboost.download.DownLoadGameService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import app.util.ExtKt;

public final class GameDownloadListener extends DownloadListener {

    @NotNull
    private final Context context;

    @NotNull
    private final DownLoadGameInfo info;

    public GameDownloadListener(@NotNull DownLoadGameInfo info, @NotNull Context context) {
        this.info = info;
        this.context = context;
    }

    @Override // app.download.DownloadListener
    public void onFailure(@NotNull Throwable e) {
        boolean z = true;
        Intrinsics.checkNotNullParameter(e, "e");
        String it = "onFail : " + e.getMessage();
        ExtKt.logInfo$default(it, null, 1, null);
        String message = e.getMessage();
        // A message containing "closed", or else the case-sensitive "CANCEL", is stored as 77, and
        // anything else, including a null message, becomes 44. So "Socket closed" gives 77 and
        // "timeout" gives 44.
        if ((message != null && StringsKt.contains(message, "closed", false)) != z) {
            String it2 = e.getMessage();
            if ((it2 == null || !StringsKt.contains(it2, "CANCEL", false)) ? false : z) {
                this.info.setDownLoadState(77);
            } else {
                this.info.setDownLoadState(44);
            }
        } else {
            this.info.setDownLoadState(77);
        }
        DownGameInfoDao downGameInfoDao = ExtKt.getDownGameInfoDao();
        if (downGameInfoDao != null) {
            downGameInfoDao.update(this.info);
        }
        DownloadGame.INSTANCE.removeTask(this.info);
    }

    @Override // app.download.DownloadListener
    public void onSuccess(@NotNull String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.info.setDownLoadState(33);
        DownGameInfoDao downGameInfoDao = ExtKt.getDownGameInfoDao();
        if (downGameInfoDao != null) {
            downGameInfoDao.update(this.info);
        }
        String it = "path : " + path;
        ExtKt.logInfo$default(it, null, 1, null);
        DownloadUtil.instance.showNotification(this.context, "游戏下载完成");
        // The task is removed before the size check, so this finished download is not counted as
        // still running.
        DownloadGame.INSTANCE.removeTask(this.info);
        if (i1_2.b(DownLoadGameService.class) && DownloadGame.INSTANCE.getDownloadTasks().size() == 0) {
            Intent closeIntent = new Intent(App.INSTANCE.getContext(), (Class<?>) DownLoadGameService.class);
            closeIntent.setAction("close");
            ContextCompat.startForegroundService(App.INSTANCE.getContext(), closeIntent);
        }
    }

    @Override // app.download.DownloadListener
    public void onProgress(int progress, long fileSize) {
        this.info.setDownLoadState(22);
        this.info.setDownProgress(progress);
        // The raw value is stored first and then clamped, so a negative progress such as -1 ends
        // up as 0.
        if (progress < 0) {
            this.info.setDownProgress(0);
        }
        this.info.setCurrentSize(fileSize);
        // In-memory fields change on every callback, but the database write is throttled. With the
        // last write at 1000 ms, a callback at 1400 skips it and one at 1501 writes.
        if (System.currentTimeMillis() - DownloadGame.INSTANCE.getLastUpdateTime() > 500) {
            String it = "postValue progress id:" + this.info.getId() + " : " + progress;
            ExtKt.logInfo$default(it, null, 1, null);
            DownGameInfoDao downGameInfoDao = ExtKt.getDownGameInfoDao();
            if (downGameInfoDao != null) {
                downGameInfoDao.update(this.info);
            }
            DownloadGame.INSTANCE.setLastUpdateTime(System.currentTimeMillis());
        }
    }

    @Override // app.download.DownloadListener
    public void onStart() {
        ExtKt.logInfo$default("onStart", null, 1, null);
        // Resetting the shared timestamp means progress callbacks within the next 500 ms after the
        // start do not write to the database.
        DownloadGame.INSTANCE.setLastUpdateTime(System.currentTimeMillis());
        this.info.setDownLoadState(22);
        DownGameInfoDao downGameInfoDao = ExtKt.getDownGameInfoDao();
        if (downGameInfoDao != null) {
            downGameInfoDao.update(this.info);
        }
    }
}
