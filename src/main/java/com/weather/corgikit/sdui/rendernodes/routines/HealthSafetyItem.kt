/*
 * Pairs an id with a label; data-class equality compares both fields.
 */
package com.weather.corgikit.sdui.rendernodes.routines

data class HealthSafetyItem(
    val id: String,
    val label: String
)
