/*
 * Defines two prompt dialogs on CommonDialog, each driven by a top-level MutableState<Boolean>
 * flag. The no-network dialog offers jumpYunPhoneActivity or sending the task to the background.
 * The notification prompt opens this package's system notification settings.
 */
package com.dd.jiasuqi.gameboost.ui

import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import com.dd.jiasuqi.gameboost.R

@Composable
fun NoNetTipsDialog() {
    CommonDialog(showDialog = showNoNetDialog) {
        setContext("网络不可用，请检查网络设置，确保网络连接正常。")
        setPosBtnText("免流加速")
        setNegBtnText("退出")
        setPosBtnClick {
                jumpYunPhoneActivity()
            // Both button actions end by calling isRequestLogin(true), but dismissal does not.
            userViewModel.isRequestLogin(true)
        }
        setNegBtnClick{
                moveTaskToBack(userViewModel.getTask())
            userViewModel.isRequestLogin(true)
        }
        setDismissClick {
                moveTaskToBack(userViewModel.getTask())
        }
    }
}
/**
 * Declared at top level so any caller can set it without a reference to the composable.
 */
val showNoNetDialog: MutableState<Boolean> = mutableStateOf(false)

val showPushTipsDialog: MutableState<Boolean> = mutableStateOf(false)

@Composable
fun pushTipsDialog(showDialog: MutableState<Boolean>) {
    val context = LocalContext.current
    CommonDialog(showDialog = showDialog) {
        setIcon(R.mipmap.ic_dialog_msg)
        setTitle("开启消息通知")
        setContext("未开启通知你可能会错过新的游戏资讯，新游上线，不定期的抽奖活动等。")
        setPosBtnClick {
            // Open this app's notification settings
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            // Starting an activity from a non-Activity context requires this flag, and
            // LocalContext is not guaranteed to be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        setPosBtnText("立即开启")
        setNegBtnText("关闭")
    }
}
