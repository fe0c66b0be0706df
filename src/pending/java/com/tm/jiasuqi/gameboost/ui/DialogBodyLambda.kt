/*
 * Draws a notice dialog: a fixed 333 by 407 dp card whose background image fills it, with the
 * notice text from AppState.noticeText() scrolling in a window over the image, a gradient button
 * near the card's bottom, and a close icon below the card. Both the button and the icon end by
 * assigning false to AppState.showNoticeDialog().value, the button through closeDialog and the
 * icon through dismissDialog, which have identical bodies. The object keeps no state of its own
 * and reads the text during composition.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.tm.jiasuqi.gameboost.R

import widgets.ColoredText

import theme.AppColors

object DialogBodyLambda {

    /**
     * The gradient button's click handler calls this.
     */
    fun closeDialog() {
        AppState.showNoticeDialog().value = false
    }

    @Composable
    fun content() {
        
        Column(
            modifier = Modifier
                .fillMaxWidth(),verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.CenterHorizontally){
            // The Box is the card, and its children are stacked in order, so the background image
            // lies underneath while the text column and the button draw on top of it.
            Box(modifier = Modifier.width(333.dp).height(407.dp),contentAlignment = Alignment.TopCenter){
                Image(painter = painterResource(id = R.mipmap.ic_gonggao_dialog_bg), contentDescription = "",modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
                // Modifier order sets the sizes: 115 dp of top padding comes first, so
                // height(200.dp) fixes the size below it. The inner 10 dp bottom padding then
                // leaves a 190 dp viewport, so longer notices scroll within it.
                Column(modifier = Modifier
                    .padding(
                        top = 115.dp
                    )
                    .height(200.dp)
                    .padding(
                        bottom = 10.dp
                    )
                    .verticalScroll(
                        rememberScrollState()
                    )){
                    ColoredText(AppState.noticeText(),
                        Modifier.width(227.dp),
                        "#0D1D2E"
                    )
                }
                // BottomCenter alignment plus 31 dp bottom padding places the 236 by 40 dp button
                // at the card's lower edge. The null indication removes the press highlight.
                Box(modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        bottom = 31.dp
                    )
                    .width(236.dp)
                    .height(40.dp)
                    .clickable(indication = null, interactionSource = remember {
                        // remember keeps one interaction source across recompositions.
                        MutableInteractionSource()
                    }) {
                        closeDialog()
                    }
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFF3AEA75),
                                Color(0xFF2CE29C)
                            )
                        ),
                        shape = RoundedCornerShape(
                            50.dp
                        )
                    ),contentAlignment = Alignment.Center){
                    Text(text = "好的", style = TextStyle(color = AppColors.buttonTextColor(), fontSize = 17.sp))
                }
            }
            // The icon sits in the outer Column after the card, so it is centred beneath the card
            // rather than over it, and it keeps the default click indication.
            Image(painter = painterResource(id = R.mipmap.ic_dialog_close), contentDescription = "",modifier = Modifier
                .size(30.dp)
                .clickable {
                    dismissDialog()
                })
        }
    }
    
    /**
     * The close icon calls this, and it makes the same assignment as closeDialog.
     */
    fun dismissDialog() {
        AppState.showNoticeDialog().value = false
    }
}
