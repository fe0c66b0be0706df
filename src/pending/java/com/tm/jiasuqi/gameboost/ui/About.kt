/*
 * Renders an About screen: a top bar, a logo, the version name, then one clickable row for each
 * entry in aboutItemList. Clicking a row clears that row's badge state and runs the entry's
 * clickAction. The version entry calls checkUpdate, which clears the persisted badge flag, fetches
 * update info in a MainScope coroutine, stores it in AccUiState, and then either raises
 * hasNewVersion or shows a toast. The other two entries open web pages through openUrl.
 */
package com.tm.jiasuqi.gameboost.ui

import android.annotation.SuppressLint

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.accbtn.AppBarKt2
import theme.AppColors
import app.user.AppSettings
import app.user.UserRepository
import util.getVersionCode
import util.getVersionName
import util.handleResult
import util.logDebug
import util.openUrl
import util.showToast

import coil.compose.AsyncImage

import com.tm.jiasuqi.gameboost.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Order here is display order. Only the first entry sets icon, so it is the only row that can show
 * a badge image.
 */
val aboutItemList = arrayListOf<AboutItemData>(
    AboutItemData("版本更新", icon = R.mipmap.ic_about_new, clickAction = { checkUpdate() }),
    AboutItemData("用户协议", clickAction = { openServiceAgreement() }),
    AboutItemData("隐私政策", clickAction = { openPrivacyAgreement() })
)

private val showUpdateImg = mutableStateOf<Boolean>(false)

@Composable
fun AboutItem(item: AboutItemData) {
    // Seeded once from AppSettings when the row first composes, so each row keeps its own copy.
    // Clicking any row clears only its local copy. Only checkUpdate writes false back to
    // AppSettings.
    val isUpdateRed3PointShow = remember { mutableStateOf(AppSettings.instance.isUpdateRed3PointShow()) }
    // This source is passed with indication = null, so a click gives no ripple or highlight.
    val source = remember { MutableInteractionSource() }
    Box(modifier = Modifier
        .padding(horizontal = 24.dp)
        .fillMaxWidth()
        .height(64.dp)
        .clickable(interactionSource = source, indication = null, onClick = {onItemClick(isUpdateRed3PointShow, item)}),
        contentAlignment = Alignment.Center) {
        // The 10dp downward offset moves the title row below the vertical centre of the 64dp box,
        // toward the dashed line at the bottom.
        Row(
            modifier = Modifier.offset(x = 0.dp, y = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) { //指定元素沿 Row 的水平轴 ( 主轴 ) 的排列方式 - 被放置在容器开头
            Text(
                text = item.title,
                style = TextStyle(
                    color = AppColors.titleTextColor(),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                text = item.subTitle,
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = AppColors.subtitleTextColor(),
                    fontSize = 14.sp
                )
            )
            // The badge needs both a non-null icon and a true local flag. Once the row is clicked
            // it stays hidden until the row is composed again from AppSettings.
            item.icon?.let {
                if (isUpdateRed3PointShow.value) {
                    Image(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(width = 40.dp, height = 15.dp),
                        painter = painterResource(it),
                        contentDescription = "",
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // The weight takes all remaining width, which pushes the arrow to the row's right edge
            // whatever the text length.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                modifier = Modifier
                    .size(30.dp),
                painter = painterResource(R.mipmap.ic_arrow_right),
                contentDescription = "",
                contentScale = ContentScale.Crop
            )
        }

        // No height is set, so the canvas measures zero high at the box's bottom edge. The line
        // drawn at y = 0 therefore sits on that edge.
        Canvas(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
        ) {
            // The dash pattern is 10px on and 10px off, with a phase of 10px. The stroke width
            // converts 1dp to pixels for the current density.
            drawLine(
                color = Color(0xFF42535C),
                start = Offset(0F, 0F),
                end = Offset(size.width, 0F),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 10f),
                strokeWidth = 1.dp.toPx()
            )
        }
    }
}

private fun onItemClick(isUpdateRed3PointShow: MutableState<Boolean>, item: AboutItemData) {
    // The local flag is cleared before the action runs, so the badge hides on the next
    // recomposition even if the action fails.
    isUpdateRed3PointShow.value = false
    item.clickAction.invoke()
}

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun AboutScreen() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.backgroundColor()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppBarKt2.arrowBackTopBar("关于我们")

        AsyncImage(
            modifier = Modifier
                .padding(top = 32.dp, bottom = 12.dp)
                .height(90.dp)
                .width(100.dp),
            model = R.mipmap.ic_about_logo,
            contentDescription = ""
        )
        Text(
            text = "版本号: v${getVersionName()}",
            style = TextStyle(
                color = AppColors.titleTextColor(),
                fontSize = 14.sp,
            )
        )

        Spacer(modifier = Modifier.height(20.dp))

        // Each entry calls AboutItem, so adding an entry to aboutItemList adds a row here.
        aboutItemList.forEach {
            AboutItem(it)
        }
    }
}

private fun checkUpdate() {
    // The persisted flag is cleared before the network call, so the badge stays off on later
    // visits even if the request fails.
    AppSettings.instance.setUpdateRed3PointShow(false)

    val job = MainScope().launch {
        try {
            val result = UserRepository().getUpdateInfo()
            // A null result skips both handlers silently. An app exception shows a network error
            // toast on the Main dispatcher.
            result?.handleResult(
                handleAppException = {
                    withContext(Dispatchers.Main) {
                        "网络错误".showToast()
                    }
                }) { data ->
                logDebug(data.toString())
                // The update info is stored before the version comparison, so AccUiState holds it
                // whether or not an update exists.
                AccUiState.setUpdateInfo(data)
                // Example: build_num 105, a version code of 100 and update_logic 20 set
                // hasNewVersion. The same numbers with update_logic 30, or a build_num of 100 or
                // less, give the "already latest" toast. A null data or build_num throws here, and
                // the catch below absorbs it.
                if (data?.build_num!! > getVersionCode() && (data.update_logic == 10 || data.update_logic == 20)) {
                    AccUiState.hasNewVersion.value = true
                } else {
                    withContext(Dispatchers.Main) {
                        "已是最新版本".showToast()
                    }
                }
                logDebug(" checkUpdate() ${data}")
            }
        } catch (e: Exception) {
            // 检查更新失败时忽略异常
        }
    }
    // This runs when the launched coroutine finishes, whether it completes normally, fails or is
    // cancelled.
    job.invokeOnCompletion { job.cancel() }
}

/**
 * openServiceAgreement and openPrivacyAgreement hand fixed page addresses to openUrl and return
 * nothing.
 */
private fun openServiceAgreement() {
    openUrl("https://www.vendor.example/mobile/html/service-agreement.html")
}

private fun openPrivacyAgreement() {
    openUrl("https://www.vendor.example/mobile/html/privacy-agreement.html")
}
