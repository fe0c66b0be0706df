/*
 * Wraps a product as a no-argument callback that writes it into selectedProduct.value when
 * invoked.
 */
package com.tm.jiasuqi.gameboost.ui

import com.tm.jiasuqi.gameboost.mode.Product

class SelectProductAction(private val product: Product) : () -> Unit {
    override fun invoke() {
        select(product)
    }

    fun select(product: Product?) {
        selectedProduct.value = product
    }
}
