package com.weather.pangea.source.raster

import android.graphics.Bitmap
import com.weather.pangea.core.Disposable
import com.weather.pangea.data.DataTile
import com.weather.pangea.source.Tileset

/**
 * Allows you to use your own logic to load tiles without having to implement [Source].
 */
public interface CustomRasterSourceDelegate : Disposable {
    /**
     * Called by CustomRasterSource.dispose after that source has cancelled its scope and completed
     * its tile support.
     */
    override fun dispose()

    override val isDisposed: Boolean

    /**
     * Initialize the delegate, this must return a non null [Tileset] before it can be used by
     * the [CustomRasterSource].
     *
     * @return the [Tileset] or null if the initialization fails.
     */
    public suspend fun initialize(): Tileset?

    /**
     * Load a tile of raster data.
     */
    public suspend fun loadTile(tile: DataTile<Bitmap>): Bitmap?
}
