/*
 * Declares an empty WebChromeClient subclass that keeps every default callback.
 */
package com.dd.jiasuqi.gameboost.ui

import android.webkit.WebChromeClient

internal class DestoryPicCheckChromeClient : WebChromeClient()
