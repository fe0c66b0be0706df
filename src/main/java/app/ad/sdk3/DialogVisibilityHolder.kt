/*
 * Single app-wide Compose state flag for dialog visibility, starting false.
 */
package app.ad.sdk3

import androidx.compose.runtime.mutableStateOf

val dialogVisible = mutableStateOf(false)
