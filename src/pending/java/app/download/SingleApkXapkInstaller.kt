/*
 * Handles an unpacked xapk whose output directory holds a single APK. installApk passes each .apk
 * file found there to d_2.H, then updateGameInfo sets that game's downLoadState to 66 through
 * downGameInfoDao on the IO dispatcher. The game id string is parsed when the object is built, so
 * a non-numeric id throws NumberFormatException.
 */
package app.download

import android.content.Context
import android.util.Log
import app.util.downGameInfoDao
import com.blankj.utilcode.util.d_2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SingleApkXapkInstaller(
    xapkPath: String,
    xapkUnzipOutputDir: File,               //安装的解压xapk的文件
    gameId: String
) : XapkTask(xapkPath, xapkUnzipOutputDir) {

    val gameNumericId: Int = gameId.toInt()

    /**
     * Returns the absolute path of the first regular file ending in .apk, in listFiles order, or
     * null when there is none.
     */
    override fun getPackageName(): String? {
        // 遍历解压后的文件列表，找到APK文件
        val files = unzipOutputDir.listFiles()
        for (file in files) {
            if (file.isFile && file.name.endsWith(".apk")) {
                return file.absolutePath
            }
        }
        return null // 返回null表示未找到APK文件
    }

    override fun installApk(xapkPath: String, context: Context) {
        val files = unzipOutputDir.listFiles()
        if (files != null) {
            for (file in files) {
                // Every matching .apk file is passed on, and updateGameInfo runs once for each of
                // them.
                if (file.isFile && file.name.endsWith(".apk")) {

                    val installApkFile = file.absolutePath
                    if (installApkFile.isNotEmpty()) {
                        Log.d(
                            "install_open_apk_tag",
                            "single apk xapk installer,openDownloadApk"
                        )
                        d_2.H(file)
                        updateGameInfo(gameNumericId)

                    }
                }
            }
        }
    }

    fun updateGameInfo(gameId: Int) {

        val job = GlobalScope.launch(Dispatchers.IO) {
            val game = downGameInfoDao?.getGameById(gameId)

            // A missing row or a null DAO leaves the database unchanged.
            game?.let {
                // 更新 downLoadState 字段
                it.downLoadState = 66
                // 保存更新后的实体
                downGameInfoDao?.update(it)

            }
        }
        job.invokeOnCompletion { cause ->
            job.cancel()
        }
    }

}
