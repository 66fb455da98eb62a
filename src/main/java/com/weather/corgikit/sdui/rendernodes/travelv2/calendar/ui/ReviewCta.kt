/*
 * Pairs a call-to-action key with named args; isDone defaults to false.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.calendar.ui

data class ReviewCta(
    val key: String,
    val args: Map<String, Any>,
    val isDone: Boolean = false,
)
