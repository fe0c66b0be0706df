/*
 * Keeps the process-wide list of running game download calls and drives a game download's
 * lifecycle. Starting a download marks it as downloading, persists it, reports an event and hands
 * it to DownloadUtil with a GameDownloadListener that writes later states back. Callers can start
 * a download directly or through a foreground service, resume it with an HTTP byte range, or
 * cancel it by id. The listener later removes finished or failed tasks through removeTask, and
 * lastUpdateTime is the shared clock its progress handler uses to throttle database writes.
 */
package app.download;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.core.content.ContextCompat;

import com.tm.jiasuqi.gameboost.App;
import com.tm.jiasuqi.gameboost.MainActivity;
import com.tm.jiasuqi.gameboost.db.DownGameInfoDao;
import com.tm.jiasuqi.gameboost.db.DownLoadGameInfo;
import com.tm.jiasuqi.gameboost.download.DownLoadGameService;
import com.tm.jiasuqi.gameboost.mode.CallResponseData;

import java.util.Iterator;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.internal.TypeIntrinsics;

import org.jetbrains.annotations.NotNull;

import app.util.ExtKt;
import app.util.JsonUtil;

@StabilityInferred(parameters = 0)
@SourceDebugExtension("SMAP\nDownloadGame.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DownloadGame.kt\ncom/tm/jiasuqi/gameboost/download/DownloadGame\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,226:1\n1872#2,3:227\n295#2,2:230\n*S KotlinDebug\n*F\n+ 1 DownloadGame.kt\ncom/tm/jiasuqi/gameboost/download/DownloadGame\n*L\n140#1:227,3\n175#1:230,2\n*E\n")
public final class DownloadGame {

    /**
     * Observable list of running calls, matched by their id. removeTask and cancelDownload take
     * entries out by id.
     */
    @NotNull
    public static final SnapshotStateList<CallResponseData> downloadTasks = SnapshotStateKt.mutableStateListOf();
    /**
     * Milliseconds since the epoch of the last start or throttled database write. Every
     * GameDownloadListener shares it, so one download's progress write can hold back another's for
     * 500 ms.
     */
    public static long lastUpdateTime;

    @NotNull
    public static final DownloadGame INSTANCE = new DownloadGame();
    public static final int $stable = 8;

    @NotNull
    public final SnapshotStateList<CallResponseData> getDownloadTasks() {
        return downloadTasks;
    }

    public final long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public final void setLastUpdateTime(long j) {
        lastUpdateTime = j;
    }

    /**
     * Bit 4 of the mask marks the context as omitted, in which case the application context is
     * used.
     */
    public static void startDownload$default(DownloadGame downloadGame, DownLoadGameInfo downLoadGameInfo, String str, Context context, int i, Object obj) {
        if ((i & 4) != 0) {
            context = App.INSTANCE.getContext();
        }
        downloadGame.startDownload(downLoadGameInfo, str, context);
    }

    public final void startDownloadService(@NotNull DownLoadGameInfo data) {
        Intrinsics.checkNotNullParameter(data, "data");
        ExtKt.logInfo$default("downLoadGameBgService", null, 1, null);
        Intent serviceIntent = new Intent(App.INSTANCE.getContext(), (Class<?>) DownLoadGameService.class);
        serviceIntent.putExtra("data", data);
        serviceIntent.setAction("start");
        // Failures to start the service are logged and swallowed, so callers get no signal that
        // the download did not begin.
        try {
            ContextCompat.startForegroundService(App.INSTANCE.getContext(), serviceIntent);
        } catch (Exception e) {
            String it = e.getMessage();
            if (it != null) {
                ExtKt.logInfo$default(it, null, 1, null);
            }
        }
    }

    public final void resumeDownload(@NotNull DownLoadGameInfo data, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(context, "context");
        ExtKt.logInfo$default("DownLoadGameInfo=" + data, null, 1, null);
        // The range asks for the remaining bytes from the saved offset. For example, currentSize
        // 1048576 gives "bytes=1048576-".
        startDownload(data, data.getTotalSize() == 0L ? "bytes=" + data.getCurrentSize() + '-' : "bytes=" + data.getCurrentSize() + '-', context);
    }

