/*
 * Draws one row of a product list inside a lazy list, looked up by index in the list the class
 * holds. The row takes the selected product from getSelectedProduct() and compares ids to choose
 * its border brush, and a tap on the row runs SelectProductAction for that product. A non-empty
 * discount_text adds a corner tag that overlaps the row. One exact tag value switches the row and
 * tag to the recommend brushes from ThemeColors. The row shows the name, a price per day worked
 * out with divideFloat, and the total price.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import theme.ThemeColors
import util.divideFloat

import com.tm.jiasuqi.gameboost.mode.Product

class FreeTimeProductItem(private val products: List<Product>) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must come from a lazy list sized to products, or this lookup throws.
        val product = products[index]
        val selectedId = getSelectedProduct().value?.id
        val isSelected = selectedId == product.id
        // Only this exact string gets the recommend styling. Any other non-empty text keeps the
        // normal brushes but still shows a tag.
        val isRecommended = product.discount_text == "極推荐"
        // TopStart alignment and child order stack the tag, drawn last, over the row's top-left
        // corner.
        Box(
            modifier = Modifier.padding(horizontal = 17.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // 背景容器
            Row(
                modifier = Modifier
                    .padding(top = if (product.discount_text.isNotEmpty()) 8.dp else 0.dp)
                    .fillMaxWidth()
                    .background(
                        brush = if (isRecommended) ThemeColors.recommendBrush() else ThemeColors.normalBrush(),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .border(
                        width = 1.dp,
                        brush = if (isSelected) {
                            // Selected rows use the brighter border, in a recommend variant and a
                            // normal one.
                            if (isRecommended) ThemeColors.selectedRecommendBorder() else ThemeColors.selectedBorder()
                        } else {
                            // Unselected rows fall back to the plain borders, so the four border
                            // brushes cover every pairing of selected and recommended.
                            if (isRecommended) ThemeColors.recommendBorder() else ThemeColors.border()
                        },
                        shape = RoundedCornerShape(12.dp)
                    )
                    .height(61.dp)
                    .padding(horizontal = 24.dp)
                    // 添加用户交互监听器
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = SelectProductAction(product)
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // 名称显示
                Text(
                    text = product.productName.orEmpty(),
                    color = Color(0xFFD8D8D8),
                    fontSize = 17.sp,
                    lineHeight = 21.sp
                )
                // The weighted spacer takes the leftover width, which pushes the price column to
                // the row's end edge.
                Spacer(modifier = Modifier.weight(1f))
                // 价格显示
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ) {
                    // 单价
                    val price = "${product.productPrice.divideFloat(product.day)}".let {
                        // A three-character result such as "1.5" gets a trailing zero and becomes
                        // "1.50". Longer strings such as "12.5" or "0.25" pass through unchanged.
                        if (it.length == 3) {
                            "${it}0"
                        } else {
                            it
                        }
                    }
                    // An alpha just under 1 makes graphicsLayer draw the text in its own offscreen
                    // layer. SrcAtop then blends only against the text's pixels, so the gradient
                    // fills the glyphs and replaces the solid colour.
                    Text(
                        text = "${price}元/天",
                        color = Color(0xFFCB2665),
                        fontSize = 17.sp,
                        lineHeight = 17.sp,
                        modifier = Modifier.graphicsLayer(alpha = 0.99f)
                            .drawWithCache {
                                // 在回调内部响应 Size 变化，并构建对应的 ShaderBrush
                                val brush = Brush.horizontalGradient(
                                    colors = listOf(
                                        Color(0xFFFF3F65),
                                        Color(0xFFFC6659)
                                    ),
                                    startX = 0f, // 渐变起始 X
                                    endX = size.width // 渐变结束 X
                                )
                                // The brush is built once per size in drawWithCache, and endX
                                // follows the measured text width, so the gradient always spans
                                // the whole string.
                                onDrawWithContent {
                                    drawContent()
                                    // The text must be drawn before the rect. In the other order
                                    // SrcAtop would find no pixels to paint onto and the text
                                    // would show in its plain colour.
                                    drawRect(brush = brush, blendMode = BlendMode.SrcAtop)
                                }
                            }
                    )
                    // The 4dp gap separates the per-day price from the smaller total line below
                    // it.
                    Spacer(modifier = Modifier.height(4.dp))
                    // 合计
                    Text(
                        text = "合计${product.productPrice}元",
                        color = Color(0xFFF1F3FF),
                        fontSize = 12.sp,
                        lineHeight = 12.sp
                    )
                }
            }
            // Tag 层
            if (product.discount_text.isNotEmpty()) {
                // The 18dp tag sits over the row's 8dp top padding, so it straddles the row's top
                // edge. Its square bottom-start corner meets the row's rounded corner.
                Box(
                    modifier = Modifier
                        .height(18.dp)
                        .background(
                            brush = if (isRecommended) ThemeColors.recommendTagBrush() else ThemeColors.tagBrush(),
                            shape = RoundedCornerShape(
                                topStart = 12.dp,
                                topEnd = 12.dp,
                                bottomEnd = 12.dp,
                                bottomStart = 0.dp
                            )
                        )
                        .padding(horizontal = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Recommend tags get dark text to contrast with their brush; all other tags
                    // get a pale yellow.
                    Text(
                        text = product.discount_text,
                        color = if (isRecommended) Color(0xFF1A1614) else Color(0xFFFFF4BF),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
