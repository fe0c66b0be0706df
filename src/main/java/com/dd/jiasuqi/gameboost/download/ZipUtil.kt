package com.dd.jiasuqi.gameboost.download

import java.io.File

/**
 * Unpacking of downloaded game archives, over zt-zip.
 */
object ZipUtil {
    /** Unpacks the archive at zipPath into the folder outDir, creating the folders it needs. */
    fun unZip(zipPath: String, outDir: String) {
        org.zeroturnaround.zip.ZipUtil.unpack(File(zipPath), File(outDir))
    }
}
