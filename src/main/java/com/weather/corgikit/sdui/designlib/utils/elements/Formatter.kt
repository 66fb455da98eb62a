/*
 * Pairs a formatter name with a list of Type values held in format.
 */
package com.weather.corgikit.sdui.designlib.utils.elements

data class Formatter(
    val name: String,
    val format: List<Type>,
)
