package com.dd.jiasuqi.gameboost.ui

class ItemsIndexedContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Returns null for every valid index, so all rows share one content type.
     */
    override fun invoke(index: Int): Any? {
        // The item is read but no content type is assigned
        items[index]
        return null
    }
}
