/*
 * Callback that writes the captured product into the shared selectedProduct holder when invoked.
 */
package com.tm.jiasuqi.gameboost.ui

import com.tm.jiasuqi.gameboost.mode.Product

class SelectProductAction(private val product: Product) : () -> Unit {

    override fun invoke() {
        selectProduct()
    }

    private fun selectProduct() {
        selectedProduct.value = product
    }
}
