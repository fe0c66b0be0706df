package com.dd.jiasuqi.gameboost.ui

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.db.DownLoadGameInfo
import com.dd.jiasuqi.gameboost.download.DownloadGame
import com.dd.jiasuqi.gameboost.download.DownloadUtil
import com.dd.jiasuqi.gameboost.download.downLoadGame
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.downLoadInfoDao
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.startLoginActivity
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel
import com.google.accompanist.insets.statusBarsHeight
import java.util.stream.Collectors

suspend fun accListClickUpdate(info: DownLoadGameInfo?, data: ServerData, model: AccViewModel) {
    // With no stored download record, the click always starts a fresh download.
    info?.let { downloadClick(it, data) } ?: downLoadGame(data)
}

// Acts on the stored download state: -1 starts a download, 22 cancels the running call and
// marks it 77, 33 unzips, 66 installs, 44 and 77 download again.
fun downloadClick(info: DownLoadGameInfo, data: ServerData) {
    when (info.downLoadState) {
        -1 -> downLoadGame(data)
        22 -> {
            try {
                // Every queued call with this game id is cancelled, and the record is written back
                // as 77 so the next click downloads again.
                for (data1 in DownloadGame.callList) {
                    if (data1.id == data.game_id) {
                        data1.call.cancel()
                        info.downLoadState = 77
                        downLoadInfoDao()?.update(info)
                    }
                }
            } catch (e: Exception) {
                e.message?.let { logD(it) }
            }
        }
        33 -> DownloadUtil.unZipAllTypeApk(info)
        44 -> DownloadUtil.reDownLoadGame(data.game_id)
        66 -> DownloadUtil.installAllTypeApk(info)
        77 -> DownloadUtil.reDownLoadGame(data.game_id)
    }
}

// pk may hold several package names separated by commas.
fun checkHasGameLocal(pk: String): Boolean {
    val ss = pk.split(",")
    var z = false
    // When the MainActivity cache is empty, every call queries PackageManager again and leaves out
    // system apps. Non-empty caches are used as they are.
    val plistData = if (MainActivity.allLocalPackages.isEmpty()) {
        val listData = if (Build.VERSION.SDK_INT >= 24) {
            App.CONTEXT.packageManager.getInstalledPackages(0).stream()
                .filter { (it.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0 }
                .collect(Collectors.toList())
        } else {
            App.CONTEXT.packageManager.getInstalledPackages(0)
                .filter { (it.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0 }
        }
        listData
    } else {
        MainActivity.allLocalPackages
    }
    // With several names, installing any one of them is enough. For example, "a,b" is true if
    // either a or b is installed. A single name must match exactly, and an empty pk splits into
    // one empty name.
    if (ss.size > 1) {
        val result = plistData.filter { ss.contains(it.packageName) }
        logD("result  :$ss")
        if (result.size >= 1) {
            z = true
        }
    } else {
        plistData.forEach {
            if (pk == it.packageName) {
                z = true
            }
        }
    }
    return z
}

fun checkHasUpdate(item: ServerData): Boolean {
    if (item.game_version?.download_url.isNullOrEmpty()) {
        return false
    }
    // An empty cached package list always yields false, even for games that are not installed.
    if (MainActivity.allLocalPackages.size == 0) {
        return false
    }
    var info: PackageInfo? = null
    for (info1 in MainActivity.allLocalPackages) {
        if (item.game_package == info1.packageName) {
            info = info1
        }
    }
    // A package missing from a non-empty installed list counts as needing an update, so a game
    // that is not installed but has a download URL returns true.
    if (info == null && MainActivity.allLocalPackages.isNotEmpty()) {
        return true
    }
    if (info == null) {
        return false
    }
    if (Build.VERSION.SDK_INT >= 28) {
        val longVersionCode = info.longVersionCode
        // The installed version matches the server one, so the stored download record is dropped.
        if (item.game_version?.version_number!! == longVersionCode.toInt()) {
            // Deleting the record is a side effect of this check and happens even when the
            // function then returns false.
            downLoadInfoDao()?.getGameById(item.game_id)?.let {
                downLoadInfoDao()?.delete(it)
            }
        }
        if (item.game_version!!.version_number!! > info.longVersionCode.toInt()) {
            return true
        }
    } else {
        if (item.game_version?.version_number!! == info.versionCode) {
            downLoadInfoDao()?.getGameById(item.game_id)?.let {
                downLoadInfoDao()?.delete(it)
            }
        }
        if (item.game_version!!.version_number!! > info.versionCode) {
            return true
        }
    }
    return false
}

@Composable
fun AccPage(navController: NavController) {
    // collectAsState recomposes the page when the banner list changes, which shows or hides the
    // banner below.
    val banner = TMMainViewModel.accListBannerList.collectAsState().value
    val state = rememberLazyListState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 2.dp, horizontal = 0.dp),
        contentAlignment = Alignment.TopStart
    )
    {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier
                .statusBarsHeight()
                .fillMaxWidth())
            Row(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "加速",
                    fontSize = 20.sp,
                    style = TextStyle(
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                    ),
                )
                Spacer(modifier = Modifier.weight(1f))

                val searchInteraction = remember { MutableInteractionSource() }
                Image(painter = painterResource(id = R.mipmap.ic_search),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable(searchInteraction, null) {
                            // Search needs a login. The analytics event is sent only on the
                            // logged-in path, after navigation.
                            if (!UserInfo.isLogin()) {
                                startLoginActivity(navController)

                            } else {
                                navController.navigate("search")
                                addSensorsEventV2(
                                    "Tabpage_show",
                                    mapOf("pagetype" to "Search", "result" to "1")
                                )
                            }
                        },
                    contentScale = ContentScale.Crop)
            }
            if (banner.isNotEmpty()) {
                AccTopBanner()
            }

            ChangeModeView()

            AccGamesListView(state)

        }
    }
}
