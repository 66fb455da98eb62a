/*
 * Contract for a debug tile source's life cycle: creation on a style, style loss, updates and
 * disposal.
 */
package com.weather.pangea.mapbox.debug

import com.mapbox.maps.Style

@Suppress("InvalidPackageDeclaration")
internal interface TileLayerSourceManager {
    fun createSource(style: Style)

    fun onStyleGone()

    fun update()

    val updateRecreatesSource: Boolean

    fun dispose()
}
