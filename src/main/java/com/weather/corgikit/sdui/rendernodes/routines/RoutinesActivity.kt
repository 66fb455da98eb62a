/*
 * Pairs an activity id with its display name.
 */
package com.weather.corgikit.sdui.rendernodes.routines

data class RoutinesActivity(
    val id: String,
    val name: String
)
