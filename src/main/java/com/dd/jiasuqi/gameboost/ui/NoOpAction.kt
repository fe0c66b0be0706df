package com.dd.jiasuqi.gameboost.ui

/**
 * 中文：空操作
 */
val NoOpAction = fun() {}
