/*
 * Describes one tool entry. Every field is nullable; title and url default to "", and pos and id
 * default to -1.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ToolData(
  val tool_type: Int?,
  val tool_title: String?,
  val icon_url: String?,
  val context: String?,
  val context2: String?,
  val color: String?,
  val title: String? = "",
  val url: String? = "",
  val pos: Int? = -1,
  val id: Int? = -1
)
