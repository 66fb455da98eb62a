/*
 * Checks whether any airport in a list has content; an empty list gives false.
 */
package com.weather.corgikit.sdui.rendernodes.travel.tripswitcher

import kotlinx.collections.immutable.ImmutableList

fun ImmutableList<AirportItem>.hasValues():
    Boolean = any { it.hasValues() }
