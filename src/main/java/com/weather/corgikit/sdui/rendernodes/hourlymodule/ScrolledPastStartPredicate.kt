/*
 * True only once the hourly list has at least one row.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

internal suspend fun scrolledPastStartPredicate(it: Int) = it > 0
