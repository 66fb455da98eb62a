/*
 * Immutable value class holding an upsell's ad link, position and display strings; as a data class
 * it gets value equality and copy().
 */
package com.weather.corgikit.sdui.rendernodes

data class UpsellInfo(
    val adLink: String,
    val adPosition: Int,
    val adTitle: String,
    val linkText: String,
    val actionTitle: String,
)
