/*
 * Pairs a count with a list of items; the count is a separate field and is never checked against
 * list.size.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class QAListRespData(val count: Int, val list: List<QAListItem>) {
    @Keep
    data class QAListItem(val id: Int, val device: Int, val columns_name: String, val tips: String, val url: String) {
        /**
         * The custom toString prints the label ListData, while equals and hashCode still cover all
         * five fields.
         */
        override fun toString(): String =
            "ListData(id=$id, device=$device, columns_name=$columns_name, tips=$tips, url=$url)"
    }
}
