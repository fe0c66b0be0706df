/*
 * Holds an empty click action; invoking it has no effect.
 */
package com.dd.jiasuqi.gameboost.ui

internal val AccUpdateActionFirst: () -> Unit = {
}
