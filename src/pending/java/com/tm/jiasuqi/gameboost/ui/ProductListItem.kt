/*
 * Draws one selectable product row in a lazy list. The row compares its product id with the id
 * from getSelectedProduct to decide whether to show the selected border, and styles items whose
 * discount_text is "極推荐" as hot. It shows the name, a per-day price and the total. When
 * discount_text is non-empty, a tag is overlaid on the row. Tapping the row passes the product to
 * SelectProductAction.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import theme.AppColors

import util.divideFloat

import com.tm.jiasuqi.gameboost.mode.Product

@Composable
fun LazyItemScope.ProductListItem(products: List<Product>, index: Int) {
    // index must be within products, or this throws.
    val product = products[index];
    // This is read through a State delegate, so the row recomposes when the selection changes.
    val selectProduct by getSelectedProduct()
    // With no selection, null never equals a product id, so no row is marked selected.
    val isProductSelect = selectProduct?.id == product.id
    // 红色或者原色
    val isRedHot = product.discount_text == "極推荐"
    // Box stacks children from the top-start corner. The 18dp tag overlaps the 8dp top padding and
    // the top 10dp of the row.
    Box(modifier = Modifier) {
        // The top padding comes before background, so that gap stays transparent. For the border
        // colour, selection takes priority over hot, and hot over plain.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                // 竖向加padding
                .padding(top = if (product.discount_text.isNotEmpty()) 8.dp else 0.dp)
                .background(
                    when (isRedHot) {
                        true -> AppColors.hotItemBackground()
                        else -> AppColors.itemBackground()
                    }, shape = RoundedCornerShape(12.dp)
                )
                .border(
                    1.dp,
                    if (isProductSelect) AppColors.selectedBorder() else if (isRedHot) AppColors.hotBorder() else AppColors.itemBorder(),
                    shape = RoundedCornerShape(12.dp)
                )
                .height(61.dp)
                // 横向加padding
                .padding(horizontal = 24.dp)
                .clickable { SelectProductAction(product) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                product.productName ?: "",
                color = Color(0xFFD8D8D8),
                fontSize = 17.sp,
                lineHeight = 21.sp
            )
            // The weighted spacer takes the leftover width and pushes the price column to the end.
            Spacer(Modifier.weight(1f))
            Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
                var dayPrice =
                    divideFloat(product.productPrice, product.day).toString()
                // Only three-character results are padded. For example, "1.5" becomes "1.50",
                // while "12.5" stays as it is.
                if (dayPrice.length == 3) { // 补齐两位小数
                    dayPrice = "${dayPrice}0"
                }
                dayPrice = "${dayPrice}元/天"
                // An alpha below 1 renders the text in its own offscreen layer before
                // GradientDrawWithCache draws it.
                Text(
                    dayPrice,
                    Modifier
                        .graphicsLayer(alpha = 0.99f)
                        .drawWithCache(GradientDrawWithCache),
                    color = Color(0xFFCB2665), fontSize = 17.sp, lineHeight = 17.sp
                )
                Spacer(Modifier.height(4.dp))
                // The total shows productPrice exactly as it is, with no padding of decimals.
                Text("合计${product.productPrice}元", color = Color(0xFFF1F3FF), fontSize = 12.sp, lineHeight = 12.sp)
            }
        }
        // This uses the same condition as the row's top padding, so the tag always has room above
        // the row.
        if (product.discount_text.isNotEmpty()) {
            // The bottom-start corner is square, so the tag sits flush against the row's left
            // edge.
            Box(
                Modifier
                    .height(18.dp)
                    .background(
                        if (isRedHot) AppColors.hotTagBackground() else AppColors.tagBackground(),
                        shape = RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 12.dp
                        )
                    )
                    .padding(horizontal = 10.dp), contentAlignment = Alignment.Center
            ) {
                // Dark text is used on the hot tag background, and pale text on the normal one.
                Text(
                    product.discount_text,
                    color = if (isRedHot) Color(0xFF1A1614) else Color(0xFFFFF4BF), fontSize = 12.sp
                )
            }
        }
    }
}
