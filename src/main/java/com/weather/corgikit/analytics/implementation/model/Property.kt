/*
 * Describes one schema property: its name, its allowed types, whether it must appear and whether
 * it may be null.
 */
package com.weather.corgikit.analytics.implementation.model

data class Property(
    val name: String,
    val type: List<PropertyType>,
    val required: Boolean,
    val nullable: Boolean,
)
