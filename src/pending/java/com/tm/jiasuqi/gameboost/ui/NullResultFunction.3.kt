/*
 * Function value that ignores its argument and always returns null.
 */
package com.tm.jiasuqi.gameboost.ui

val NullResultFunction: (Any?) -> Nothing? = { null }
