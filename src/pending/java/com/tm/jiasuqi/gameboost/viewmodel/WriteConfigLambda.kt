package com.tm.jiasuqi.gameboost.viewmodel

import com.blankj.utilcode.util.c0_2
import com.tm.jiasuqi.gameboost.App
import com.tm.jiasuqi.gameboost.mode.DuckConfigData
import com.tm.jiasuqi.gameboost.util.copyToDocumentFile
import com.tm.jiasuqi.gameboost.util.logDebug
import com.tm.jiasuqi.gameboost.util.showToast
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

internal class WriteConfigLambda(
    private val data: DuckConfigData,
    private val model: AccViewModel
) {
    operator fun invoke() {
        // Null fields become empty strings, so a null conf leads to the launch below being
        // skipped.
        val conf = data.conf ?: ""
        val name = data.name ?: ""
        c0_2.delete(File(AccViewModel.presetsFilePath))
        val file = File(AccViewModel.presetsFilePath)
        // Recreates an empty local file and creates its parent directory first if that is missing.
        // An IOException here is only printed, and the method goes on.
        if (!file.exists()) {
            if (!file.getParentFile().exists()) file.getParentFile().mkdir()
            try { file.createNewFile() } catch (e: IOException) { e.printStackTrace() }
        }
        if (conf.length > 0) {
            model.launchTask {
                saveConfigToPresets(model, file, name, conf)
            }
        }
    }

    companion object {
        @JvmStatic
        fun saveConfigToPresets(model: AccViewModel, file: File, name: String, content: String) {
            val documentFile = model.selectedDocumentFile
            // Without a selected folder nothing is read or written, and a failure toast is shown
            // instead.
            if (documentFile == null) {
                "配置失败".showToast(true)
                return
            }
            var found = false
            // Every child whose URI contains presets.bytes is processed, so if several match, each
            // one is updated in turn.
            for (child in documentFile.listFiles()) {
                val uri = child.uri.toString()
                if (uri.contains("presets.bytes")) {
                    var readText: String? = null
                    // Reads the whole document as UTF-8 text. A null stream leaves readText null.
                    val openInputStream = App.context().contentResolver.openInputStream(child.uri)
                    if (openInputStream != null) {
                        InputStreamReader(openInputStream, Charsets.UTF_8).use { readText = it.readText() }
                    }
                    "find file : ${child.uri}".logDebug()
                    "read text : $readText".logDebug()
                    // The whole quoted key is looked for, so a name that only appears inside other
                    // text is not taken as configured.
                    if (readText.toString().contains("\"$name\u200B\":")) {
                        "${name}已经配置".showToast()
                    } else {
                        val index = readText?.lastIndexOf("}")
                        "lsIndex : $index".logDebug()
                        "content : $content ".logDebug()
                        val stringBuilder = StringBuilder()
                        stringBuilder.append(readText)
                        // An empty object "{}" takes the entry without a leading comma
                        if (index != null && index == 1) {
                            stringBuilder.insert(1, "\"$name\u200B\":$content")
                        } else if (index != null && index >= 0) {
                            stringBuilder.insert(index, ",\"$name\u200B\":$content")
                        } else if (readText?.isBlank() == true) {
                            // Blank text is replaced by a fresh object that holds only the new
                            // entry.
                            stringBuilder.setLength(0)
                            stringBuilder.append("{\"$name\u200B\":$content}")
                        }
                        // The local file receives the merged text and is then passed with the
                        // matched document to copyToDocumentFile.
                        file.writeText(stringBuilder.toString(), Charsets.UTF_8)
                        copyToDocumentFile(file, child)
                        "${name}配置成功".showToast()
                    }
                    // This is set even when the key was already configured, so no new document is
                    // created below.
                    found = true
                }
            }
            if (!found) {
                file.writeText("{\"$name\u200B\":$content}", Charsets.UTF_8)
                // The new document is named presets.bytes, and the local file is copied into it
                // only if creation returned a document.
                val created = model.selectedDocumentFile?.createFile(c0_2.E("presets.bytes"), "presets.bytes")
                if (created != null) copyToDocumentFile(file, created)
                "${name}配置成功".showToast()
            }
        }
    }
}
