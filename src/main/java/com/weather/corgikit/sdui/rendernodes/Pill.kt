/*
 * Pairs a display label with an id; both are non-null strings.
 */
package com.weather.corgikit.sdui.rendernodes

data class Pill(
    val label: String,
    val id: String,
)
