/*
 * Draws a debug border and a coordinate label for each tile the map asks for. The style calls
 * onTileRequested through a custom GeoJSON source. Each request's XYZ row is converted to the
 * configured scheme, and two features are built for it. The features are posted through a
 * main-context coroutine scope. dispose removes the source and cancels that scope.
 */
package com.weather.pangea.mapbox.debug

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.Style
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.mapbox.internal.addCustomGeoJsonSource
import com.weather.pangea.mapbox.internal.mapboxFeatureFromJson
import com.weather.pangea.mapbox.internal.removeSource
import com.weather.pangea.mapbox.internal.setCustomGeoJsonFeature
import com.weather.pangea.mapbox.overlay.jsonObj
import com.weather.pangea.visual.Anchor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

// Custom GeoJSON source that renders a border and a label for every requested tile
class TileLayerGeometrySource(private val id: String,
                              private val scheme: TileScheme,
                              private val size: Size,
                              private val position: Anchor,
                              private val style: Style,
                              mainCoroutineContext: CoroutineContext) {

    /**
     * SupervisorJob keeps one failed feature update from cancelling the others. useImmediate lets
     * a launch that is already on the main thread run without a redispatch.
     */
    private val scope = CoroutineScope(SupervisorJob().plus(mainCoroutineContext.useImmediate()))

    init {
        // The source's tile size comes from the configured width, and every tile request is routed
        // to onTileRequested.
        style.addCustomGeoJsonSource(id, size.width.toInt(), tileCallback = ::onTileRequested)
    }

    /**
     * Traces only the west and north edges as a three-point line (south-west, north-west,
     * north-east), not a closed box.
     */
    private fun createTileBorder(tile: Tile): String {
        val bounds = MercatorProjection.convertToBounds(tile, scheme)
        return jsonObj {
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
    }

    private fun createTileLabel(tile: Tile): String {
        // The text position is found from XYZ rows, so a TMS tile is flipped back first. The label
        // text still shows the scheme's own y.
        val tilePosition = if (scheme == TileScheme.TMS) tile.invertedY() else tile
        val textPosition = tilePosition.getTextPosition(position)

        return jsonObj {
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

    private fun onTileRequested(id: CanonicalTileID) {
        val size = size
        val scheme = scheme
        val z = id.z.toInt()
        // Converts the XYZ row to a TMS row: at z = 2, y = 0 becomes 4 - 0 - 1 = 3.
        val tileY = if (scheme == TileScheme.TMS) {
            (1 shl z) - id.y - 1
        } else {
            id.y.toInt()
        }
        val tile = Tile(id.x.toInt(), tileY, z, size)

        // render tile border and label
        val values = listOf(
            createTileBorder(tile),
            createTileLabel(tile)
        ).map(::mapboxFeatureFromJson)

        // Both features are set in one call under this source's id, with the request id naming the
        // tile they belong to.
        scope.launch {
            style.setCustomGeoJsonFeature(this@TileLayerGeometrySource.id, id, values)
        }
    }

    internal fun dispose() {
        // Cancelling the scope drops feature updates that have not started yet.
        style.removeSource(id)
        scope.cancel()
    }

}
