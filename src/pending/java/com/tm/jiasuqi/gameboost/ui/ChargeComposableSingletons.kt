/*
 * Holds three composable lambdas as fixed values, so each is created once and can be passed as a
 * content slot: one hands a bottom sheet's state to render, one adds space at the end of a lazy
 * list, and one shows the empty order history placeholder. None of them keeps state of its own.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.tm.jiasuqi.gameboost.R
import theme.AppColors

internal object ChargeComposableSingletons {
    /**
     * The sheet state is passed on unchanged, and the column scope receiver is not used here.
     */
    val bottomSheetContent: @Composable ColumnScope.(ModalBottomSheetState) -> Unit = { bs ->
        render(bs)
    }

    /**
     * Padding comes before height, so the navigation bar inset is added on top of the 170dp. For
     * example, a 48dp bar gives an item of 218dp, which keeps the last rows clear of the bar.
     */
    val lazyItemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.navigationBarsPadding().height(170.dp))
    }

    /**
     * The empty content description gives the image no spoken label, and the 144dp top padding
     * pushes the image and message well down the list.
     */
    val emptyOrderContent: @Composable LazyItemScope.() -> Unit = {
        Image(
            painter = painterResource(R.mipmap.ic_charge_his_empty),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 144.dp, bottom = 16.dp)
                .size(width = 88.dp, height = 85.dp)
        )
        Text(
            fontWeight = FontWeight.Bold,
            text = "暂无历史订单",
            style = TextStyle(
                color = AppColors.instance.textColor,
                fontSize = 15.sp
            )
        )
    }
}
