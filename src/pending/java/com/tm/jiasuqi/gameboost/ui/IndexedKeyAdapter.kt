package com.tm.jiasuqi.gameboost.ui

private class IndexedKeyAdapter<T>(private val items: List<T>) : (Int) -> Any? {
    // Items have no content type; only the index lookup is done.
    override fun invoke(index: Int): Any? {
        // Kept so a bad index still throws; the result is always null.
        items[index]
        return null
    }
}
