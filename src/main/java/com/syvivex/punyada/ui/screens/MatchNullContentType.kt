/*
 * Content-type function that ignores its item and always returns null.
 */
package com.syvivex.punyada.ui.screens

private object MatchNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
