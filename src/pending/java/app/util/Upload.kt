/*
 * Shrinks an image and uploads it as a multipart form. commonUploadPic runs compressImage again
 * and again until the file is under 1 MiB or quality drops below 10. It then posts the file
 * through UserRepository and reports the returned URL or an error through its callbacks.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.user.UserRepository
import com.tm.jiasuqi.gameboost.App
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Returns a JPEG at the given quality written to pic.jpg in the app files directory, replacing any
 * earlier one. On any exception it returns the untouched source file instead.
 */
fun compressImage(sourceFile: File, quality: Int): File {
    try {
        log("compressImage ")

        // 从源文件解码出 Bitmap
        val bitmap = BitmapFactory.decodeFile(sourceFile.absolutePath)
        // 创建一个 ByteArrayOutputStream
        val outputStream = ByteArrayOutputStream()

        // 将 Bitmap 压缩并写入到 ByteArrayOutputStream，格式为 JPEG
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)

        // 创建目标文件
        val targetFile = File(App.contextHolder.filesDir.absolutePath + "/pic.jpg")
        if (targetFile.exists()) {
            targetFile.delete()
        }

        // 创建 FileOutputStream 来写入压缩后的字节流到文件
        val fos = FileOutputStream(targetFile)
        fos.write(outputStream.toByteArray())
        fos.flush()
        fos.close()

        log("targetFile : ${targetFile.length()} ")
        // 释放资源
        bitmap.recycle()
        return targetFile
    } catch (e: Exception) {
        e.printStackTrace()
        return sourceFile
    }
}

// 创建文件请求体的工具方法
private fun createFileRequestBody(file: File): RequestBody {
    // 使用 *\/*; charset=utf-8 作为 MIME 类型，通用于任何类型的文件
    val mediaType = "*/*; charset=utf-8".toMediaTypeOrNull()!!
    return RequestBody.create(mediaType, file)
}

// 使用 MultipartBody 组装文件和表单数据
private fun buildMultipartBody(file: File): RequestBody {
    return MultipartBody.Builder().apply {
        setType(MultipartBody.FORM)  // 设置请求体类型为表单
        addFormDataPart("path_name", "mobile/feedbacks")
        addFormDataPart("file", file.name, createFileRequestBody(file))  // 添加文件部分
    }.build()
}

// 创建上传用的请求体
fun createUploadBody(file: File): RequestBody {
    // 这里传入文件
    return buildMultipartBody(file)
}
fun commonUploadPic(
    file: File,
    onError: (() -> Unit)? = null,
    onSuccess: ((picUrl: String) -> Unit)? = null,
) {
    // MainScope runs this work, and so the callbacks, on the main dispatcher.
    MainScope().launch {
        var quality = 51
        var file = file
        try {
            // 超过 1MB 时逐步降低质量压缩
            while (file.length() > 1024 * 1024){
                quality -= 5
                file = compressImage(file, quality)
                if(file.length() < 1024 * 1024 || quality < 10){
                    break
                }
            }

            val result = UserRepository().commonUpload(createUploadBody(file))
            result?.handleResult(onError = { onError?.invoke() }) {
                // Only code 200 counts as success. Any other code, a null body, or the error path
                // of handleResult calls onError.
                if (it != null && it.code == 200) {
                    log("pic : ${it.result}")
                    onSuccess?.invoke(it.result)
                } else {
                    onError?.invoke()
                }
            }
        } catch (e: Exception) {
            log("error : ${e.message}")
            onError?.invoke()
        }
    }
}
