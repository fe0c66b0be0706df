/*
 * Three singleton states; a when over them needs no else branch.
 */
package com.dd.jiasuqi.gameboost.ui

sealed class BoxStatus {
    object WAITE_OPEN : BoxStatus()
    object OPEN : BoxStatus()
    object CLOSE : BoxStatus()
}
