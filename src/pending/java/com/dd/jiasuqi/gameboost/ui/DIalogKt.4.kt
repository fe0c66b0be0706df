package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.ui.theme.Colors

// Success dialog shown after a code change; it displays the current successStr.

@Composable
fun codeChangeSuccessDialog(showDialog: MutableState<Boolean>){
    // The dialog exists only while showDialog is true; every way out sets it false, and the caller
    // owns resetting it to true for the next showing.
    if (showDialog.value) {
        // Back press or a tap outside closes the dialog through the same flag as the close icon
        // and the confirm button.
        Dialog(
            onDismissRequest = {
                showDialog.value=false
            }
        ) {
            // Two padding calls add up: the bottom inset is 21 + 11 = 32.dp, while the top stays
            // 21.dp.
            Box(
                modifier = Modifier
                    .width(300.dp)
                    .wrapContentHeight()
                    .background(
                        Colors.bgGray,
                        RoundedCornerShape(16.dp)
                    )
                    .padding(horizontal = 32.dp, vertical = 21.dp)
                    .padding(bottom = 11.dp),
                contentAlignment = Alignment.Center
            ) {

                // Placed with align(TopEnd) inside the Box, then shifted 10.dp right, so it sits
                // partly into the 32.dp horizontal padding rather than against the content edge.
                Image(
                    painterResource(id = R.mipmap.ic_close),
                    ",",
                    modifier = androidx.compose.ui.Modifier
                        .offset(x = 10.dp)
                        .size(16.dp)
                        .clickable {
                            showDialog.value=false
                        }
                        .align(Alignment.TopEnd),
                    )

                androidx.compose.foundation.layout.Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {

                    Image(
                        painterResource(id = R.mipmap.ic_code_change),
                        "",
                        modifier = androidx.compose.ui.Modifier
                            .size(48.dp)
                    )

                    // Title and body strings are fixed Chinese literals; only successStr varies
                    // between showings.
                    androidx.compose.material.Text(text = "兑换成功", modifier = Modifier
                        .padding(top = 24.dp)
                        .width(240.dp),
                        textAlign = TextAlign.Center, style = TextStyle(color = Colors.white, fontSize = 17.sp))

                    Row(modifier = Modifier
                        .padding(top = 6.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top ) {
                        // The three texts form one sentence split into pieces so the granted
                        // amount can take its own green colour; the spaces inside the first and
                        // last literals separate it from the words around it.
                        Text(
                            text = "恭喜您已获得 ",
                            modifier = Modifier
                                .height(40.dp)
                                .wrapContentWidth(),
                            textAlign = TextAlign.Center, style = TextStyle(color = Color(0xFFF1F3FF), fontSize = 14.sp)
                        )

                        // successStr is read at composition time and is not a State here, so a
                        // change while the dialog is open is not redrawn unless something else
                        // recomposes this function.
                        Text(
                            text = successStr,
                            modifier = Modifier
                                .height(40.dp)
                                .wrapContentWidth(),
                            textAlign = TextAlign.Center, style = TextStyle(color = Color(0xFF41DE76), fontSize = 14.sp)
                        )

                        Text(
                            text = " 加速时长",
                            modifier = Modifier
                                .height(40.dp)
                                .wrapContentWidth(),
                            textAlign = TextAlign.Center,
                            style = TextStyle(color = Color(0xFFF1F3FF), fontSize = 14.sp)
                        )
                    }

                    // remember keeps one interaction source across recompositions; it exists only
                    // so indication can be turned off for the button below.
                    val interactionSource = remember {
                        MutableInteractionSource()
                    }


                    // The button box is clipped to the same 50.dp rounded shape it paints, so the
                    // clickable area's bounds follow the pill outline.
                    Box(
                        modifier = Modifier
                            .padding(top = 50.dp)
                            .width(232.dp)
                            .height(48.dp)
                            .background(
                                Colors.accBtnBg,
                                RoundedCornerShape(50.dp)
                            )
                            .clip(RoundedCornerShape(50.dp))
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null//禁用点击阴影或其他效果
                            ) {
                                // Confirming does nothing beyond closing.
                                showDialog.value = false
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "好的",
                                style = TextStyle(color = Colors.white, fontSize = 17.sp)
                            )
                        }
                    }
                }
            }
        }
    }

}
