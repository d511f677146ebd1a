/*
 * Content-type function that ignores its item and always returns null.
 */
package com.syvivex.punyada.ui.screens

private object OnboardingNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
