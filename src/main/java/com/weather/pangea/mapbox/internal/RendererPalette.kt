package com.weather.pangea.mapbox.internal

/**
 * A palette made by MapboxFactory.createPalette, handed back to the layer that colors with it.
 */
interface RendererPalette
