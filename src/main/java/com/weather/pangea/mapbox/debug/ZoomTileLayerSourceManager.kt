/*
 * Draws a tile border and a coordinate label for every tile in the map's current region. All
 * features go into one GeoJSON FeatureCollection that replaces the source data on each update.
 * createSource must run first, because it stores the style that update relies on. onStyleGone
 * clears that style, so update and dispose do nothing until createSource runs again. Since updates
 * refresh the data in place, updateRecreatesSource is false.
 */
package com.weather.pangea.mapbox.debug

import com.mapbox.maps.Style
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.layer.debug.TileLayer
import com.weather.pangea.map.MapRegion
import com.weather.pangea.mapbox.AbstractMapboxViewport
import com.weather.pangea.mapbox.internal.addGeoJsonSource
import com.weather.pangea.mapbox.internal.removeSource
import com.weather.pangea.mapbox.internal.updateGeoJson
import com.weather.pangea.mapbox.overlay.jsonObj
import kotlin.math.roundToInt

internal class ZoomTileLayerSourceManager(private val map: AbstractMapboxViewport, private val layer: TileLayer) : TileLayerSourceManager {

    private var style: Style? = null

    override val updateRecreatesSource: Boolean
        get() = false

    private fun updateGeometry(style: Style, region: MapRegion) {
        // A 512-pixel tile spans two 256-pixel tiles, so the tile zoom is one below the map zoom.
        // For example, map zoom 5.6 gives z = 5 with 512 tiles and z = 6 with any other size.
        val z = (if (layer.size == Tile.SIZE_512) region.zoomLevel - 1 else region.zoomLevel).roundToInt()
        // The tiles use the layer's scheme, so each later bounds or position conversion must pass
        // the same scheme.
        val tiles = MercatorProjection.calculateTiles(region.bounds, z, layer.size.width.toInt(), layer.scheme, ::Tile)
        val json = jsonObj {
            with("type", "FeatureCollection")
            "features".withArray {
                for (tile in tiles) {
                    val bounds = MercatorProjection.convertToBounds(tile, layer.scheme).normalized()
                    // The text position is found from XYZ rows, so a TMS tile is flipped back
                    // first. The label text still shows the scheme's own y.
                    val tilePosition = if (layer.scheme == TileScheme.TMS) tile.invertedY() else tile
                    val textPosition = tilePosition.getTextPosition(layer.position)
                    appendObj {
                        with("type", "Feature")
                        "properties".withObj {
                            with("type", "tile-bounds")
                        }
                        "geometry".withObj {
                            with("type", "LineString")
                            "coordinates".withArray {
                                appendArray {
                                    append(bounds.west)
                                    append(bounds.south)
                                }
                                appendArray {
                                    append(bounds.west)
                                    append(bounds.north)
                                }
                                appendArray {
                                    append(bounds.east)
                                    append(bounds.north)
                                }
                            }
                        }
                    }
                    appendObj {
                        with("type", "Feature")
                        "properties".withObj {
                            with("type", "tile-label")
                            with("text-field", "${tile.x},${tile.y},${tile.z}")
                        }
                        "geometry".withObj {
                            with("type", "Point")
                            "coordinates".withArray {
                                append(textPosition.longitude)
                                append(textPosition.latitude)
                            }
                        }
                    }
                }
            }
        }
        // The whole collection is sent at once, so tiles that have left the region disappear on
        // this update.
        style.updateGeoJson(layer.id, json)
    }

    override fun createSource(style: Style) {
        this.style = style
        val emptyFeatureCollection = """{
   "type" : "FeatureCollection",
   "features": [ ]
}"""
        // The source starts with an empty collection so that it exists before the first geometry
        // is computed right after.
        style.addGeoJsonSource(layer.id, emptyFeatureCollection)
        updateGeometry(style, map.region)
    }

    override fun onStyleGone() {
        // Drops the style so later updates skip it. dispose then has no source to remove.
        style = null
    }

    override fun dispose() {
        style?.let {
            it.removeSource(layer.id)
        }
    }
    override fun update() {
        val style = style
        // Without a style, the update is ignored rather than queued.
        if (style != null) {
            updateGeometry(style, map.region)
        }
    }
}
