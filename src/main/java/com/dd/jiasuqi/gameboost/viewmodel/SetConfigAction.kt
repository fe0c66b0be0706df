/*
 * Resets the file at AccViewModel.configPath to an empty file, creating its directory if needed.
 * When the preset has a non-empty conf, it then runs searchPath with a SetConfigWriter as the
 * callback. A null conf or name becomes an empty string, so a preset without conf only leaves an
 * empty file.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.blankj.utilcode.util.FileUtils
import com.dd.jiasuqi.gameboost.mode.DuckConfigData
import java.io.File
import java.io.IOException

/**
 * 设置配置文件
 */
internal class SetConfigAction(
    private val data: DuckConfigData,
    private val model: AccViewModel
) {
    operator fun invoke() {
        val conf = data.conf ?: ""
        val name = data.name ?: ""
        FileUtils.delete(File(AccViewModel.configPath))
        val file = File(AccViewModel.configPath)
        if (!file.exists()) {
            // mkdir creates just one level; its parent is the app files directory.
            if (!file.parentFile.exists()) {
                file.parentFile.mkdir()
            }
            try {
                // A failure is printed and the method carries on.
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (!conf.isEmpty()) {
            // The writer runs after the search, whether documentFile holds a match or is null.
            model.searchPath(function = SetConfigWriter(model, file, name, conf))
        }

    }
}
