package com.dd.jiasuqi.gameboost.ui

import android.content.Context
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig

/**
 * The one-key login page settings: [check] follows the agreement checkbox on that page, and
 * [getHConfig] builds the page look handed to the login manager.
 */
object ConfigUtils {
    var check: Boolean = false

    fun getHConfig(context: Context): ShanYanUIConfig = ShanYanUIConfig()
}
