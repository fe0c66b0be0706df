package com.dd.jiasuqi.gameboost.ui

/**
 * 打开帮助中心
 */
val openHelper = {
    CustomerServiceHelper.startHelperPage()
}
