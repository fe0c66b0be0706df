/*
 * Draws a snackbar as a centred, rounded toast: a transparent, flat Material Snackbar wraps a
 * padded box holding a status icon and a message. The box gets its alignment through the BoxScope
 * given to the constructor, so an instance has to be created inside a Box's content. The icon
 * choice and the text both come from AccUiState, not from the SnackbarData passed to
 * renderSnackbar.
 */
package com.tm.jiasuqi.gameboost

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import app.ui.theme.AppColors
import com.tm.jiasuqi.gameboost.ui.AccUiState

/**
 * Keeps the enclosing BoxScope so that align can be applied to the toast box below.
 */
class SnackbarHostComposable (private val scope: BoxScope){

    @Composable
    fun renderSnackbar(data: SnackbarData) {
        // Transparent background and zero elevation leave only the inner rounded box visible, and
        // no action slot is shown.
        Snackbar(
            modifier = Modifier.fillMaxWidth(),
            action = null,
            actionOnNewLine = false,
            backgroundColor = Color.Transparent,
            elevation = 0.dp
        ) {
            Box(
                modifier = with(scope) {
                    Modifier
                        .wrapContentSize()
                        .background(AppColors.toastBackground(), RoundedCornerShape(16.dp))
                        .padding(horizontal = 36.dp, vertical = 14.dp)
                        .align(Alignment.Center)
                }
            ) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(if(AccUiState.isToastSuccess()) R.mipmap.ic_toast_right  else R.mipmap.ic_toast_error),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .size(32.dp)
                    )
                    Text(
                        text = AccUiState.toastMessage(),
                        modifier = Modifier.wrapContentSize(),
                        color = AppColors.toastText(),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

}
