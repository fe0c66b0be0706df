/*
 * Suspending entry point whose only step is stopping the VPN service.
 */
package com.tm.jiasuqi.gameboost.ui

import vpn.stopVpnService

suspend fun accountDestroyCoroutine() {
    stopVpnService()
}
