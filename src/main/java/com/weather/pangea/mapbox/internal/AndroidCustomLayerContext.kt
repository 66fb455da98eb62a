/*
 * Adds the Mapbox CustomLayerHost to the shared CustomLayerContext contract.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.CustomLayerHost

internal interface AndroidCustomLayerContext : CustomLayerContext {

    val host: CustomLayerHost

}
