/*
 * Shows the user info screen. Each time the screen resumes while a user is logged in, it asks
 * AccViewModel for the real-name status and writes a label into top-level Compose state, which
 * lives outside any single composition.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.observeAsState
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel

val bindWxState = mutableStateOf("未绑定")
val bindQQState = mutableStateOf("未绑定")
val realNameState = mutableStateOf("未认证")

var isBindWx = false

var unbindType = 1
val updatePage = mutableStateOf(true)
/**
 * The user info page: UserInfoPageLambda1 lays it out; the status it shows comes from the check
 * below.
 */
@Composable
fun UserInfoPage() {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holds the latest lifecycle event as state, so a new event recomposes this function and
    // restarts the effect below.
    val lifecycleState = lifecycleOwner.lifecycle.observeAsState().value //获取Lifecycle.Event的状态
    logD("lifecycleState : $lifecycleState")
    val accViewModel = viewModel<AccViewModel>()
    // Keyed on the event, so going from ON_PAUSE back to ON_RESUME relaunches the check, while
    // recomposing with the same event does not.
    LaunchedEffect(key1 = lifecycleState, key2 = accViewModel) {
        if (TMMainViewModel.isLogin.value) {
            if (lifecycleState == Lifecycle.Event.ON_RESUME) {
                accViewModel.nameAuthCheck(true) { code, msg ->
                    when (code) {
                        0 -> {
                            realNameState.value = "已认证"
                        }

                        // Code 1001 gives the underage label; any code other than 0 or 1001 falls
                        // back to the unverified label.
                        1001 -> {
                            realNameState.value = "未成年"
                        }
                        else ->{
                            realNameState.value = "未认证"
                        }
                    }
                }
            }
        }
    }

    UserInfoPageLambda1()
}

fun qqBind(model: AccViewModel) {
}
