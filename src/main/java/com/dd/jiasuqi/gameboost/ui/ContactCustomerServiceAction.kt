/*
 * Callback that opens the customer service helper page when invoked.
 */
package com.dd.jiasuqi.gameboost.ui

internal object ContactCustomerServiceAction : () -> Unit {
    override fun invoke() {
        CustomerServiceHelper.startHelperPage()
    }
}
