/*
 * Gives a feature name its own type, stored as a string.
 */
package com.weather.corgikit.growthbook

@JvmInline
value class Feature(val name: String)
