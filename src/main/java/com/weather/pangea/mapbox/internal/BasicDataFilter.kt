/*
 * Wraps a renderer data filter that DataFilteringWrapper unwraps; close() forwards to it.
 */
package com.weather.pangea.mapbox.internal

import com.weather.pangea.renderer.DataFilter as InternalDataFilter

internal class BasicDataFilter(internal val filter: InternalDataFilter): DataFilter {
    override fun close() { filter.close() }
}
