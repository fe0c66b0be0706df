/*
 * Builds an activation-code redemption screen with Compose and a success dialog that is drawn on
 * top of it. The page keeps four remembered states: the typed code, an error message, a success
 * message and a flag for showing the dialog. Pressing the button with a non-empty code clears the
 * error and hands all four state holders to UserCenterViewModel.codeExchange, so its results reach
 * the screen only by writing into them. The dialog shows successStr while showSuccessDialog is
 * true, and dismissing it sets the flag back to false.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.ui.views.CommonBtnView
import com.dd.jiasuqi.gameboost.viewmodel.UserCenterViewModel

@Composable
fun CodeExchangePage() {
    // The text field's only source of truth, so every edit goes through onValueChange; an empty
    // value drives the placeholder, the dimmed button and the error reset.
    val code = remember {
        mutableStateOf("")
    }

    // Read only by the dialog; within this file, nothing but codeExchange is handed this holder.
    val successStr = remember {
        mutableStateOf("")
    }

    // Nothing in this file sets this to true; it starts false and is passed to codeExchange and to
    // the dialog, which only ever resets it.
    val showSuccessDialog = remember {
        mutableStateOf(false)
    }

    // Fails with an IllegalStateException carrying the given message when no ViewModelStoreOwner
    // is in composition; otherwise the view model is scoped to that owner, not to this composable.
    val userCenterViewModel: UserCenterViewModel =
        viewModel(viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" })

    // An empty string means no error; the red line below the field still renders, just with no
    // text.
    val err = remember {
        mutableStateOf("")
    }

    // Keyed on the length, so the effect reruns only when the length changes: typing "AB" and then
    // deleting both characters gives length 0 and clears the error, while replacing one character
    // with another of the same length does not rerun it.
    LaunchedEffect(key1 = code.value.length) {
        if (code.value.isEmpty()) {
            err.value = ""
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.mainBackground),
        contentAlignment = Alignment.TopStart)
    {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppBar(title = "激活码兑换")
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                Image(
                    painter = painterResource(R.mipmap.ic_code_exchage_top),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 7.dp)
                        .width(133.dp)
                        .height(131.dp)
                )

                //输入框
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(Color(0xFF394A52), shape = RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.Center
                ){
                    // wrapContentWidth centres the field inside the 50dp box, and TextAlign.Center
                    // centres its text within it.
                    BasicTextField(
                        value = code.value,
                        onValueChange = {
                            code.value = it
                        },
                        modifier = Modifier
                            .wrapContentWidth(Alignment.CenterHorizontally),
                        textStyle = TextStyle(
                            color = Colors.text_gray,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.W400,
                            textAlign = TextAlign.Center,
                        ),
                        singleLine = true,
                        cursorBrush = Colors.accBtnBg,
                        decorationBox = { innerTextField ->
                            if (code.value.isEmpty()) {
                                // The placeholder is drawn in the decoration box next to
                                // innerTextField, and only while code is empty, so it vanishes
                                // with the first typed character.
                                Text(
                                    text = "请输入兑换码",
                                    color = Colors.text_gray,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.W400
                                )
                            }
                            innerTextField()
                        })
                }

                // Shows whatever codeExchange writes into err; it is cleared before each attempt
                // and again by the LaunchedEffect when the input becomes empty.
                Text(
                    text = err.value,
                    modifier = Modifier
                        .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp)
                        .fillMaxWidth(),
                    color = Color(0xFFFF5151),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 19.5.sp,
                )

                Text(
                    text = "1.每个兑换码限兑换1次，逾期作废；\n" +
                            "2.每个口令限新用户或回流用户可用；\n" +
                            "3.虚拟手机号无法兑换主播口令",
                    modifier = Modifier
                        .padding(start = 0.dp, top = 6.dp, end = 0.dp, bottom = 0.dp)
                        .fillMaxWidth(),
                    color = Colors.text_sub_content_gray,
                    fontSize = 13.sp,
                    lineHeight = 19.5.sp,
                )

                // Colours and click handling both depend on code being empty, so an empty field
                // gives a dimmed button whose click does nothing.
                CommonBtnView(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 34.dp, end = 0.dp, bottom = 0.dp)
                        .fillMaxWidth().height(48.dp),
                    btnText = "立即兑换",
                    textColor = if (code.value.isEmpty()) Colors.white70 else Colors.white,
                    btnBgColorBrush = if(code.value.isEmpty()) Colors.dialogBtnBg50 else Colors.accBtnBg,
                    onClick = {
                        if (code.value.isNotEmpty()) {
                            // Clears the previous error first, so a stale message is not left on
                            // screen while the new request runs.
                            err.value = ""
                            // Passes the MutableState holders themselves, not their values, so the
                            // view model can update the input, the error, the dialog flag and the
                            // success text directly.
                            userCenterViewModel.codeExchange(
                                code,
                                err,
                                showSuccessDialog,
                                successStr
                            )
                        }
                    }
                )
            }
        }

        //兑换成功弹窗
        exchangeSuccessDialog(showdialog = showSuccessDialog, str = successStr.value)
    }
}

/**
 * Shows a fixed-size success popup while showdialog.value is true; both the system dismiss request
 * and the confirm button close it by writing false back into the caller's state.
 */
@Composable
fun exchangeSuccessDialog(showdialog: MutableState<Boolean>, str: String) {
    // When the flag is false the Dialog is left out of composition entirely, which is how it
    // closes.
    if (showdialog.value) {
        // Runs on back press or a tap outside the dialog; without this reset the dialog could not
        // be dismissed that way.
        Dialog(
            onDismissRequest = {
                showdialog.value = false
            },
        ) {
            Box(
                modifier = Modifier
                    .width(318.dp)
                    .height(243.dp)
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_exchange_success_bg),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )

                // The top padding of 126dp sets the message at a fixed spot on the 243dp-high
                // background image, 17dp from its left edge.
                Row(
                    modifier = Modifier
                        .padding(start = 17.dp, top = 126.dp, end = 0.dp, bottom = 0.dp)
                ) {
                    Text(
                        text = str,
                        color = Colors.white,
                        fontSize = 17.sp,
                    )
                }

                // Pinned to the bottom centre with a 24dp bottom margin; the offset moves the
                // drawn button 6dp to the left without changing its layout slot.
                CommonBtnView(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 20.dp)
                        .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 24.dp)
                        .width(275.dp)
                        .offset(x = (-6).dp, y = 0.dp).height(44.dp),
                    btnText = "好的",
                    onClick = {
                        showdialog.value = false
                    }
                )
            }
        }
    }
}
