package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.ui.theme.Colors

/*
 * Dialog with an icon, a title, optional context text, an optional close
 * button and positive/negative buttons laid out vertically or in a row.
 */

@Composable
fun CommonDialog(
    state: MutableState<Boolean>,
    dismissOnClickOutside: Boolean = true,
    isVertical: Boolean = false,
    contextColor: Color = Color(0xFFB5BEC2),
    showClose: Boolean = false,
    data: CommonDialogState.() -> Unit
) {
    // Nothing is composed while the flag is false; the dialog appears and disappears only by
    // flipping this shared state, which the buttons and the close icon also clear.
    if (!state.value) return

    // The builder lambda runs on every recomposition and produces a fresh CommonDialogState each
    // time, so any value it sets is rebuilt rather than remembered between recompositions.
    val dialogState = CommonDialogState().apply { data() }

    // Back press and outside tap are both tied to dismissOnClickOutside, so a caller that blocks
    // outside taps also blocks the back button.
    Dialog(
        onDismissRequest = { state.value = false },
        properties = DialogProperties(
            dismissOnBackPress = dismissOnClickOutside,
            dismissOnClickOutside = dismissOnClickOutside
        )
    ) {
        Box(
            modifier = Modifier
                .width(318.dp)
                .wrapContentHeight()
                .background(Colors.dialogBgGray, RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.Center
        ) {
            // The two padding calls add up: 16 top, 24 bottom and 27 on each side, leaving 318 -
            // 54 = 264 dp for content inside the 318 dp card.
            Column(
                modifier = Modifier
                    .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 24.dp)
                    .padding(horizontal = 27.dp, vertical = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painterResource(id = dialogState.icon),
                    contentDescription = "",
                    modifier = Modifier.size(64.dp)
                )

                // The title slot shows either the plain title or the colorful one, never both; an
                // empty title is what selects the clickable colorful title, so a dialog needing a
                // plain title must set it non-empty.
                if (dialogState.title.isEmpty()) {
                    // Read here because CompositionLocals are only available during composition,
                    // not inside the click callback, so the controller is captured and passed to
                    // the handler.
                    val navController = LocalNavController.current
                    ClickableText(
                        text = dialogState.colorfulTitle,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .wrapContentWidth(),
                        style = TextStyle(
                            color = Colors.text_F1F3FF,
                            fontSize = 17.sp,
                            fontWeight =
                            FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            lineHeight = 25.5.sp
                        ),
                        onClick = {
                            onColorfulTitleClick(dialogState, navController, state)
                        },
                    )
                } else {
                    // Fixed at 262 dp so the centred text wraps inside the 264 dp content area
                    // rather than growing the dialog.
                    Text(
                        text = dialogState.title,
                        modifier = Modifier
                            .padding(bottom = 4.dp)
                            .width(262.dp),
                        fontWeight =
                        FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 25.5.sp,
                        style = TextStyle(
                            color = Colors.text_F1F3FF,
                            fontSize = 17.sp
                        )
                    )
                }

                // Plain context wins over colorfulcontext: when both are set only the plain text
                // is shown, and when both are empty no body text is drawn at all.
                if (dialogState.context.isNotEmpty()) {
                    Text(
                        text = dialogState.context,
                        modifier = Modifier
                            .padding(bottom = 4.dp)
                            .width(262.dp),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = Colors.text_sub_content_gray,
                            fontSize = 15.sp,
                            lineHeight = 22.5.sp
                        )
                    )
                } else if (dialogState.colorfulcontext.isNotEmpty()) {
                    // Captured during composition for the same reason as the title's controller.
                    val navController = LocalNavController.current
                    ClickableText(
                        text = dialogState.colorfulcontext,
                        modifier = Modifier
                            .padding(bottom = 4.dp)
                            .width(258.dp),
                        style = TextStyle(
                            color = Color(0xFFB5BEC2),
                            fontSize = 15.sp,
                            lineHeight = 22.5.sp
                        ),
                        onClick = {
                            onColorfulContextClick(dialogState, navController, state)
                        }
                    )
                }

                if (isVertical) {
                    // The interaction source is remembered so pressing state survives
                    // recomposition; passing null as the indication removes the ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .padding(top = 28.dp)
                            .fillMaxWidth()
                            .height(40.dp)
                            .background(Colors.dialogBtnBg, RoundedCornerShape(50.dp))
                            .clip(RoundedCornerShape(50.dp))
                            .clickable(interactionSource, null) {
                                // The same positive handler runs in both layouts, so behaviour
                                // differs only in arrangement.
                                onPositiveClick(dialogState, state)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = dialogState.posBtnText,
                            style = TextStyle(
                                color = Colors.white,
                                fontSize = 17.sp
                            )
                        )
                    }
                    // With an empty negative label only the positive button is shown.
                    if (dialogState.negBtnText.isNotEmpty()) {
                        val interactionSource2 = remember { MutableInteractionSource() }
                        Text(
                            text = dialogState.negBtnText,
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .clickable(interactionSource2, null) {
                                    onNegativeClick(dialogState, state)
                                },
                            style = TextStyle(
                                color = Colors.textColorBlue,
                                fontSize = 17.sp
                            )
                        )
                    }
                } else {
                    Row(
                        modifier = Modifier.padding(top = 28.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With no negative label the positive button takes the whole row, since it
                        // is the only weighted child.
                        if (dialogState.negBtnText.isNotEmpty()) {
                            val negInteractionSource = remember { MutableInteractionSource() }
                            // Both row buttons have weight 1, so with both present they split the
                            // row equally after the 12 dp gap.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(40.dp)
                                    .border(1.5.dp, Colors.textColorBlue, CircleShape)
                                    .clip(RoundedCornerShape(50.dp))
                                    .clickable(negInteractionSource, null) {
                                        onNegativeClick(dialogState, state)
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = dialogState.negBtnText,
                                    style = TextStyle(
                                        color = Colors.textColorBlue,
                                        fontSize = 17.sp
                                    )
                                )
                            }
                        }

                        val posInteractionSource = remember { MutableInteractionSource() }
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(40.dp)
                                .background(Colors.dialogBtnBg, RoundedCornerShape(50.dp))
                                .clip(RoundedCornerShape(50.dp))
                                .clickable(posInteractionSource, null) {
                                    onPositiveClick(dialogState, state)
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = dialogState.posBtnText,
                                style = TextStyle(
                                    color = Colors.white,
                                    fontSize = 17.sp
                                )
                            )
                        }
                    }
                }
            }
            // Drawn after the Column so it sits above it in the Box and takes touches at the
            // top-right corner.
            if (showClose) {
                Image(
                    painterResource(id = R.mipmap.ic_close),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(8.dp)
                        .size(24.dp)
                        .align(Alignment.TopEnd)
                        .clickable {
                            // Only hides the dialog; unlike the buttons it calls no positive or
                            // negative handler.
                            state.value = false
                        }
                )
            }
        }
    }
}