    public final void startDownload(DownLoadGameInfo data, String range, Context context) {
        data.setDownLoadState(22);
        ExtKt.reportMapEvent$default("download_game", JsonUtil.toJson(MapsKt.mapOf(TuplesKt.to("url", String.valueOf(data.getUrl())), TuplesKt.to("game_name", data.getGameName()))), null, null, null, 28, null);
        DownGameInfoDao downGameInfoDao = ExtKt.getDownGameInfoDao();
        if (downGameInfoDao != null) {
            downGameInfoDao.update(data);
        }
        // Resetting the timestamp here means progress callbacks within the next 500 ms do not
        // write to the database.
        lastUpdateTime = System.currentTimeMillis();
        DownloadUtil downloadUtil = DownloadUtil.instance;
        downloadUtil.resumeDownload(data, downloadUtil.getApkPath(data.getId(), data.getUrl()), new GameDownloadListener(data, context), range);
    }

    /**
     * Scans the whole list and keeps the last index whose id matches, then removes that single
     * entry. With ids [3, 5, 3] and id 3, index 2 is removed and the first 3 stays.
     */
    public final void removeTask(DownLoadGameInfo data) {
        try {
            Iterator iterator2 = downloadTasks.iterator();
            int i = 0;
            int index = -1;
            while (true) {
                if (!iterator2.hasNext()) {
                    break;
                }
                Object item$iv = iterator2.next();
                int i2 = i + 1;
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                if (((CallResponseData) item$iv).getId() == data.getId()) {
                    index = i;
                }
                i = i2;
            }
            int indexToRemove = index;
            if (indexToRemove != -1) {
                downloadTasks.remove(indexToRemove);
            }
        } catch (Exception e) {
            String it = e.getMessage();
            if (it != null) {
                ExtKt.logInfo$default(it, null, 1, null);
            }
        }
    }

    /**
     * Returns false only when the cancel loop throws. The notification refresh below runs either
     * way, and its own errors never change the result.
     */
    public final boolean cancelDownload(int id) {
        boolean success = true;
        try {
            for (CallResponseData it : downloadTasks) {
                if (it.getId() == id) {
                    it.getCall().cancel();
                    Iterable<CallResponseData> tasks = downloadTasks;
                    CallResponseData match = null;
                    for (CallResponseData candidate : tasks) {
                        if (candidate.getId() == id) {
                            match = candidate;
                            break;
                        }
                    }
                    TypeIntrinsics.asMutableCollection(tasks).remove(match);
                }
            }
        } catch (Exception e) {
            String it2 = e.getMessage();
            if (it2 != null) {
                ExtKt.logInfo$default(it2, null, 1, null);
            }
            success = false;
        }
        try {
            DownloadUtil downloadUtil = DownloadUtil.instance;
            Context context = MainActivity.INSTANCE.getAppContext();
            Intrinsics.checkNotNull(context);
            // The text depends on whether DownloadUtil still reports active downloads, and the
            // background service is stopped once no tasks remain in the list.
            downloadUtil.showNotification(context, downloadUtil.hasActiveDownloads() ? "多个游戏正在下载中..." : "游戏正在下载中...");
            if (downloadTasks.isEmpty()) {
                downloadUtil.stopBackgroundService();
            }
        } catch (Throwable th) {
            // failures while refreshing the notification are ignored
        }
        return success;
    }

    /**
     * Cancels every call with the data's id but leaves the entries in downloadTasks. Returns false
     * if iterating or cancelling throws.
     */
    public boolean cancelCalls(@NotNull DownLoadGameInfo data) {
        Intrinsics.checkNotNullParameter(data, "data");
        boolean success = true;
        try {
            for (CallResponseData element : downloadTasks) {
                if (element.getId() == data.getId()) {
                    element.getCall().cancel();
                }
            }
        } catch (Exception e) {
            String it = e.getMessage();
            if (it != null) {
                ExtKt.logInfo$default(it, null, 1, null);
            }
            success = false;
        }
        return success;
    }
}
