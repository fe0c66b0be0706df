/*
 * Requests v2 tool data for a single id and keeps only results whose list is non-empty; exceptions
 * are logged and swallowed.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tm.jiasuqi.gameboost.mode.ToolDataResultV2
import com.tm.jiasuqi.gameboost.util.checkResult
import com.tm.jiasuqi.gameboost.util.logDebug
import kotlin.jvm.internal.Ref

class ToolDataFilterCoroutine(
    private val model: TMMainViewModel,
    private val id: Int,
    private val ref: Ref.ObjectRef<List<ToolDataResultV2>>
) {

    suspend operator fun invoke() {
        try {
            val result = model.api.getToolDataV2(listOf(id))
            // A null or empty response leaves ref untouched.
            result?.checkResult { data ->
                if (!data.isNullOrEmpty()) {
                    // Any non-empty response replaces ref, e.g. three results with one empty list
                    // give two; if every list is empty, ref becomes an empty list.
                    ref.element = data.filter {
                        it.list.isNotEmpty()
                    }
                }
            }
        } catch (e: Exception) {
            "err : ${e.message}".logDebug()
        }
    }
}
