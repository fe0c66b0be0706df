package com.dd.jiasuqi.gameboost.ui

import android.content.Intent
import android.net.Uri
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.mode.UpdateV2Data
import com.dd.jiasuqi.gameboost.util.deviceBrand
import com.dd.jiasuqi.gameboost.util.hasInstallApp
import com.dd.jiasuqi.gameboost.viewmodel.DownloadViewModel
import java.util.Locale

internal class UpdateDownloadAction(
    private val downloadViewModel: DownloadViewModel,
    private val updateData: UpdateV2Data?,
) : () -> Unit {
    override fun invoke() {
        //点击更新细节
        when (App.channel) {
            "PV00068", "PV00069", "PV00070", "PV00071", "PV00072", "PV00073", "PV00074" -> {
                try {
                    //跳转到应用市场
                    val uri = Uri.parse("market://details?id=com.yebao.gamevpn")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    when (App.channel) {
                        "PV00068" -> {
                            intent.setPackage("com.huawei.appmarket")
                        }

                        "PV00069" -> {
                            intent.setPackage("com.oppo.market")
                        }

                        "PV00070" -> {
                            intent.setPackage("com.bbk.appstore")
                        }

                        "PV00071" -> {
                            intent.setPackage("com.xiaomi.market")
                        }

                        //百度
                        "PV00072" -> {
                            // The channel's own store is tried first. For example, on a Xiaomi
                            // device without com.baidu.appsearch, the brand branch below picks
                            // com.xiaomi.market.
                            if (hasInstallApp("com.baidu.appsearch")) {
                                intent.setPackage("com.baidu.appsearch")
                            } else {
                                // deviceBrand is lowercased with Locale.ROOT so the match does not
                                // depend on the device locale. Brands not listed here leave the
                                // package unset.
                                when (deviceBrand.lowercase(Locale.ROOT)) {
                                    "xiaomi" -> {
                                        intent.setPackage("com.xiaomi.market")
                                    }

                                    "oppo" -> {
                                        intent.setPackage("com.oppo.market")
                                    }

                                    "vivo" -> {
                                        intent.setPackage("com.bbk.appstore")
                                    }

                                    "huawei", "honor" -> {
                                        intent.setPackage("com.huawei.appmarket")
                                    }

                                }
                            }
                        }
                        //360
                        "PV00073" -> {
                            // Same fallback rule as PV00072, with com.qihoo.appstore as the
                            // preferred store.
                            if (hasInstallApp("com.qihoo.appstore")) {
                                intent.setPackage("com.qihoo.appstore")
                            } else {
                                when (deviceBrand.lowercase(Locale.ROOT)) {
                                    "xiaomi" -> {
                                        intent.setPackage("com.xiaomi.market")
                                    }

                                    "oppo" -> {
                                        intent.setPackage("com.oppo.market")
                                    }

                                    "vivo" -> {
                                        intent.setPackage("com.bbk.appstore")
                                    }

                                    "huawei", "honor" -> {
                                        intent.setPackage("com.huawei.appmarket")
                                    }


                                }
                            }
                        }
                        //腾讯
                        "PV00074" -> {
                            // Same fallback rule as PV00072, with com.tencent.android.qqdownloader
                            // as the preferred store.
                            if (hasInstallApp("com.tencent.android.qqdownloader")) {
                                intent.setPackage("com.tencent.android.qqdownloader")
                            } else {
                                when (deviceBrand.lowercase(Locale.ROOT)) {
                                    "xiaomi" -> {
                                        intent.setPackage("com.xiaomi.market")
                                    }

                                    "oppo" -> {
                                        intent.setPackage("com.oppo.market")
                                    }

                                    "vivo" -> {
                                        intent.setPackage("com.bbk.appstore")
                                    }

                                    "huawei", "honor" -> {
                                        intent.setPackage("com.huawei.appmarket")
                                    }


                                }
                            }
                        }


                    }
                    // FLAG_ACTIVITY_NEW_TASK launches the store in a separate task rather than on
                    // top of this app's task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // A null mainActivity throws here, and the catch below swallows it. The catch
                    // also swallows ActivityNotFoundException, for example when PV00068 pins
                    // com.huawei.appmarket on a phone that lacks it.
                    MainActivity.mainActivity!!.startActivity(intent)
                } catch (e: Exception) {
                    // Failures are only printed, so the click then has no visible effect.
                    e.printStackTrace()
                }
            }

            else -> {
                // The progress state is read as an Int so it can be compared with DOWNLOAD_START
                // and tested for membership in DOWNLOAD_PROGRESS.
                val downloadProgress = downloadViewModel.downloadProgressState.value.toInt()
                // DOWNLOAD_START and the DOWNLOAD_PROGRESS values are skipped, so a second click
                // does not start a duplicate download. A null URL is still passed through.
                if (downloadProgress != DownloadViewModel.DOWNLOAD_START && downloadProgress !in DownloadViewModel.DOWNLOAD_PROGRESS) {
                    // Every other progress value starts a new download through updateApk.
                    downloadViewModel.updateApk(updateData?.download_url)
                }
            }
        }
    }
}
