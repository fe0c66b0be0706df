/*
 * Draws the app's custom snackbar: a rounded gray box centered in the host Box, holding a status
 * icon and one line of text. The text and the icon choice come from the shared snackBarText and
 * isSuccessToasst values, not from the SnackbarData passed in. Callers must therefore set those
 * values before showing a snackbar, or an older message appears. The BoxScope passed to the
 * constructor supplies the align modifier used to center the box.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dd.jiasuqi.gameboost.ui.isSuccessToasst
import com.dd.jiasuqi.gameboost.ui.snackBarText
import com.dd.jiasuqi.gameboost.ui.theme.Colors

/**
 * Snackbar 内容：在外层 Box 中居中显示带图标的提示文字
 */
class NavInitSnackbarHostContent(private val boxScope: BoxScope) {
    @Composable
    operator fun invoke(it: SnackbarData) {
        // The transparent background and zero elevation hide the Material snackbar's own surface,
        // so only the inner gray box is visible.
        Snackbar(
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = Color.Transparent,
            elevation = 0.dp,
            content = {
                //里面定义的内容
                Box(
                    modifier = with(boxScope) {
                        // The modifier is built inside with(boxScope) so that align resolves
                        // against the host Box. Order matters here: background comes before
                        // padding, so the gray fill also covers the 56 dp horizontal and 14 dp
                        // vertical padding around the row.
                        Modifier
                            .wrapContentSize()
                            .background(Colors.bgGray, RoundedCornerShape(16.dp))
                            .padding(horizontal = 56.dp, vertical = 14.dp)
                            .align(Alignment.Center)
                    }
                ) {
                    // The icon and text are centered vertically against each other. The icon is 32
                    // dp wide, with 12 dp of space before the text.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Uses ic_toast_right when isSuccessToasst is true and ic_toast_error
                        // otherwise. The value is read again on each recomposition.
                        Image(
                            painterResource(
                                if (isSuccessToasst) {
                                    R.mipmap.ic_toast_right
                                } else {
                                    R.mipmap.ic_toast_error
                                }
                            ),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 12.dp)
                                .size(32.dp)
                        )
                        //显示文字
                        Text(
                            text = snackBarText,
                            modifier = Modifier
                                .wrapContentSize(),
                            color = Colors.text_gray,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.W400,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        )
    }
}
