/*
 * Part of AccViewModel. It combines a countdown flow, whose values a collector writes into
 * pageSizeState while start and end handlers switch isLoadingState, with the code that writes a
 * named config entry into a presets document. setConfig resets a local presets file.
 * mergeConfigIntoPresets then reads each matching document in the tree, inserts the new entry
 * before that document's last closing brace unless the key is already present, writes the result
 * to the local file and copies it back. If no document matches, it writes a fresh object and
 * creates a new document for it. nameAuthCheck passes the code and speed_time of a held auth
 * result to a countdown starter on the caller's scope.
 */
package app.boost.viewmodel

import androidx.lifecycle.ViewModel
import app.util.copyFileToDocument
import app.util.logDebug
import app.util.showToast
import com.blankj.utilcode.util.c0_2
import com.tm.jiasuqi.gameboost.App
import com.tm.jiasuqi.gameboost.mode.CheckAuthResultData
import com.tm.jiasuqi.gameboost.mode.DuckConfigData
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class AccViewModel: ViewModel() {

    /**
     * Loading is false while the countdown runs and set true again when it ends.
     */
    private var downTimeStartHandler = fun(){
        isLoadingState.value = false
    }

    /**
     * The Throwable is ignored, so loading turns true whether the countdown finished normally or
     * failed.
     */
    private var downTimeEndHandler = fun(err:Throwable?){
        isLoadingState.value = true
    }

    /**
     * Each emitted count becomes pageSizeState. Collecting startDownTimeFlow(3) therefore sets it
     * to 3, 2, 1 and 0, one second apart.
     */
    private inner class DownTimeCollector: FlowCollector<Int> {
        suspend fun updateCount(i: Int){
            pageSizeState.value = i
        }

        override suspend fun emit(value: Int){
            this.updateCount(value)
        }
    }

    // 倒计时：每秒发出一次剩余秒数
    private fun startDownTimeFlow(d: Int) = flow {
        // Emits d+1 values, d down to 0, one second apart; a negative d emits nothing.
        for(i in d downTo 0){
            emit(i)
            // The delay also follows the final emit of 0, so the flow completes one second after
            // its last value.
            delay(1000)
        }
    }

    private fun mergeConfigIntoPresets(file: File, name: String, config: String) {
        // If getDocumentFile returns null, nothing is read or written and only the failure toast
        // in the else branch appears.
        val outputFile = getDocumentFile()
        val validtoken = "presets.bytes"
        var hasValidfile = false

        if(outputFile!=null) {
            // Every child whose URI string contains presets.bytes is handled. Several matches are
            // each merged, written and toasted on their own.
            for(bdItem in outputFile.listFiles()){
                val subfile = bdItem
                if(subfile.uri.toString().contains(validtoken)){
                    val scr = App.contextHolder.contentResolver.openInputStream(subfile.uri )
                    var content: String? = null
                    // If openInputStream returns null, the let yields null, use never runs and
                    // content stays null.
                    scr?.let { InputStreamReader(it, Charsets.UTF_8) }?.use { reader ->
                        // 使用 use 函数来自动关闭资源
                        content = reader.readText() // 读取全部内容
                    }
                    logDebug("find file : ${subfile.uri}")
                    logDebug("read text : ${content}")
                    var isContent = content
                    // toString() turns a null content into "null", which holds no quoted key.
                    if(isContent.toString().contains("\"${name}\u200B\":")){
                        showToast("${name}已经配置")
                    } else {
                        // Null only when the stream could not be opened; then nothing is inserted
                        // and the text "null" is written.
                        val lsIndex = isContent?.lastIndexOf("}")
                        logDebug("lsIndex : ${lsIndex}")
                        logDebug("content : ${config} ")
                        // 首先，检查是否需要添加逗号
                        var contentBuilder = java.lang.StringBuilder()
                        contentBuilder.append(isContent)

                        // 使用StringBuilder的可变特性来在适当的位置插入字符串
                        if (lsIndex != null && lsIndex >= 0){
                            // A last "}" at index 1 means the object is "{}", so the entry goes
                            // right after "{" with no leading comma; any other position gets a
                            // comma to separate it from the existing last entry.
                            when(lsIndex){
                                1 -> {
                                    // Every key gets a trailing zero-width space, which the
                                    // earlier check of the whole quoted key also looks for.
                                    contentBuilder.insert(1, "\"${name}\u200B\":${config}")
                                }
                                else -> {
                                    contentBuilder.insert(lsIndex, ",\"${name}\u200B\":${config}")
                                }
                            }
                        }
                        // 将StringBuilder转换回不可变的String
                        val updatedContent = contentBuilder.toString()
                        // 写入文件
                        file.writeText(updatedContent)
                        // file is the local copy that setConfig prepared. Its merged text is
                        // pushed into the matched document subfile.
                        copyFileToDocument(file,subfile)
                        showToast("${name}配置成功")
                    }
                    // Set for every matching document, so an existing presets file, configured or
                    // not, stops a new one being created below.
                    hasValidfile = true
                }
            }
            if(!hasValidfile){
                file.writeText("{\"${name}\u200B\":${config}}")
                val outputFile = getDocumentFile()
                if(outputFile!=null) {
                    // createFile takes a MIME type and a display name, here presets.bytes. A null
                    // return skips the copy, but the success toast below is still shown.
                    val savedFile = outputFile.createFile(
                        c0_2.E("${validtoken}"),
                        validtoken
                    )
                    if(savedFile!=null) copyFileToDocument(file, savedFile)
                }
                showToast("${name}配置成功")
            }
        }else{
            showToast("配置失败", true)
        }
    }

    private fun setConfig(k: DuckConfigData) {
        // A null name becomes empty, so the written key is then only the zero-width space.
        val conf = k.conf?:""
        val name = k.name?:""
        // The old local copy is removed first so each merge starts from an empty file rather than
        // earlier text.
        c0_2.delete(File(presetsFilePath))
        val file = File(presetsFilePath)
        // mkdir creates only the last directory level, so if a higher level is missing,
        // createNewFile fails and the IOException is only printed.
        if (!file.exists()) {
            if (!file.parentFile.exists()) {
                file.parentFile.mkdir()
            }
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // An empty conf is skipped, so no merge or toast follows.
        if(conf.length>0) {
            runMergeTask{
                mergeConfigIntoPresets(file,name,conf)
            }
        }
    }

    /**
     * The Throwable is ignored, so every failure shows the same toast.
     */
    private fun setConfigErrorHandler(it: Throwable?){
        showToast("配置失败", true)
    }

    /**
     * Both helpers switch to the main dispatcher and suspend until their callback returns.
     * nameAuthErrorLambda ignores k.
     */
    private suspend fun nameAuthErrorLambda(
        error: (() -> Unit),
        k: Any?
    ) = withContext(Dispatchers.Main){
        error()
    }

    private suspend fun nameAuthLambda(
        callback: (k: String) -> Unit,
        item: String
    ) = withContext(Dispatchers.Main){
        callback(item)
    }

    /**
     * Example: a held result with code 1 and speed_time 60 leads to downTimeFunc(scope, 1, 60).
     */
    private suspend fun nameAuthCheck(scope: CoroutineScope,nameAuthResult: Ref.ObjectRef<CheckAuthResultData?>, downTimeFunc: suspend (scope: CoroutineScope,code: Int,speed_time:Int) -> Unit){
        // Does nothing when no auth result is held.
        nameAuthResult.element?.let { k ->
            downTimeFunc(scope,k.code,k.speed_time)
        }
    }


}
