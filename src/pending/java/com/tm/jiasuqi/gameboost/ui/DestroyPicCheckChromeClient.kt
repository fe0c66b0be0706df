/*
 * Subclasses WebChromeClient without overriding anything, so all callbacks keep their default
 * behaviour.
 */
package com.tm.jiasuqi.gameboost.ui

import android.webkit.WebChromeClient

class DestroyPicCheckChromeClient : WebChromeClient()
