/*
 * Draws a fixed-size dialog card with a close icon below it. The card is a stretched background
 * image with HTML from gonggaoString laid over it and a gradient confirm button near its bottom
 * edge. Tapping the button calls DismissGongGaoDialog. Tapping the close icon calls
 * CloseGongGaoDialog, which sets showGongGaoDialog to false. Both handlers are plain function
 * objects passed straight to clickable.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.HtmlText

@Composable
fun GongGaoDialogContent() {
    // Stacks the card above the close icon. Because the column fills the parent width, both are
    // centred across the full width.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The card is a fixed 333x407 dp box. Children sit at the top centre unless they set their
        // own alignment.
        Box(
            modifier = Modifier
                .width(333.dp)
                .height(407.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            // FillBounds stretches the bitmap to exactly 333x407 dp, ignoring its aspect ratio, so
            // the artwork always matches the card.
            Image(
                painter = painterResource(R.mipmap.ic_gonggao_dialog_bg), contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
            // Padding comes before height, so the 125 dp gap sits outside the 200 dp text area.
            // The text therefore spans y = 125 to 325 dp of the 407 dp card, in a 227 dp wide
            // column.
            HtmlText(
                html = gonggaoString,
                modifier = Modifier
                    .width(227.dp)
                    .padding(top = 125.dp)
                    .height(200.dp),
                textColor = "#0D1D2E"
            )
            // The button overrides the box's TopCenter with BottomCenter. Its bottom edge sits 31
            // dp above the card's bottom, so its top is at 407 - 31 - 40 = 336 dp, just below the
            // text area. The remembered interaction source stays the same across recompositions,
            // and indication is null, so a tap shows no ripple. A 50 dp corner on a 40 dp tall box
            // is clamped to half the height, which gives a pill shape.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 31.dp)
                    .width(236.dp)
                    .height(40.dp)
                    .clickable(
                        onClick = DismissGongGaoDialog,
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                    )
                    .background(
                        shape = RoundedCornerShape(50.dp),
                        brush = Brush.linearGradient(
                            listOf(
                                Color(0xff3aea75),
                                Color(0xff2ce29c),
                            )
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The label is centred inside the button by the box's contentAlignment.
                Text(text = "好的", style = TextStyle(color = Colors.white, fontSize = 17.sp))
            }
        }
        // The close icon is 30 dp and sits below the card, outside the 407 dp box. It uses the
        // default clickable, so unlike the confirm button it shows a ripple.
        Image(
            painter = painterResource(R.mipmap.ic_dialog_close), contentDescription = "",
            modifier = Modifier
                .size(30.dp)
                .clickable(
                    onClick = CloseGongGaoDialog
                )
        )
    }
}
