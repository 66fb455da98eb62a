/*
 * Wraps a renderer Palette so it can be passed as a RendererPalette.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.renderer.Palette

internal class AndroidRendererPalette(
    internal val rendererPalette: Palette
) : RendererPalette
