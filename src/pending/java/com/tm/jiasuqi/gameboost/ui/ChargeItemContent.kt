/*
 * Draws one row of a lazy list of charge history entries: the row index picks an entry from the
 * held list, and ChargeHistoryItem renders it inside a replaceable group. Change flags for the
 * scope and index are filled in first, and the row is skipped when neither changed.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.tm.jiasuqi.gameboost.mode.ChargeHistoryData
import kotlin.jvm.internal.Lambda

class ChargeItemContent(
    private val list: List<ChargeHistoryData.ChargeHisItem>
) : Function4<LazyItemScope, Int, Composer, Int, Unit>, Lambda<Unit>(4) {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // Zero bits under 0xe mean the scope's status is unknown, so the composer is asked: 4
        // records changed, 2 records same.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips only at 146 = 2 + 16 + 128, where 128 can come only from changed; a changed scope
        // (4) masks to 144, so the row redraws.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
                )
            }
            val item = list[index]
            composer.startReplaceableGroup(2097740315)
            ChargeHistoryItem(item, composer, (dirty and 0xe) shr 3 and 0xe)
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
