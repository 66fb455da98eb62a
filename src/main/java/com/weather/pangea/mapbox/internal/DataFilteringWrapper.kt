/*
 * Adapts a renderer DataFiltering to RendererDataFiltering by casting the loosely typed arguments
 * and forwarding them.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.renderer.DataFiltering
import com.weather.pangea.renderer.InterpolationMode

internal class DataFilteringWrapper(private val filtering: DataFiltering) : RendererDataFiltering {
    override fun changeDataInterpolation(mode: Any) {
        filtering.setDataInterpolation(mode as InterpolationMode)
    }

    override fun setFilter(dataFilter: DataFilter?) {
        // Null clears the filter; anything other than a BasicDataFilter makes the cast throw.
        if (dataFilter == null) filtering.clearDataFilter()
        else filtering.setDataFilter((dataFilter as BasicDataFilter).filter)
    }
}
