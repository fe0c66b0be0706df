package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerScope

/**
 * Pager page content is taken from allGamesLambda1 and held in a top-level val, so every
 * composition reuses one lambda instance.
 */
internal val lambda_1: @Composable PagerScope.(Int) -> Unit = allGamesLambda1

/**
 * The grid spacer lambdas are kept as separate values, each 30 dp tall. Merging them would change
 * which instance each call site receives.
 */
internal val lambda_2: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.height(30.dp))
}

internal val lambda_3: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.height(30.dp))
}

internal val lambda_4: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.height(30.dp))
}

internal val lambda_5: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.height(30.dp))
}

/**
 * These list spacers are 24 dp, and the last one is 20 dp.
 */
internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
}

internal val lambda_7: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
}

internal val lambda_8: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
}

internal val lambda_9: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(20.dp))
}
