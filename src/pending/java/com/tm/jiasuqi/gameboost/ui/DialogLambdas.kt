/*
 * Holds four reassignable composable slots, each defaulting to calling content() on one of
 * DialogBodyLambda, DialogBodyLambda2, DialogBodyLambda3 or DialogBodyLambda4.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.runtime.Composable

object DialogLambdas {


        var lambda1: @Composable () -> Unit = { DialogBodyLambda.content() }

        var lambda2: @Composable () -> Unit = { DialogBodyLambda2.content() }

        var lambda3: @Composable () -> Unit = { DialogBodyLambda3.content() }

        var lambda4: @Composable () -> Unit = { DialogBodyLambda4.content() }
}
