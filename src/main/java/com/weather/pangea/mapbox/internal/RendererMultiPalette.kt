package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.Disposable

/**
 * The palettes of a multi-palette layer, made by MapboxFactory.createPalettes.
 */
interface RendererMultiPalette : Disposable
