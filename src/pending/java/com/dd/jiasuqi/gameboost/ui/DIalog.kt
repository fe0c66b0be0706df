/*
 * Alternative renderings of the announcement and launch-chooser dialogs, built on MDialog. They
 * read the package-level state that showGonggao and showChooseLaunchGameDialog fill: gonggaoString
 * and launchGameList, behind the flags showGongGaoDialog and showChooseGameDialog. Each dialog
 * shows only while its flag is true, and its Dialog dismiss and MDialog onDismiss both clear that
 * flag.
 */
package com.dd.jiasuqi.gameboost.ui

import android.content.pm.PackageInfo
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.mode.AwardVideoInfoResp
import com.dd.jiasuqi.gameboost.mode.GetActivityData
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.mode.UpdateV2Data
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.launchAPK
import com.dd.jiasuqi.gameboost.util.logD
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch


@Composable
fun gongGaoDialog() {
    if (showGongGaoDialog.value) {
        Dialog(onDismissRequest = { showGongGaoDialog.value = false }) {
            // The Dialog's dismiss and MDialog's onDismiss clear the same flag, so either path
            // closes the announcement.
            MDialog(onDismiss = { showGongGaoDialog.value = false }, title = "公告数据") {
                // Scrolls vertically, so a long announcement stays inside the dialog.
                Column(
                    modifier = Modifier
                        .padding(0.dp, ObDp(10.dp))
                        .padding(ObDp(20.dp))
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = gonggaoString,
                    )
                }
            }
        }

    }
}



@Composable
fun chooseLaunchGameDialog() {
    if (!showChooseGameDialog.value) return
    Dialog(onDismissRequest = { showChooseGameDialog.value = false }) {
        MDialog(onDismiss = { showChooseGameDialog.value = false }, showClose = true, title = "选择启动的程序") {
            LazyColumn {
                // Rows index into launchGameList, which showChooseLaunchGameDialog cleared and
                // refilled before raising the flag.
                items(launchGameList.size) {
                    // Shows the installed app's label from PackageManager rather than its package
                    // name.
                    Text(
                        text = launchGameList[it].applicationInfo.loadLabel(App.CONTEXT.packageManager)
                            .toString(),
                        color = Colors.txt_gray,
                        modifier = Modifier
                            .clickLikeIos {
                                // Launches that package. showChooseGameDialog is not changed here,
                                // so the dialog is closed through dismiss or the close button.
                                launchGameList[it].packageName.launchAPK()
                            }
                            .fillMaxWidth()
                            .padding(vertical = ObDp(10.dp)),
                        textAlign = TextAlign.Center,
                        fontSize = ObSp(16.sp)
                    )
                    Divider(color = Colors.divider)
                }
            }

        }
    }

}
