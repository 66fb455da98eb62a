/*
 * Holds a Mapbox location component plugin together with an Android Context, both internal.
 */
package com.weather.pangea.mapbox.internal

import android.content.Context
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.weather.pangea.core.InternalPangeaApi

@InternalPangeaApi
class MapboxLocationPlugin(
    internal val plugin: LocationComponentPlugin,
    internal val context: Context,
)
