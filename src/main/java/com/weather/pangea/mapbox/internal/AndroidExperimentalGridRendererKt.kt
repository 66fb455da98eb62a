/*
 * Build-time switch for the experimental grid renderer, fixed to false here.
 */
package com.weather.pangea.mapbox.internal

internal val FORCE_EXPERIMENTAL_GRID_RENDERER: Boolean = false
