/*
 * Records an analytics click, then opens the anti-disconnect tutorial page in a web view.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.goOutWebView

/**
 * 中文：上报点击事件并打开加速防掉线教程页面
 */
val OpenFangdiaoxianTutorial = fun() {
    addSensorsEventV2("my_set_click", mapOf("button" to "加速防掉线教程", "type" to "jump"))
    goOutWebView(fangdiaoxianH5)
}
