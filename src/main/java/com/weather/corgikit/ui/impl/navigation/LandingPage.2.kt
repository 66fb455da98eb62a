package com.weather.corgikit.ui.impl.navigation

/** Returns this value when it is configured, otherwise [default]. */
fun String?.configuredOr(default: String): String =
    this?.takeIf { it.isConfigured() } ?: default

/**
 * Adds the entries of [configured] whose values are configured to [this]; a configured key that
 * repeats one of [this] replaces it, an unconfigured one leaves the entry of [this] in place.
 */
fun Map<String, String>.configuredWith(configured: Map<String, String>): Map<String, String> =
    this + configured.filterValues { it.isConfigured() }

/**
 * A real value, as opposed to an empty one or a `[[…]]` placeholder.
 */
fun String.isConfigured(): Boolean = trim().let { v ->
    v.isNotEmpty() && !(v.startsWith("[[") && v.endsWith("]]"))
}
