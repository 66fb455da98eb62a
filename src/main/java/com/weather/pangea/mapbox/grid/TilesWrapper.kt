package com.weather.pangea.mapbox.grid

import com.weather.pangea.core.identityHash
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData

// Wraps a set of tiles so that it is compared and hashed by reference.
internal class TilesWrapper(internal val tiles: Set<DataTile<SunPackedData>>) {

    /**
     * Only an exact TilesWrapper holding the very same set instance is equal.
     */
    override fun equals(other: Any?) =
            this === other || other?.javaClass == TilesWrapper::class.java && tiles === (other as TilesWrapper).tiles

    /**
     * Identity hash matches the reference equality above.
     */
    override fun hashCode() = tiles.identityHash()
}
