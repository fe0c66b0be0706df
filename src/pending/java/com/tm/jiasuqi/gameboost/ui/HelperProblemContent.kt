/*
 * Draws one row of a lazy list of common problems: the index selects a Problem from the held list,
 * and HelperProblemItem renders it inside a replaceable group. The scope and index change bits are
 * settled first, and the whole row is skipped when both are unchanged.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.tm.jiasuqi.gameboost.mode.CommonProblemData
import kotlin.jvm.internal.Lambda

class HelperProblemContent(
    private val list: List<CommonProblemData.Problem>
) : Function4<LazyItemScope, Int, Composer, Int, Unit>, Lambda<Unit>(4) {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // When changed has nothing under 0xe, the composer decides for the scope: 4 means it
        // changed, 2 means it is the same.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Only 146 = 2 + 16 + 128 skips, with 128 supplied by changed; an index marked changed
        // (32) masks to 162 and redraws.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
                )
            }
            val problem = list[index]
            composer.startReplaceableGroup(-1239889715)
            HelperProblemItem(problem, composer, (dirty and 0xe) shr 3 and 0xe)
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
