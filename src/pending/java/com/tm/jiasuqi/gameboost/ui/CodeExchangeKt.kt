/*
 * Builds a redeem-code entry screen and its success dialog with Jetpack Compose. CodeExchangePage
 * keeps the typed code, an error message, a success text and a dialog flag in remembered state.
 * The text field writes the code, and the submit button hands all four holders to the view model's
 * codeExchange so that any writes it makes redraw this page. SuccessDialog takes the same flag and
 * text and is shown only while the flag is true.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.lifecycle.viewmodel.compose.viewModel

import components.AppButton
import components.arrowBackTopBar

import theme.ThemeColors

import app.boost.viewmodel.UserCenterViewModel

import com.tm.jiasuqi.gameboost.R

/**
 * Composes the whole page, then composes SuccessDialog after the root Box so the dialog can sit
 * above it; every visual choice that depends on input is derived from code.value at recomposition.
 */
@Composable
fun CodeExchangePage() {
    // Holds the raw text exactly as typed, with no trimming or validation; emptiness is the only
    // check this page makes.
    val code = remember { mutableStateOf("") }
    val successStr = remember { mutableStateOf("") }
    val showSuccessDialog = remember { mutableStateOf(false) }
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so the same
    // UserCenterViewModel survives recomposition while the page's remembered state does not
    // outlive the composition.
    val viewModel: UserCenterViewModel = viewModel()
    val err = remember { mutableStateOf("") }

    // Keyed on the length, so this runs on first composition and again only when the length
    // changes; typing "AB" then deleting both characters takes the length to 0 and clears any
    // shown error.
    LaunchedEffect(key1 = code.value.length) {
        if (code.value.isEmpty()) {
            err.value = ""
        }
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(ThemeColors.pageBackgroundColor())) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            arrowBackTopBar("激活码兑换")
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_code_exchage_top),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 7.dp)
                        .width(133.dp)
                        .height(131.dp)
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(Color(0xFF394A52), shape = RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // Centres the typed text inside the 50dp box, and singleLine keeps Enter from
                    // adding new lines.
                    BasicTextField(
                        value = code.value,
                        onValueChange = { newCode: String ->
                            code.value = newCode
                        },
                        modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally),
                        textStyle = TextStyle(
                            color = ThemeColors.inputTextColor(),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.W400,
                            textAlign = TextAlign.Center
                        ),
                        singleLine = true,
                        cursorBrush = ThemeColors.mainBrush(),
                        decorationBox = { innerTextField ->
                            if (code.value.isEmpty()) {
                                // Placeholder drawn only while the field is empty, followed by the
                                // real field so the cursor still shows.
                                Text(
                                    text = "请输入兑换码",
                                    fontSize = 15.sp,
                                    color = ThemeColors.inputTextColor(),
                                    fontWeight = FontWeight.W400
                                )
                            }
                            innerTextField()
                        }
                    )
                }
                // Shows whatever err holds; an empty string leaves the line blank rather than
                // removing it from the column.
                Text(
                    text = err.value,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth(),
                    fontSize = 13.sp,
                    color = Color(0xFFFF5151),
                    lineHeight = 19.5.sp,
                    textAlign = TextAlign.Center

                )
                Text(
                    text = "1.每个兑换码限兑换1次，逾期作废；\n" +
                            "2.每个口令限新用户或回流用户可用；\n" +
                            "3.虚拟手机号无法兑换主播口令",
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth(),
                    color = ThemeColors.tipTextColor(),
                    fontSize = 13.sp,
                    lineHeight = 19.5.sp
                )
                // Button colours follow the same emptiness test as the click guard, so the dimmed
                // look always matches the state in which a tap does nothing.
                AppButton(
                    Modifier
                        .padding(top = 34.dp)
                        .fillMaxWidth()
                        .height(48.dp),
                    "立即兑换",
                    txtColor = if (code.value.isEmpty()) ThemeColors.disabledTextColor() else ThemeColors.lightTextColor(),
                    backgroundColor = if (code.value.isEmpty()) ThemeColors.disabledBrush() else ThemeColors.mainBrush()
                ) {
                    // Taps on an empty code are ignored here, because AppButton is given no
                    // separate disabled flag.
                    if (code.value.isEmpty()) return@AppButton
                    // Clears a previous message before a new attempt so an old error is not shown
                    // beside a new result.
                    err.value = ""
                    // Passes the MutableState holders themselves, not their values, so
                    // codeExchange can set the error, the success text and the dialog flag
                    // directly.
                    viewModel.codeExchange(code, err, showSuccessDialog, successStr)
                }
            } // Column end
        } // Column end
    } // Box end

    // Reads successStr.value at this point, so the dialog text updates whenever that state
    // changes.
    SuccessDialog(
        showdialog = showSuccessDialog,
        str = successStr.value
    )
}


/**
 * Shows nothing unless the flag is true; both the outside-tap dismissal and the confirm button
 * close it by writing false back into the caller's state.
 */
@Composable
fun SuccessDialog(showdialog: MutableState<Boolean>, str: String) {
    if (showdialog.value) {
        Dialog(onDismissRequest = { showdialog.value = false }) {
            Box(
                Modifier
                    .width(318.dp)
                    .height(243.dp)
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_exchange_success_bg),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
                // Pads the text down and in so it lands on the blank area of the 318x243dp
                // background image.
                Row(
                    Modifier.padding(top = 126.dp, start = 17.dp)
                ) {
                    Text(text = str, fontSize = 17.sp, color = ThemeColors.lightTextColor())
                }
                // Modifiers apply in order: 20dp side padding leaves 318 - 40 = 278dp, so the
                // 275dp width fits, and the offset then shifts the button 6dp to the left.
                AppButton(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 24.dp)
                        .width(275.dp)
                        .offset(-6.dp, 0.dp)
                        .height(44.dp), "好的"
                ) {
                    showdialog.value = false
                }
            }

        }
    }
}
