/*
 * Holds an index and, when invoked, suspends on choujiang(index).
 */
package com.dd.jiasuqi.gameboost.ui

class PubgChoujiangJob(private val index: Int) {
    suspend operator fun invoke() {
        choujiang(index)
    }
}
