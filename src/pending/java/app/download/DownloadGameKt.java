/*
 * Provides a main-thread delay helper and the check that runs before a game download is offered.
 * The check looks up stored download records and, for a game that already has a record, cancels
 * that download instead of offering a new one. Otherwise it compares e1_2.c() against twice the
 * game's file size, and only then hands the data to the UI for confirmation.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.e1_2;
import com.tm.jiasuqi.gameboost.db.DownGameInfoDao;
import com.tm.jiasuqi.gameboost.db.DownLoadGameInfo;
import com.tm.jiasuqi.gameboost.mode.GameVersion;
import com.tm.jiasuqi.gameboost.mode.ServerData;
import com.tm.jiasuqi.gameboost.ui.AccUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

import org.jetbrains.annotations.NotNull;

import app.util.ExtKt;

@SourceDebugExtension("SMAP\nDownloadGame.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DownloadGame.kt\ncom/tm/jiasuqi/gameboost/download/DownloadGameKt\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,226:1\n1863#2,2:227\n*S KotlinDebug\n*F\n+ 1 DownloadGame.kt\ncom/tm/jiasuqi/gameboost/download/DownloadGameKt\n*L\n201#1:227,2\n*E\n")
public final class DownloadGameKt {
    /**
     * Runs the block on the main looper after j milliseconds, whichever thread calls it.
     */
    public static final void postDelayed3(long j, @NotNull final Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "r");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                DownloadGameKt.postDelayed3$lambda$0(function0);
            }
        }, j);
    }

    public static final void postDelayed3$lambda$0(Function0 tmp0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke();
    }

    public static final void checkAndStartDownload(@NotNull ServerData homedata) {
        Intrinsics.checkNotNullParameter(homedata, "homedata");
        DownGameInfoDao downGameInfoDao = ExtKt.getDownGameInfoDao();
        boolean isDownloaded = false;
        if (downGameInfoDao != null) {
            Iterable<DownLoadGameInfo> all = downGameInfoDao.getAll();
            if (all != null) {
                for (DownLoadGameInfo it : all) {
                    // Null records are skipped. Any record whose id equals the game id counts, and
                    // the scan continues over all records.
                    if (it != null && it.getId() == homedata.getGame_id()) {
                        isDownloaded = true;
                    }
                }
            }
        }
        if (isDownloaded) {
            DownloadUtil.instance.cancelGameById(homedata.getGame_id());
            return;
        }
        GameVersion game_version = homedata.getGame_version();
        long fileSize = game_version != null ? game_version.getFile_size() : 0L;
        // The threshold is twice the file size, so a file size of 500 needs e1_2.c() of at least
        // 1000. With no game_version the size is 0, so the threshold is 0.
        if (e1_2.c() < 2 * fileSize) {
            AccUiState.getStorageWarningState().setValue(Boolean.TRUE);
            return;
        }
        AccUiState.showDownloadConfirm(homedata);
    }
}
