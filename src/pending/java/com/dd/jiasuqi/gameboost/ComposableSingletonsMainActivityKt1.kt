/*
 * Composable wrapper that calls NavInit directly and provides no navigation controller itself.
 */
package com.dd.jiasuqi.gameboost

import androidx.compose.runtime.Composable

@Composable
fun ComposableSingletonsMainActivityKt1() {
    NavInit()
}
