/*
 * Draws a 16 dp check icon beside a fixed tip label and keeps a caller-owned Boolean state in step
 * with a stored setting. Tapping the icon calls toggleChooseTips, which flips the state and saves
 * the new value through AppSettings. Because the state is passed in, recomposition redraws the
 * icon with the flipped value.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import app.user.AppSettings
import com.tm.jiasuqi.gameboost.R
import image.DrawableImage

class ChooseTipsCheckbox(
    private val chooseTips: MutableState<Boolean>
) {


    companion object {
        /**
         * Flips the state first and saves afterwards, so the setting gets the new value: false
         * becomes true and true is stored. It sits in the companion so callers can toggle without
         * an instance.
         */
        fun toggleChooseTips(chooseTips: MutableState<Boolean>) {
            chooseTips.apply {
                value = !value
                AppSettings.instance.setNoTipChangeServer(value)
            }
        }
    }

    @Composable
    fun ColumnScope.Content() {
        // When the state is false, the unchosen icon shows; when it is true, the chosen one does.
        val chooseTipsIcon =
            if (!chooseTips.value) R.mipmap.ic_mode_unchoose else R.mipmap.ic_mode_choose
        Row(
            modifier = Modifier.padding(top = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Only the icon is clickable, not the label. The null indication means a tap shows no
            // ripple, and the remembered interaction source lasts across recompositions.
            DrawableImage.Image(
                chooseTipsIcon,
                "",
                Modifier
                    .size(16.dp)
                    .clickable(remember { MutableInteractionSource() }, null) {
                        toggleChooseTips(chooseTips)
                    })
            // The label is plain text with no click handler.
            Text(
                text = "不再提示",
                modifier = Modifier.padding(start = 4.dp),
                style = TextStyle(
                    color = AppColors.instance.tipTextColor(),
                    fontSize = 14.sp
                ), textAlign = TextAlign.Center
            )
        }
    }
}
