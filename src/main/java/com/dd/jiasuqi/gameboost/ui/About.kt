/*
 * Builds the About screen: a column with an app bar, a logo, the app's version and one clickable
 * row for each entry in aboutItemList. Each row runs its entry's clickAction when tapped. The
 * first entry asks the server for update info off the main thread, then either sets the shared
 * update-dialog flag or shows a toast. The other two entries open agreement pages in a web view.
 */
package com.dd.jiasuqi.gameboost.ui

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.util.checkResultCS
import com.dd.jiasuqi.gameboost.util.goOutWebView
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.toast
import com.dd.jiasuqi.gameboost.util.versionName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The order of this list is the order in which AboutPage shows the rows. Each entry supplies only
 * a title and a click action.
 */
val aboutItemList = arrayListOf<AboutItemData>(
    AboutItemData(
        title = "版本更新",
        clickAction = {
            val job = GlobalScope.launch {
                // Any exception thrown inside this block is caught and ignored, so the user sees
                // no toast for it. That includes a null update body reaching the !! below.
                try {
                    val result = UserRepository().updateV2()
                    // A null result ends the work silently: neither the onFail path nor the
                    // success path runs.
                    if (result != null) {
                        // The onFail block switches to the main thread for its toast, because this
                        // code runs on a GlobalScope worker.
                        checkResultCS(result,
                            onFail = {
                                withContext(Dispatchers.Main) {
                                    "网络错误".toast()
                                }
                            }
                        ) {
                            logD(it.toString())
                            // The parsed result is stored in updateData before the comparison, so
                            // it is kept even when no dialog is shown.
                            updateData = it
                            // The dialog flag is set only when both checks hold. For example, a
                            // build_num of 12 against a UserInfo.version of 10 with need_update
                            // equal to 20 sets the flag. A build_num of 10 or lower, or any other
                            // need_update value, shows the up-to-date toast instead.
                            if (it?.build_num!! > UserInfo.version && it.need_update == 20) {
                                showUpdateDialog.value = true
                            } else {
                                withContext(Dispatchers.Main) {
                                    "已是最新版本".toast()
                                }
                            }
                            logD(" checkUpdate() $it")
                        }
                    }
                } catch (_: Exception) {
                }
            }
            job.invokeOnCompletion { job.cancel() }
        },
    ),
    AboutItemData(
        title = "用户协议",
        clickAction = {
            goOutWebView("https://www.boostapp.example/mobile/html/service-agreement.html")
        },
    ),
    AboutItemData(
        title = "隐私政策",
        clickAction = {
            goOutWebView("https://www.boostapp.example/mobile/html/privacy-agreement.html")
        },
    ),
)

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun AboutPage() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.accMainBgColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppBar(title = "关于我们")

        // The logo is a local mipmap resource loaded through Coil's AsyncImage, with a fixed 100
        // by 90 dp size.
        AsyncImage(
            model = R.mipmap.ic_about_logo,
            contentDescription = "",
            modifier = Modifier
                .padding(top = 32.dp, bottom = 12.dp)
                .height(90.dp)
                .width(100.dp),
        )

        // The version string comes from the shared versionName value, prefixed with "v".
        Text(
            text = "版本号: v$versionName",
            style = TextStyle(
                color = Colors.white,
                fontSize = 14.sp,
            )
        )
        Spacer(modifier = Modifier.height(20.dp))

        aboutItemList.forEach {
            AboutItem(it)
        }

    }
}

@Composable
fun AboutItem(
    data: AboutItemData,
) {
    // The interaction source is remembered so it survives recomposition. It is paired with a null
    // indication, so a tap shows no ripple.
    val source = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth()
            .height(64.dp)
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = { data.clickAction() },
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The row is shifted 10 dp downward inside the 64 dp box. Its content therefore sits below
        // the centre, toward the divider.
        Row(
            modifier = Modifier.offset(0.dp, 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = data.title,
                style = TextStyle(
                    color = Colors.white,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
            // Weight 1f makes the subtitle take up all the free width. This pushes the arrow icon
            // to the right edge, even when the subtitle is empty.
            Text(
                text = data.subTitle,
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = Colors.white50,
                    fontSize = 14.sp,
                ),
                modifier = Modifier.weight(1f),
            )
            Image(
                painter = painterResource(R.mipmap.ic_arrow_right),
                contentDescription = "",
                Modifier.size(30.dp),
                contentScale = ContentScale.Crop,
            )
        }
        // The canvas has no height of its own and is aligned to the box's bottom edge. The line is
        // drawn at y 0 of that edge across the full row width.
        Canvas(modifier = Modifier.align(alignment = Alignment.BottomCenter).fillMaxWidth()) {
            // The dash pattern alternates 10 px drawn and 10 px gap, starting with a phase of 10
            // px. The stroke is 1 dp converted to pixels, so its thickness follows screen density.
            drawLine(
                color = Color(0xFF42535C),
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                strokeWidth = 1.dp.toPx(),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 10f)
            )
        }
    }
}
