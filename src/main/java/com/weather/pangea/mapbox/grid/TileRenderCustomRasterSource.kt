/*
 * Keeps one Mapbox custom raster source in step with the current tileset and style. Tileset
 * changes are passed to the rendering host, and the source is created once both a style and a
 * non-null tileset are known.
 */
package com.weather.pangea.mapbox.grid

import com.mapbox.maps.Style
import com.weather.pangea.mapbox.internal.removeSource
import com.weather.pangea.source.Tileset

/**
 * Base class for custom raster source, mostly handling tileset binding and source
 * existence logic.
 */
public abstract class TileRenderCustomRasterSource <RenderingHostT: TilesetBindable> (
    private val sourceId: String,
    val renderingHost: RenderingHostT
) {

    /**
     * Last tileset passed to configure, kept so that a later style can recreate the source from
     * it.
     */
    private var currentTileset: Tileset? = null
    private var mapboxStyle: Style? = null
    /**
     * True once createSource has run on the current style; it is cleared whenever the style is
     * replaced.
     */
    internal var sourceExists: Boolean = false
        private set
    
    /**
     * Returns true only when the tileset differs from the current one by equals. The host is bound
     * before the source is configured, and an equal tileset does no work.
     */
    internal fun bindDisplay(tileset: Tileset?): Boolean {
        if (tileset != currentTileset) {
            renderingHost.bind(tileset)
            configure(tileset)
            return true
        }

        return false
    }

    fun configure(tileset: Tileset?) {
        this.currentTileset = tileset

        val style = mapboxStyle
        
        // The source is created at most once per style; with a null tileset or no style, only the
        // tileset is recorded.
        if (style == null || sourceExists || tileset == null) {
            return
        }

        sourceExists = true
        style.createSource(
            sourceId,
            tileset
        )
    }
    
    internal fun dispose() {
        if (sourceExists && mapboxStyle != null) {
            mapboxStyle?.removeSource(sourceId)
        }
    }

    internal fun updateMapboxStyle(mapboxStyle: Style?) {
        this.mapboxStyle = mapboxStyle
        if (mapboxStyle == null) {
            sourceExists = false
            return
        }

        // A new style has none of this source, so the flag is cleared before the source is
        // recreated from the stored tileset. With no stored tileset, the source waits for the next
        // non-null configure.
        sourceExists = false
        currentTileset?.let { tileset ->
            sourceExists = true
            mapboxStyle.createSource(
                sourceId,
                tileset
            )
        }
    }

    /**
     * Platform specific creation of the custom source.
     */
    abstract fun Style.createSource(
        sourceId: String,
        tileset: Tileset
    )
}
