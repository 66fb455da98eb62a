/*
 * Wraps a Palette so it can be used as a RendererPalette.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.renderer.Palette

internal class BasicRendererPalette(internal val rendererPalette: Palette) : RendererPalette
