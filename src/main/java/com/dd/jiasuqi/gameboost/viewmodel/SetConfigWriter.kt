/*
 * Adds a named preset entry to presets.bytes in the view model's documentFile folder. Each child
 * whose URI contains that name is read. If the key already exists, only a toast is shown;
 * otherwise the entry is spliced in, staged in configFile and streamed back into the child. With
 * no match, a one-entry object goes into a newly created child, and with no documentFile a failure
 * toast is shown.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.blankj.utilcode.util.FileUtils
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.toast
import com.dd.jiasuqi.gameboost.util.writeFileByStream

import java.io.File

private const val presetsBytes = "presets.bytes"

class SetConfigWriter(private val model: AccViewModel, private val configFile: File, private val name: String, private val content: String) : () -> Unit {
    override fun invoke() {
        model.documentFile?.let { document ->
            var isAdded = false
            for (file in document.listFiles()){
                if (file.uri.toString().contains(presetsBytes)){
                    val text =  App.CONTEXT.contentResolver.openInputStream(file.uri)
                        ?.bufferedReader().use { it?.readText() }
                    "find file : ${file.uri}".logD()
                    "read text : $text".logD()
                    // The whole quoted key is looked for, so a name that only occurs inside other
                    // text is not taken as configured.
                    if (text.toString().contains("\"$name\u200b\":")){
                        ("$name"+"已经配置").toast()
                    }else{
                        // For "{}" the last brace is at index 1, which selects the no-comma case
                        // below.
                        val lsIndex = text?.lastIndexOf("}")
                        "lsIndex : $lsIndex".logD()
                        "content : $content ".logD()

                        // Insert the entry before the closing brace; an empty object needs no leading comma.
                        // The name is followed by a zero-width space.
                        val buildText = StringBuilder().apply{
                            append(text)
                            when{
                                lsIndex == 1 -> insert(1,"\"$name\u200b\"" + ":" + content)
                                // For {"a":1} the brace sits at index 6, so the result becomes
                                // {"a":1,"name":content}.
                                lsIndex != null && lsIndex >= 0 -> insert(lsIndex,",\"$name\u200b\"" + ":" + content)
                                // An empty file gets an object holding just this entry.
                                text?.isBlank() == true -> append("{\"$name\u200b\"" + ":" + content + "}")
                            }
                        }.toString()

                        // The file is rewritten with the full text before its bytes are copied
                        // into the matched document.
                        configFile.writeText(buildText)
                        configFile.writeFileByStream(file)
                        ("$name"+"配置成功").toast()
                    }
                    // Set whether or not the key was new, so a matched folder never gets a second
                    // file.
                    isAdded = true
                }
            }
            if (!isAdded) {
                configFile.writeText("{\"$name\u200b\"" + ":" + content + "}")
                model.documentFile?.let {
                    val extension = FileUtils.getFileExtension(presetsBytes)
                    // DocumentFile.createFile takes the extension as its MIME type argument; a
                    // null result skips the write, but the success toast still shows.
                    val childDocumentFile = it.createFile(extension, presetsBytes)
                    if (childDocumentFile != null) {
                        configFile.writeFileByStream(childDocumentFile)
                    }
                }
                ("$name"+"配置成功").toast()
            }

        }?: kotlin.run {
            "配置失败".toast(true)
        }
    }
}
