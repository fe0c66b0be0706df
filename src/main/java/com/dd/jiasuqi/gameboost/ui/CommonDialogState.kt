/*
 * Holds the settings for a shared dialog: icon, plain and styled title and body text, button
 * labels and click callbacks, with defaults of a warning icon, empty text and null callbacks.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import com.dd.jiasuqi.gameboost.R

/**
 * Every property is a var with a default, so callers can set only what they need and change fields
 * later; copy and equals include the lambdas, which compare by reference.
 */
data class CommonDialogState(
  var icon: Int = R.mipmap.ic_dialog_warning,
  var title: String = "",
  var colorfulTitle: AnnotatedString = buildAnnotatedString {},
  var posBtnText: String = "确定",
  var negBtnText: String = "取消",
  var context: String = "",
  var colorfulcontext: AnnotatedString = buildAnnotatedString {},
  var contextJumpCloseDialog: Boolean = false,
  var posBtnClick: (() -> Unit)? = null,
  var negBtnClick: (() -> Unit)? = null
)
