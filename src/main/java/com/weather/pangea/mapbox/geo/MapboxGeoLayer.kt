package com.weather.pangea.mapbox.geo

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.nextId
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerAdapter
import kotlin.time.Instant

/**
 * A [Layer] that references existing layers of the Mapbox map style.
 * @param basemapLayerIds A list of layer ID's as they are known by the style of the map.
 */
public class MapboxGeoLayer @OptIn(InternalPangeaApi::class) public constructor(
    public val basemapLayerIds: List<String>,
    id: String,
    opacity: Double = 1.0,
    zoomRange: DoubleRange = DEFAULT_ZOOM_RANGE,
    timeRange: ComparableRange<Instant> = DEFAULT_TIME_RANGE,
    slidingEnabled: Boolean = true,
) : Layer(
    id,
    opacity,
    zoomRange,
    timeRange,
    slidingEnabled,
) {

    /**
     * Creates a [MapboxGeoLayer] with a generated ID and default settings.
     * @param basemapLayerIds A list of layer ID's as they are known by the style of the map.
     */
    public constructor(
        basemapLayerIds: List<String>
    ) : this(basemapLayerIds, id = nextId("geo-layer"))


    /**
     * Creates a [MapboxGeoLayer] configured by the given [options].
     * @param basemapLayerIds A list of layer ID's as they are known by the style of the map.
     */
    public constructor(
        basemapLayerIds: List<String>,
        options: MapboxGeoLayerOptions
    ) : this(
        basemapLayerIds,
        id = options.id ?: nextId("geo-layer"),
        opacity = options.opacity,
        zoomRange = options.zoomRange,
        timeRange = options.timeRange,
        slidingEnabled = options.slidingEnabled
    )

    /**
     * The setter is internal, so only this module attaches an adapter.
     */
    @InternalPangeaApi
    override var adapter: LayerAdapter? = null
        internal set

    /**
     * The adapter is disposed before the base layer.
     */
    override fun dispose() {
        adapter?.dispose()
        // Clearing the reference means a repeated dispose finds no adapter and disposes it only
        // once.
        adapter = null
        super.dispose()
    }
}
