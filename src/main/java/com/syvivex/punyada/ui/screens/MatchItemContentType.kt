/*
 * Maps a list index to the content type of the item at that index.
 */
package com.syvivex.punyada.ui.screens

private class MatchItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
