package com.syvivex.punyada.content

/** An aarti with its title, deity and text lines; an empty line separates stanzas. */
data class Aarti(val title: String, val deity: String, val lines: List<String>)
