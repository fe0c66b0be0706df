/*
 * Holds an id, os, status, ad name and type fields, and a list of nested AdSource entries.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class ADIdsResp(val id: Int,
                     val os: String,
                     val status: Int,
                     val ad_name: Int,
                     val ad_type: Int,
                     val ad_id: String,
                     val source: List<AdSource>)
{
    /**
     * isChoose is a mutable constructor property defaulting to false, so flipping it changes that
     * AdSource's equals and hashCode.
     */
    @Keep
    @StabilityInferred(parameters = 0)
    data class AdSource(val ad_source: Int,
                        val ad_id: String,
                        var isChoose:Boolean =false)
}
