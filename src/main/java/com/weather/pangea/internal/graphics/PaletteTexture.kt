/*
 * Pairs a palette's texture with the value range and step count behind it.
 */
package com.weather.pangea.internal.graphics

internal class PaletteTexture(
    internal val texture: Texture,
    internal val minimumStep: Double,
    internal val maximumStep: Double,
    internal val steps: Double,
)
