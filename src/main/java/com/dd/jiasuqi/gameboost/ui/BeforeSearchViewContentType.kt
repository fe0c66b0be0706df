/*
 * Maps a grid index to a content type computed only from the string at that index.
 */
package com.dd.jiasuqi.gameboost.ui

class BeforeSearchViewContentType(
    private val contentType: (String) -> Any?,
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
