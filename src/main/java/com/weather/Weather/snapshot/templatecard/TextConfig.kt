/*
 * One configured share text: its label, a style key, and a spacing value.
 */
package com.weather.Weather.snapshot.templatecard

data class TextConfig(
    val label: String,
    val style: String,
    val spacing: Int
)
