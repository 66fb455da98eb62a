package com.weather.pangea.mapbox.raster

import android.graphics.Bitmap
import com.weather.pangea.data.DataTile
import com.weather.pangea.mapbox.custom.raster.CustomRasterSource
import com.weather.pangea.source.Tileset

/**
 * Renders the data of a tileset once the displayed tileset matches it.
 * When the displayed tileset moves away from the shown data tileset, the shown data is cleared.
 */
class TilesetRenderer(
    private val source: CustomRasterSource
) {
    private var data: List<DataTile<Bitmap>> = emptyList()
    private var dataTileset: Tileset? = null

    /**
     * Show the dataTileset when displayTileset has switched to the same.
     */
    internal fun show(displayTileset: Tileset?, dataTileset: Tileset?, data: List<DataTile<Bitmap>>) {
        // Also matches when both are null, and then the given data is shown.
        if (displayTileset == dataTileset) {
            this.data = data
            this.dataTileset = dataTileset
            source.updateTiles(this.dataTileset, this.data)
        } else if (displayTileset != this.dataTileset && this.dataTileset != null) {
            this.data = emptyList()
            this.dataTileset = null
            source.updateTiles(this.dataTileset, this.data)
        }
    }
}
