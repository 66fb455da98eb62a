/*
 * Holds font settings: an optional family name plus a weight and a style, both defaulting to
 * NORMAL.
 */
package com.weather.pangea.visual

/**
 * JvmOverloads lets Java callers omit any trailing arguments that have defaults.
 */
public data class Font @JvmOverloads constructor(
    val family: String? = null,
    val weight: FontWeight = FontWeight.NORMAL,
    val style: FontStyle = FontStyle.NORMAL
)
