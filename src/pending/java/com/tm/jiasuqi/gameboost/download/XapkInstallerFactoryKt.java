/*
 * Prepares a downloaded XAPK for installation. The package path comes from DownloadUtil. The file
 * goes through ZipUtil.e1 twice: once into a per-game download folder with an apk-name callback,
 * and once into the Android/obb folder with a prefix-stripping callback. The count of matching apk
 * files then picks the next step: installXapk returns a single- or multi-apk XapkTask, while
 * installXapkAndLaunch opens InstallActivity with the apk paths. Both set a state code on the
 * DownLoadGameInfo and save it through the DAO at each step, and both clear InstallActivity's
 * installing flag before handing off.
 */
package com.tm.jiasuqi.gameboost.download;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.blankj.utilcode.util.c0_2;
import com.blankj.utilcode.util.v_2;
import com.tm.jiasuqi.gameboost.MainActivity;
import com.tm.jiasuqi.gameboost.db.DownGameInfoDao;
import com.tm.jiasuqi.gameboost.db.DownLoadGameInfo;

import g9.Intrinsics;
import g9.SourceDebugExtension;
import g9.i_2;

import i8.TuplesKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import k8.a1_2;

import ob.NotNull;
import ob.Nullable;

import org.zeroturnaround.zip.ZipException;
import org.zeroturnaround.zip.ZipUtil;

import u9.e0_2;

import app.util.ExtKt;
import app.util.JsonUtil;

import app.download.DownloadUtil;
import xapk.MultiApkXapkInstaller;
import app.download.SingleApkXapkInstaller;
import app.download.XapkTask;

@SourceDebugExtension({"SMAP\nXapkInstallerFactory.kt\nKotlin\n*S Kotlin\n*F\n+ 1 XapkInstallerFactory.kt\ncom/tm/jiasuqi/gameboost/download/XapkInstallerFactoryKt\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,368:1\n12671#2,3:369\n12671#2,3:372\n13346#2,2:375\n12671#2,3:377\n12671#2,3:380\n13346#2,2:383\n*S KotlinDebug\n*F\n+ 1 XapkInstallerFactory.kt\ncom/tm/jiasuqi/gameboost/download/XapkInstallerFactoryKt\n*L\n49#1:369,3\n105#1:372,3\n108#1:375,2\n161#1:377,3\n218#1:380,3\n221#1:383,2\n*E\n"})
public final class XapkInstallerFactoryKt {

    @NotNull
    public final static String installOpenApkTag = "install_open_apk_tag";

