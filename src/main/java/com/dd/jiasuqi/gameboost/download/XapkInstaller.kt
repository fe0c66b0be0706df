package com.dd.jiasuqi.gameboost.download

import android.content.Context
import android.os.Environment
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import java.io.File

/**
 * Installs an XAPK: an archive holding the game's APK and, under Android/obb, its data files.
 */
object XapkInstaller {
    /** True when the last install handed the APK to the system installer. */
    var installing = false

    /**
     * Unpacks the archive at xapkPath into outputDir, copies its OBB data to the shared
     * Android/obb folder and opens the system installer on its APK. An archive with several APKs
     * (split APKs) is not installed, and installing stays false.
     */
    @Suppress("UNUSED_PARAMETER")
    fun install(context: Context, xapkPath: String, outputDir: String) {
        installing = false
        ZipUtil.unZip(xapkPath, outputDir)
        val obbDir = File(outputDir, "Android/obb")
        if (obbDir.isDirectory) {
            FileUtils.copy(obbDir, File(Environment.getExternalStorageDirectory(), "Android/obb"))
        }
        val apks = File(outputDir).listFiles { file -> file.isFile && file.name.endsWith(".apk") }.orEmpty()
        if (apks.size == 1) {
            AppUtils.installApp(apks[0])
            installing = true
        }
    }
}
