package com.dd.jiasuqi.gameboost.ad.splash

object SplashUtils {
    /**
     * The fallback ad network a splash request may name for when the mediation config has not
     * loaded yet. No fallback network is set up for this app, so there is none.
     */
    fun getGMNetworkRequestInfo(): Any? = null
}
