/*
 * Maps a list index to the key of the item there.
 */
package com.syvivex.punyada.ui.screens

private class OnboardingItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
