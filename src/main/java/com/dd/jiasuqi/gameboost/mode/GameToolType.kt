/*
 * Integer codes for tool types, spaced by ten from 10 to 40.
 */
package com.dd.jiasuqi.gameboost.mode

object GameToolType {
    val TOOL_ACCOUNT = 10
    val TOOL_QQ = 20
    val TOOL_INNER_WEB = 30
    val TOOL_OUT_WEB = 40
}