    // Returns null in three cases: no package path or download folder is found, the apk pass
    // throws, or unzipObb returns false. A null dlgi is passed on as a null id and url rather than
    // stopping here.
    @Nullable
    public static final XapkTask installXapk(@Nullable DownLoadGameInfo dlgi) {
        String absolutePath = DownloadUtil.instance.getApkPath(dlgi != null ? Integer.valueOf(dlgi.getId()) : null, dlgi != null ? dlgi.getUrl() : null);
        // An empty path counts the same as a missing one, and nothing is written to the record in
        // that case.
        if (absolutePath == null || absolutePath.length() == 0) {
            return null;
        }

        File xapkFile = new File(absolutePath);
        // The same folder is both the extraction target and the folder scanned for apk files
        // below.
        String unzipOutputDir = getDownloadDir(dlgi != null ? Integer.valueOf(dlgi.getId()) : null);
        if (unzipOutputDir == null || unzipOutputDir.length() == 0) {
            return null;
        }

        File xapkUnzipOutputDir = new File(unzipOutputDir);
        // If the state is 66 and the folder holds at least one matching file, extraction is
        // skipped and the existing files are reused. If the state is 66 but no file matches, the
        // code falls through and extracts again.
        if (dlgi != null && dlgi.getDownLoadState() == 66) {
            File installDirection = new File(unzipOutputDir);
            int apkSize = 0;
            File[] listFiles = installDirection.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    if (file.isFile()) {
                        String name = file.getName();
                        Intrinsics.o(name, "getName(...)");
                        // Only regular files whose names pass the e0_2.L1 check against ".apk" are
                        // counted. Subfolders are ignored, and a null listing leaves the count at
                        // 0.
                        apkSize += e0_2.L1(name, ".apk", false, 2, null) ? 1 : 0;
                    }
                }
            }
            if (apkSize != 0) {
                // 进行安装apk
                if (dlgi != null) {
                    dlgi.setDownLoadState(88);
                    DownGameInfoDao gameInfoDao = ExtKt.getDownGameInfoDao();
                    if (gameInfoDao != null) {
                        gameInfoDao.update(dlgi);
                    }
                }
                // The installing flag is cleared before the task is returned, both on this
                // shortcut and on the full path below.
                InstallActivity.Companion.setInstalling(false);
                // More than one matching file picks MultiApkXapkInstaller, and exactly one picks
                // SingleApkXapkInstaller. For example, a base apk plus one split gives a count of
                // 2 and the multi installer.
                return (apkSize > 1) ? new MultiApkXapkInstaller(absolutePath, installDirection, String.valueOf(dlgi.getId())) :  new SingleApkXapkInstaller(absolutePath, installDirection, String.valueOf(dlgi.getId()));
            }
        }

        // State 55 is saved before the apk pass starts. A throw inside that pass moves the record
        // to 33 in the catch block.
        if (dlgi != null) {
            dlgi.setDownLoadState(55);
            DownGameInfoDao gameInfoDao2 = ExtKt.getDownGameInfoDao();
            if (gameInfoDao2 != null) {
                gameInfoDao2.update(dlgi);
            }
        }

        // Any exception from this pass is caught here, not only ZipException.
        try {
            ZipUtil.e1(xapkFile, xapkUnzipOutputDir, (v1) -> filterApkPath(v1));
        } catch (Exception e) {
            // Reports install_result with isSuccess false, the message, the game name, the package
            // name and the total size passed through v_2.f. package_name becomes the text "null"
            // for a null dlgi, because String.valueOf is applied.
            ExtKt.reportEvent("install_result", JsonUtil.toJson(a1_2.W(TuplesKt.a("isSuccess", false), TuplesKt.a("error", "解压失败:" + e.getMessage()), TuplesKt.a("game_name", dlgi != null ? dlgi.getGameName() : null), TuplesKt.a("package_name", String.valueOf(dlgi != null ? dlgi.getPackageName() : null)), TuplesKt.a("package_size", v_2.f(dlgi != null ? dlgi.getTotalSize() : 0, 2)))), null, null, null, 28, null);
            if (dlgi != null) {
                dlgi.setDownLoadState(33);
                DownGameInfoDao gameInfoDao3 = ExtKt.getDownGameInfoDao();
                if (gameInfoDao3 != null) {
                    gameInfoDao3.update(dlgi);
                }
            }
            e.printStackTrace();
            return null;
        }
        // Recounts matching files after extraction. Anything already in the folder from an earlier
        // run is counted as well.
        int apkSize2 = 0;
        File[] listFiles2 = xapkUnzipOutputDir.listFiles();
        if (listFiles2 != null) {
            for (File file : listFiles2) {
                if (file.isFile()) {
                    String name2 = file.getName();
                    Intrinsics.o(name2, "getName(...)");
                    apkSize2 += e0_2.L1(name2, ".apk", false, 2, null) ? 1 : 0;
                }
            }
        }
        // Logs every entry in the folder, including subfolders and non-apk files.
        if (listFiles2 != null) {
            for (File file2 : listFiles2) {
                ExtKt.log("zip filename :" + file2.getName(), null, 1, null);
            }
        }
        ExtKt.log("apk解压成功 " + apkSize2, null, 1, null);
        ExtKt.log("data?.id " + (dlgi != null ? Integer.valueOf(dlgi.getId()) : null), null, 1, null);
        ExtKt.log("data?.packageName " + (dlgi != null ? dlgi.getPackageName() : null), null, 1, null);
        // The obb pass targets getObbDirectory, not the download folder. If it returns false, the
        // record goes to 33 and null is returned, even though the apk files are already extracted.
        if (!unzipObb(xapkFile, new File(getObbDirectory(dlgi != null ? Integer.valueOf(dlgi.getId()) : null, dlgi != null ? dlgi.getPackageName() : null)), dlgi != null ? dlgi.getPackageName() : null)) {
            if (dlgi != null) {
                dlgi.setDownLoadState(33);
                DownGameInfoDao gameInfoDao4 = ExtKt.getDownGameInfoDao();
                if (gameInfoDao4 != null) {
                    gameInfoDao4.update(dlgi);
                }
            }
            return null;
        }

        // Saves 66 and then 88 back to back, so the DAO receives two updates and the record ends
        // at 88.
        if (dlgi != null) {
            dlgi.setDownLoadState(66);
            DownGameInfoDao gameInfoDao5 = ExtKt.getDownGameInfoDao();
            if (gameInfoDao5 != null) {
                gameInfoDao5.update(dlgi);
            }
        }
        if (dlgi != null) {
            dlgi.setDownLoadState(88);
            DownGameInfoDao gameInfoDao6 = ExtKt.getDownGameInfoDao();
            if (gameInfoDao6 != null) {
                gameInfoDao6.update(dlgi);
            }
        }
        InstallActivity.Companion.setInstalling(false);
        // For a null dlgi, the id passed on is the text "null", because String.valueOf receives a
        // null Integer.
        return (apkSize2 > 1) ? new MultiApkXapkInstaller(absolutePath, xapkUnzipOutputDir, String.valueOf(dlgi != null ? Integer.valueOf(dlgi.getId()) : null)) : new SingleApkXapkInstaller(absolutePath, xapkUnzipOutputDir, String.valueOf(dlgi != null ? Integer.valueOf(dlgi.getId()) : null));
    }

    // The result depends only on the external storage root: it is always the root followed by
    // /Android/obb. The return value of c0_2.l is not checked.
    @NotNull
    public static final String getObbDirectory(@Nullable Integer id2, @Nullable String packageName) {
        String externalStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
        String obbDir = externalStorageDirectory + "/Android/obb";
        c0_2.l(obbDir);
        ExtKt.log("getMobileAndroidObbDir:" + obbDir, null, 1, null);
        return obbDir;
    }

    // Returns true once ZipUtil.e1 completes with stripPrefix bound to "Android/obb". Only
    // ZipException is caught: it is logged, a toast is shown, install_result is reported and false
    // is returned. Other exceptions reach the caller. packageName is used only in the report.
    public static final boolean unzipObb(File xapkFile, File xapkUnzipOutputDir, String packageName) {
        try {
            ExtKt.log("xapkfile : " + xapkFile.getName(), null, 1, null);
            ExtKt.log("unzipOutputDir : " + xapkUnzipOutputDir, null, 1, null);
            ZipUtil.e1(xapkFile, xapkUnzipOutputDir, (v1) -> stripPrefix("Android/obb", v1));
            ExtKt.log("unzip obb to Android/obb succeed", null, 1, null);
            return true;
        } catch (ZipException e) {
            ExtKt.log("ZipException:" + e, null, 1, null);
            ExtKt.showToast("安装失败，请重启应用再试", true, false, 2, null);
            e.printStackTrace();
            ExtKt.reportEvent("install_result", JsonUtil.toJson(a1_2.W(TuplesKt.a("isSuccess", false), TuplesKt.a("error", "解压失败:" + e.getMessage()), TuplesKt.a("package_name", packageName == null ? null : packageName))), null, null, null, 28, null);
            return false;
        }
    }

    // Keeps only .apk entries when unzipping
    public static final String filterApkPath(String it) {
        // A null name makes checkNotNull throw rather than return null.
        Intrinsics.checkNotNull(it);
        return e0_2.L1(it, ".apk", false, 2, null) ? it : null;
    }

    // True only when the state string equals "mounted". Any other state, such as read-only or
    // removed, gives false.
    public static final boolean isExternalStorageMounted() {
        return Intrinsics.areEqual("mounted", Environment.getExternalStorageState());
    }

    // Maps entries under the prefix to paths relative to it; other entries are skipped
    public static final String stripPrefix(String $prefix, String it) {
        Intrinsics.p($prefix, "$prefix");
        Intrinsics.checkNotNull(it);
        // When e0_2.t2 accepts the name for the prefix, the first prefix.length() characters are
        // cut off. "Android/obb" is 11 characters, so "Android/obb/pkg/main.obb" becomes
        // "/pkg/main.obb". Names that t2 rejects give null.
        if (e0_2.t2(it, $prefix, false, 2, null)) {
            String substring = it.substring($prefix.length());
            Intrinsics.o(substring, "substring(...)");
            return substring;
        }
        return null;
    }

    // Returns DownloadUtil's path only when c0_2.l returns true for it, otherwise null. Both
    // callers stop on null.
    public static final String getDownloadDir(Integer id2) {
        String gameDownloadDir = DownloadUtil.instance.getGameDownloadDir(id2);
        if (!c0_2.l(gameDownloadDir)) {
            return null;
        }
        return gameDownloadDir;
    }

    // Follows the same state steps as installXapk but returns nothing. Each failure just returns,
    // and success opens InstallActivity instead of building an XapkTask.
    public static final void installXapkAndLaunch(@Nullable DownLoadGameInfo dlgi) {
        String absolutePath = DownloadUtil.instance.getApkPath(dlgi != null ? Integer.valueOf(dlgi.getId()) : null, dlgi != null ? dlgi.getUrl() : null);
        if (absolutePath == null || absolutePath.length() == 0) {
            return;
        }
        File xapkFile = new File(absolutePath);
        String unzipOutputDir = getDownloadDir(dlgi != null ? Integer.valueOf(dlgi.getId()) : null);
        // Checks if the input string is not empty.
        if (unzipOutputDir == null || unzipOutputDir.length() == 0) {
            return;
        }
        File xapkUnzipOutputDir = new File(unzipOutputDir);

        // Same shortcut as installXapk: state 66 plus at least one matching file skips extraction
        // and launches on the existing folder.
        if (dlgi != null && dlgi.getDownLoadState() == 66) {
            File installDirection = new File(unzipOutputDir);
            int apkSize = 0;
            File[] listFiles = installDirection.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    if (file.isFile()) {
                        String name = file.getName();
                        Intrinsics.o(name, "getName(...)");
                        apkSize += e0_2.L1(name, ".apk", false, 2, null) ? 1 : 0;
                    }
                }
            }
            if (apkSize != 0) {
                // 进行安装apk
                if (dlgi != null) {
                    dlgi.setDownLoadState(88);
                    DownGameInfoDao gameInfoDao = ExtKt.getDownGameInfoDao();
                    if (gameInfoDao != null) {
                        gameInfoDao.update(dlgi);
                    }
                }
                InstallActivity.Companion.setInstalling(false);
                // The context comes from MainActivity.Companion, not from the caller, and
                // checkNotNull throws if it is null.
                MainActivity.Companion companion = MainActivity.Companion;
                Context context = companion.getContext();
                Intrinsics.checkNotNull(context);
                startInstallActivity(context, absolutePath, installDirection, dlgi.getId());
                return;
            }
        }

        // From here the steps mirror installXapk: 55 before extraction, 33 on either failure, then
        // 66 and 88.
        if (dlgi != null) {
            dlgi.setDownLoadState(55);
            DownGameInfoDao gameInfoDao2 = ExtKt.getDownGameInfoDao();
            if (gameInfoDao2 != null) {
                gameInfoDao2.update(dlgi);
            }
        }

        try {
            // filterApkPathSecond has the same body as filterApkPath.
            ZipUtil.e1(xapkFile, xapkUnzipOutputDir, (v1) -> filterApkPathSecond(v1));
        } catch (Exception e) {
            ExtKt.reportEvent("install_result", JsonUtil.toJson(a1_2.W(TuplesKt.a("isSuccess", false), TuplesKt.a("error", "解压失败:" + e.getMessage()), TuplesKt.a("game_name", dlgi != null ? dlgi.getGameName() : null), TuplesKt.a("package_name", String.valueOf(dlgi != null ? dlgi.getPackageName() : null)), TuplesKt.a("package_size", v_2.f(dlgi != null ? dlgi.getTotalSize() : 0, 2)))), null, null, null, 28, null);
            if (dlgi != null) {
                dlgi.setDownLoadState(33);
                DownGameInfoDao gameInfoDao3 = ExtKt.getDownGameInfoDao();
                if (gameInfoDao3 != null) {
                    gameInfoDao3.update(dlgi);
                }
            }
            e.printStackTrace();
            return;
        }
        int apkSize2 = 0;
        File[] listFiles2 = xapkUnzipOutputDir.listFiles();
        if (listFiles2 != null) {
            for (File file : listFiles2) {
                if (file.isFile()) {
                    String name2 = file.getName();
                    Intrinsics.o(name2, "getName(...)");
                    apkSize2 += e0_2.L1(name2, ".apk", false, 2, null) ? 1 : 0;
                }
            }
        }
        if (listFiles2 != null) {
            for (File file2 : listFiles2) {
                ExtKt.log("zip filename :" + file2.getName(), null, 1, null);
            }
        }
        ExtKt.log("apk解压成功 " + apkSize2, null, 1, null);
        ExtKt.log("data?.id " + (dlgi != null ? Integer.valueOf(dlgi.getId()) : null), null, 1, null);
        ExtKt.log("data?.packageName " + (dlgi != null ? dlgi.getPackageName() : null), null, 1, null);
        // A failed obb pass leaves the extracted apk files in place, marks the record 33 and never
        // starts the installer.
        if (!unzipObb(xapkFile, new File(getObbDirectory(dlgi != null ? Integer.valueOf(dlgi.getId()) : null, dlgi != null ? dlgi.getPackageName() : null)), dlgi != null ? dlgi.getPackageName() : null)) {
            if (dlgi != null) {
                dlgi.setDownLoadState(33);
                DownGameInfoDao gameInfoDao4 = ExtKt.getDownGameInfoDao();
                if (gameInfoDao4 != null) {
                    gameInfoDao4.update(dlgi);
                }
            }
            return;
        }
        if (dlgi != null) {
            dlgi.setDownLoadState(66);
            DownGameInfoDao gameInfoDao5 = ExtKt.getDownGameInfoDao();
            if (gameInfoDao5 != null) {
                gameInfoDao5.update(dlgi);
            }
        }
        if (dlgi != null) {
            dlgi.setDownLoadState(88);
            DownGameInfoDao gameInfoDao6 = ExtKt.getDownGameInfoDao();
            if (gameInfoDao6 != null) {
                gameInfoDao6.update(dlgi);
            }
        }
        InstallActivity.Companion.setInstalling(false);
        MainActivity.Companion companion2 = MainActivity.Companion;
        Context context = companion2.getContext();
        Intrinsics.checkNotNull(context);
        // A null dlgi reaches this point only if the path lookups still succeeded, and then it
        // passes game id -1.
        startInstallActivity(context, absolutePath, xapkUnzipOutputDir, dlgi != null ? dlgi.getId() : -1);
    }

    public static final String filterApkPathSecond(String it) {
        Intrinsics.checkNotNull(it);
        return e0_2.L1(it, ".apk", false, 2, null) ? it : null;
    }

    // Collects the absolute paths of regular files that pass the ".apk" check and starts
    // InstallActivity with them, the xapk path and the game id. A null or empty listing starts
    // nothing. A folder with entries but no matching file still starts the activity, with an empty
    // path list.
    public static final void startInstallActivity(@NotNull Context context, @Nullable String xapkPath, @NotNull File xapkUnzipOutputDir, int gameId) {
        try {
            File[] listFiles = xapkUnzipOutputDir.listFiles();
            if (listFiles != null && listFiles.length >= 1) {
                ArrayList<String> apkPaths = new ArrayList<>();
                Iterator iterator = i_2.a(listFiles);
                while (iterator.hasNext()) {
                    File file = (File) iterator.next();
                    if (file != null && file.isFile()) {
                        String name = file.getName();
                        Intrinsics.o(name, "getName(...)");
                        if (e0_2.L1(name, ".apk", false, 2, null)) {
                            apkPaths.add(file.getAbsolutePath());
                        }
                    }
                }
                // The three extra keys are what the started InstallActivity receives, so a key can
                // be renamed only together with its reader.
                Intent intent = new Intent(context, com.tm.jiasuqi.gameboost.InstallActivity.class);
                intent.putExtra("xapk_path", xapkPath);
                intent.putExtra("game_id", gameId);
                intent.putStringArrayListExtra("apk_path", apkPaths);
                intent.addFlags(268435456);
                context.startActivity(intent);
            }
        } catch (ZipException e) {
            e.printStackTrace();
        }
    }
}
