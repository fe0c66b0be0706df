/*
 * Shows one fixed toast message and does nothing else when called.
 */
package app.boost.viewmodel

import app.util.showToast

suspend fun wechatPayOrderFailToast() {
    showToast("获取订单失败")
}
