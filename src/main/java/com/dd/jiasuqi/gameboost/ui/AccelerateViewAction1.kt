/*
 * Defines action1, a no-argument lambda that does nothing when invoked.
 */
package com.dd.jiasuqi.gameboost.ui

val action1 = { }
