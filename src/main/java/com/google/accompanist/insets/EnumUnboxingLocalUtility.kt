/*
 * Two static helpers: one null-checks a WindowInsets companion, opens a replaceable composition
 * group and reports whether tracing is active; the other labels an Int side code.
 */
package com.google.accompanist.insets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import kotlin.jvm.internal.Intrinsics

public object EnumUnboxingLocalUtility {

  @JvmStatic
  public fun startGroupAndCheckTracing(companion: WindowInsets.Companion?, parameterName: String, composer: Composer, key: Int): Boolean {
    // A null companion throws here, naming parameterName, before any group is opened.
    Intrinsics.checkNotNullParameter(companion, parameterName)
    // The caller must close this group with a matching endReplaceableGroup on the same composer.
    composer.startReplaceableGroup(key)
    return isTraceInProgress()
  }

  // Unboxed side values start at 1; any other value maps to "null".
  @JvmStatic
  public fun stringValueOf(side: Int): String {
    // For example, 2 fails the first test and returns "Right".
    if(side == 1) return "Left"; if(side == 2) return "Right"; return "null" }

}
