/*
 * Holds account-verification state in a singleton as Compose state, and draws a bottom sheet with
 * an unbind row and a cancel row. Each time the screen's lifecycle event changes, UserInfoPage
 * checks whether the user is logged in. On ON_RESUME it asks AccViewModel for the real-name status
 * and writes the result label into verifyStatus. The sheet's rows change local remembered state
 * and hide the sheet from a coroutine scope tied to the composition.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.boost.viewmodel.AccViewModel
import app.ui.theme.AppColors
import app.util.observeAsState
import app.util.printLog
import com.tm.jiasuqi.gameboost.LocalNavController
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.viewmodel.UserInfoViewModel
import kotlinx.coroutines.launch

/**
 * Shared by every caller of the object. The fields built with mutableStateOf make any composable
 * that reads them recompose when they change. The plain vars ageLimit and pendingFlag trigger no
 * recomposition.
 */
object AuthStateHolder {
    val bindStatus = mutableStateOf("未绑定")
    val bindStatusText = mutableStateOf("未绑定")
    var ageLimit = 1
    var pendingFlag = false
    val visibleState = mutableStateOf(true)
    /**
     * Starts as "未认证" and is overwritten only by the ON_RESUME check in UserInfoPage, with one of
     * three labels.
     */
    val verifyStatus = mutableStateOf("未认证")

    fun refreshBindStatus(viewModel: AccViewModel) {
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun UserInfoPage() {
        // The sheet state is built from the activity's Density, so its sizing follows the current
        // screen metrics.
        val context = MainActivity.currentActivity()
        return ModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            Density(context!!)
        ).let { sheetState ->
            val unbindConfirm = remember {
                mutableStateOf(false)
            }
            val lifecycleState = LocalLifecycleOwner.current.lifecycle
            // observeAsState turns lifecycle events into Compose state, so this value, and the
            // LaunchedEffect key below, changes with each new event.
            val lifecycleState2 = lifecycleState.observeAsState().value
            "lifecycleState : $lifecycleState2".printLog()
            val vm = viewModel<AccViewModel>()
            val onClickIndex = remember { mutableStateOf(false) }
            val coroutineScope = rememberCoroutineScope()
            val navController = LocalNavController.current
            // Keyed on the latest lifecycle event, the effect is cancelled and restarted on each
            // change. Only a logged-in user reaching ON_RESUME triggers a check, so returning to
            // the screen refreshes the status. Other events do nothing.
            LaunchedEffect(lifecycleState2) {
                if (UserInfoViewModel.loginFlag().value) {
                    when (lifecycleState2) {
                        Lifecycle.Event.ON_RESUME -> {
                            val checkOnly = true
                            // The callback ignores its second argument and uses the first as a
                            // result code.
                            vm.checkNameAuth(checkOnly) { res, _ ->
                                val errCode = res
                                // Example mappings: a code of 0 gives "已认证", 1001 gives "未成年", and
                                // any other value, such as 2, resets the label to "未认证".
                                when (errCode) {
                                    0 -> {
                                        verifyStatus.value = "已认证"
                                    }
                                    1001 -> {
                                        verifyStatus.value = "未成年"
                                    }
                                    else -> {
                                        verifyStatus.value = "未认证"
                                    }
                                }
                            }
                        }
                        else -> {

                        }
                    }
                }

            }

            // The float corner sizes passed to sheetShape are pixels, not dp. The main content
            // slot is empty, so only the sheet draws anything.
            ModalBottomSheetLayout(
                sheetContent = {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            "解除绑定",
                            modifier = Modifier
                                .padding(vertical = 20.dp)
                                .fillMaxWidth()
                                .clickable {
                                    // The flag is set synchronously, before hide() starts. It
                                    // stays set even if the hide animation is cancelled when the
                                    // composition leaves.
                                    unbindConfirm.value = true
                                    // hide() suspends while the sheet animates closed, so it must
                                    // run inside a coroutine. rememberCoroutineScope cancels that
                                    // coroutine when the composable leaves the composition.
                                    coroutineScope.launch {
                                        sheetState.hide()
                                    }
                                },
                            color = AppColors.textPrimary(),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )

                        // A 0.5dp divider line, inset 16dp on each side, between the two rows.
                        Spacer(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .height(0.5.dp)
                                .background(
                                    Color(
                                        0xFF2F3855
                                    )
                                )
                        )
                        Text(
                            "取消",
                            modifier = Modifier
                                .padding(vertical = 20.dp)
                                .fillMaxWidth()
                                .clickable {
                                    // Cancel only hides the sheet and leaves unbindConfirm as it
                                    // was.
                                    coroutineScope.launch {
                                        sheetState.hide()
                                    }
                                },
                            color = AppColors.textPrimary(),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )

                        // A fixed 34dp gap below the last row. With no width set, its horizontal
                        // padding only adds to the gap's width.
                        Spacer(
                            modifier = Modifier
                                .padding(horizontal = 34.dp)
                                .height(34.dp)
                        )
                    }
                },
                modifier = Modifier,
                sheetState = sheetState,
                sheetShape = RoundedCornerShape(topStart = 50f, topEnd = 50f),
                sheetBackgroundColor = Color(0xFF303F47),
                content = { },
            )
        }
    }


}
