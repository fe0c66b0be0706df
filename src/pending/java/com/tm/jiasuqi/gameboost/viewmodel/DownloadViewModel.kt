/*
 * Runs the in-app update download. downloadUpdate either starts the download or installs an APK
 * that has already finished, and startSpeedPolling estimates the speed from the growing file's
 * size. The progress state holds two kinds of value: percentages from onProgress, or the
 * 200/300/400 state constants. Readers must tell them apart by range.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.tm.jiasuqi.gameboost.App
import com.tm.jiasuqi.gameboost.base.BaseGameViewModel
import com.tm.jiasuqi.gameboost.util.formatBytes
import com.tm.jiasuqi.gameboost.util.localVersion
import com.tm.jiasuqi.gameboost.util.reportEvent

import download.DownloadListener
import download.Downloader

import kotlinx.coroutines.delay

@Stable
class DownloadViewModel : BaseGameViewModel() {
	/**
	 * Starts at -1, which is outside the percentage range and matches none of the state constants
	 * until a download begins.
	 */
	val progress: MutableState<Int> = mutableStateOf(-1)
	var speed: MutableState<String> = mutableStateOf("0.0KB/s")
	val status: MutableState<Int> = mutableStateOf(1)

	fun startSpeedPolling() {
		var size = 0L
		var lastSize = 0L
		launch {
			while (true) {
				delay(500)
				val file =
					FileUtils.getFileByPath(App.instance.filesDir.absolutePath + "/tm.apk")
				size = file?.length() ?:0L
				// The file is sampled every 500 ms, so the byte delta is doubled to get a
				// per-second rate. For example, 51,200 new bytes in one tick give 102,400 bytes
				// per second.
				speed.value = formatBytes((size - lastSize) * 2L, 1024) + "/s"
				if (size != lastSize) {
					lastSize = size
				}
			}
		}
	}

	fun downloadUpdate(url: String?) {
		// A later call after success skips downloading and installs the stored file.
		if (progress.value == STATE_SUCCESS) {
			AppUtils.installApp("${App.instance.filesDir.absolutePath}/tm.apk")
		} else {
			progress.value = STATE_DOWNLOADING
			// A null url leaves progress at STATE_DOWNLOADING without starting any download.
			url?.run {
				Downloader.download(this, object : DownloadListener() {
					override fun onSuccess(s: String) {
						super.onSuccess(s)
						progress.value = DownloadViewModel.STATE_SUCCESS
						AppUtils.installApp(s)
						reportEvent(
							"Update_process",
							mapOf(
								"result" to "1",
								"localversion" to localVersion().toString()
							)
						)
					}

					override fun onError(e: Throwable) {
						super.onError(e)
						reportEvent(
							"Update_process",
							mapOf(
								"result" to "2",
								"errorcode" to e.message.toString(),
								"localversion" to localVersion().toString()
							)
						)
						progress.value = STATE_FAILED
					}

					override fun onStart() {
						super.onStart()
						progress.value = STATE_DOWNLOADING
					}

					override fun onProgress(i: Int, l: Long) {
						super.onProgress(i, 0)
						progress.value = i
					}
				})
			}
		}
	}

	companion object {
		const val STATE_IDLE = 0
		const val STATE_DOWNLOADING = 200
		const val STATE_SUCCESS = 300
		const val STATE_FAILED = 400
		val PROGRESS_RANGE = 0 .. 100
	}
}
