/*
 * Gives each server its id as its lazy grid key, ignoring position.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.ServerData

@Suppress("UNUSED_PARAMETER")
private val ServiceItemKeyFirst: (index: Int, item: ServerData.Server) -> Any =
    { index, item ->
        item.id
    }
