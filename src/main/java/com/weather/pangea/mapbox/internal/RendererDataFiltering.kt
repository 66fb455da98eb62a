/*
 * Lets a layer take an optional data filter and change its data interpolation.
 */
package com.weather.pangea.mapbox.internal

interface RendererDataFiltering {
    fun setFilter(dataFilter: DataFilter?)

    fun changeDataInterpolation(mode: Any)
}
