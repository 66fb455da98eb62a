/*
 * Connects the generic map viewport to a Mapbox `Style`. Layer adapters are placed in bottom,
 * middle and top layer groups under one root group, and the current style is passed to every
 * adapter. Assigning `style` drives most of the work: a new style gets the projection, images,
 * layer groups, terrain, sky and any Standard basemap configuration, and the old style is
 * destroyed. `changeBasemap` either only applies options, reconfigures the current style when the
 * URI is unchanged, or clears the style and loads a new one through the subclass's `loadStyle`.
 * Changes to projection, draping, terrain and sky are published through event sources that
 * `dispose` completes.
 */
package com.weather.pangea.mapbox

import com.mapbox.geojson.Feature
import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.Style
import com.weather.pangea.core.Bounds
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.Point
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.definedOf
import com.weather.pangea.core.event
import com.weather.pangea.core.getOrDefault
import com.weather.pangea.core.languageCode
import com.weather.pangea.core.localeFor
import com.weather.pangea.core.nullableSubscribe
import com.weather.pangea.core.undefined
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.background.BackgroundLayer
import com.weather.pangea.layer.debug.GraticuleLayer
import com.weather.pangea.layer.debug.MeridianLayer
import com.weather.pangea.layer.debug.TileLayer
import com.weather.pangea.layer.grid.GridLayer
import com.weather.pangea.layer.grid.PackedLayer
import com.weather.pangea.layer.heatmap.HeatmapLayer
import com.weather.pangea.layer.image.ImageLayer
import com.weather.pangea.layer.overlay.ShapeLayer
import com.weather.pangea.layer.particle.ParticleLayer
import com.weather.pangea.layer.radar.RadarLayer
import com.weather.pangea.layer.raster.RasterLayer
import com.weather.pangea.layer.vector.VectorLayer
import com.weather.pangea.map.AutomationOptions
import com.weather.pangea.map.ExportOptions
import com.weather.pangea.map.ImportOptions
import com.weather.pangea.map.MapBehaviorsOptions
import com.weather.pangea.map.MapProjection
import com.weather.pangea.map.MapRegion
import com.weather.pangea.map.MapViewport
import com.weather.pangea.map.MapViewportOptions
import com.weather.pangea.map.toOptions
import com.weather.pangea.mapbox.background.MapboxBackgroundAdapter
import com.weather.pangea.mapbox.debug.MapboxGraticuleAdapter
import com.weather.pangea.mapbox.debug.MapboxMeridianAdapter
import com.weather.pangea.mapbox.debug.MapboxTileAdapter
import com.weather.pangea.mapbox.geo.MapboxGeoAdapter
import com.weather.pangea.mapbox.geo.MapboxGeoLayer
import com.weather.pangea.mapbox.grid.ExperimentalTiledGridAdapter
import com.weather.pangea.mapbox.grid.MapboxGridContourAdapter
import com.weather.pangea.mapbox.grid.MapboxTiledMultiPaletteGridAdapter
import com.weather.pangea.mapbox.grid.MapboxTiledPackedAdapter
import com.weather.pangea.mapbox.grid.MapboxTiledRasterGridAdapter
import com.weather.pangea.mapbox.heatmap.MapboxHeatmapAdapter
import com.weather.pangea.mapbox.image.MapboxImageAdapter
import com.weather.pangea.mapbox.internal.FORCE_EXPERIMENTAL_GRID_RENDERER
import com.weather.pangea.mapbox.internal.addImage
import com.weather.pangea.mapbox.internal.addRasterDemSource
import com.weather.pangea.mapbox.internal.destroy
import com.weather.pangea.mapbox.internal.getImportConfigDefaults
import com.weather.pangea.mapbox.internal.layerIds
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.sky
import com.weather.pangea.mapbox.internal.terrain
import com.weather.pangea.mapbox.internal.removeAtmosphere
import com.weather.pangea.mapbox.internal.removeImageById
import com.weather.pangea.mapbox.internal.removeTerrain
import com.weather.pangea.mapbox.internal.removeTerrainSource
import com.weather.pangea.mapbox.internal.setAtmosphere
import com.weather.pangea.mapbox.internal.setProjection
import com.weather.pangea.mapbox.internal.setTerrain
import com.weather.pangea.mapbox.overlay.MapboxShapeAdapter
import com.weather.pangea.mapbox.overlay.NonThrottleSourceThrottle
import com.weather.pangea.mapbox.overlay.SourceThrottle
import com.weather.pangea.mapbox.particle.MapboxSpeedDirectionParticlePullAdapter
import com.weather.pangea.mapbox.particle.ParticleTiled
import com.weather.pangea.mapbox.particle.SpeedDirectionExperimentalParticleAdapter
import com.weather.pangea.mapbox.particle.UVExperimentalParticleAdapter
import com.weather.pangea.mapbox.radar.MapboxRadarAdapter
import com.weather.pangea.mapbox.raster.MapboxRasterAdapter
import com.weather.pangea.mapbox.raster.RasterAdapterMode
import com.weather.pangea.mapbox.serialization.AttributionDto
import com.weather.pangea.mapbox.serialization.CompassDto
import com.weather.pangea.mapbox.serialization.FontFaceDto
import com.weather.pangea.mapbox.serialization.ImportOptionsDto
import com.weather.pangea.mapbox.serialization.LogoDto
import com.weather.pangea.mapbox.serialization.NullForUndefined
import com.weather.pangea.mapbox.serialization.ScaleBarDto
import com.weather.pangea.mapbox.serialization.encode
import com.weather.pangea.mapbox.serialization.toBasemapDto
import com.weather.pangea.mapbox.serialization.toDto
import com.weather.pangea.mapbox.sky.MapboxSky
import com.weather.pangea.mapbox.terrain.MapboxTerrain
import com.weather.pangea.mapbox.vector.MapboxVectorAdapter
import com.weather.pangea.source.Tiled
import com.weather.pangea.source.grid.GridSource
import com.weather.pangea.source.grid.TiledGridSource
import com.weather.pangea.source.particle.SpeedDirectionParticleSource
import com.weather.pangea.source.particle.UVParticleSource
import com.weather.pangea.time.currentTime
import com.weather.pangea.visual.BLACK
import com.weather.pangea.visual.GridContourStyle
import com.weather.pangea.visual.GridRasterStyle
import com.weather.pangea.visual.PackedContourStyle
import com.weather.pangea.visual.PackedRasterStyle
import com.weather.pangea.visual.WHITE
import com.weather.pangea.visual.colorOfInt
import kotlin.coroutines.CoroutineContext
import kotlin.math.nextUp
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers

/**
 * Mapbox-specific implementation of `MapViewport`.
 */
abstract class AbstractMapboxViewport(
    initialRegion: MapRegion,
    mapboxOptions: MapboxViewportOptions,
    mapOptions: MapViewportOptions,
    density: Double
): MapViewport(initialRegion, mapOptions, density) {
    /**
     * Baseline Standard basemap, read back from the style before any options are applied;
     * `applyBasemapSettings` reapplies it before applying new Standard options on the same style.
     */
    internal var standardBasemapDefault: MapboxBasemapStandard? = null
    /**
     * Coroutine context given to the tiled, raster, tile and radar adapters; it is
     * `Dispatchers.Main` when the map options give none.
     */
    internal val mainCoroutineContext: CoroutineContext = mapOptions.coroutineContext ?: Dispatchers.Main
    /**
     * Created lazily, on first use by the locale or world-view listener.
     */
    private val settingsService by lazy { mapboxFactory.createMapboxSettingsService() }
    private val bottomLayerGroup = LayerGroup()
    private val middleLayerGroup = LayerGroup()
    private val topLayerGroup = LayerGroup()
    /**
     * The children are added bottom, middle, top, so the order of the root group follows slot
     * stacking, and `addToStyle`/`clearStyle` on the root reach every layer.
     */
    internal val allLayersGroup = LayerGroup().apply {
        addChild(bottomLayerGroup)
        addChild(middleLayerGroup)
        addChild(topLayerGroup)
    }
    /**
     * True when the options leave terrain undefined: the next style then takes its terrain from
     * the style, or from DEFAULT_TERRAIN for Standard basemaps. When terrain was given explicitly,
     * that one style load skips the adoption and sets the flag back to true.
     */
    internal var shouldUpdateTerrain = mapboxOptions.terrain.undefined
    /**
     * Same rule as `shouldUpdateTerrain`, applied to the sky.
     */
    internal var shouldUpdateSky = mapboxOptions.sky.undefined
    private val crossSourceCollisions = mapboxOptions.crossSourceCollisions
    /**
     * Whether the sky was set explicitly and not taken from a style; `toDto` and `toState` include
     * the sky only when this is true.
     */
    internal var isSkySet = mapboxOptions.sky.defined
    /**
     * Exported as the zoom range by `toDto` and `toState`.
     */
    var zoomRangeField = mapOptions.zoomRange
    var fonts = mapboxOptions.fonts
        private set
    internal val backgroundContext = mapboxOptions.backgroundContext
    private val projectSource = createEventSource<MapProjection>()
    // Set through MapViewport's setProjection: a var's setter would have the same JVM signature.
    private var projectionValue by event(projectSource, mapOptions.projection)
    override val projection: MapProjection get() = projectionValue

    override fun setProjection(projection: MapProjection) {
        projectionValue = projection
    }
    private val drapingRequiredSource = createEventSource<Boolean>()
    /**
     * True under the globe projection or while terrain is present (see `determineDrapingNeed`);
     * each change is published on `drapingRequiredChanged`.
     */
    internal var isDrapingRequired: Boolean by event(drapingRequiredSource, false)
    private val changedTerrainSource = createEventSource<Maybe<MapboxTerrain>>()
    /**
     * An undefined option and an explicit null both start with no terrain; `shouldUpdateTerrain`
     * records which of the two it was.
     */
    var terrain: MapboxTerrain? = mapboxOptions.terrain.getOrDefault(null)
        private set
    private val skySource = createEventSource<Maybe<MapboxSky>>()
    var sky: MapboxSky? = mapboxOptions.sky.getOrDefault(null)
        private set
    /**
     * Import config defaults of the "basemap" import, read from each new Standard style before the
     * Standard basemap is read or configured.
     */
    internal var standardBasemapConfigDefault: Map<String, String> = emptyMap()

    private val projectionDisposable: Disposable
    /**
     * Acts only when the value really changes. Setting it to null clears every layer from the
     * style and passes null to the adapters. Setting a new style rebuilds the state on it. In both
     * cases the old style is destroyed last.
     */
    var style: Style? by Delegates.observable(null) { _, oldValue, newValue ->
        if (newValue != oldValue) {
            if (newValue == null) {
                isDrapingRequired = determineDrapingNeed()
                allLayersGroup.clearStyle()
                updateAllLayers()
            } else {
                // Projection and images are applied first, so they are already on the style when
                // the layer groups are added.
                newValue.setProjection(projection.toMapbox())
                images.entries.forEach { newValue.addImage(it.key, it.value) }
                allLayersGroup.addToStyle(newValue, null)
                val isStandard = basemap is MapboxBasemapStandard || basemap is MapboxBasemapStandardOptions
                if (shouldUpdateTerrain) {
                    // Standard basemaps use the fixed default terrain; other basemaps take
                    // whatever terrain the loaded style declares.
                    updateTerrain(if (isStandard) DEFAULT_TERRAIN else newValue.terrain)
                } else {
                    shouldUpdateTerrain = true
                }
                if (shouldUpdateSky) {
                    // A sky taken from the style is not an explicit setting, so `isSkySet` is
                    // cleared when it changes.
                    updateSky(if (isStandard) DEFAULT_SKY else newValue.sky) { isSkySet = false }
                } else {
                    shouldUpdateSky = true
                }
                // Terrain may have changed just above, so draping is recomputed before the
                // adapters receive the new style.
                isDrapingRequired = determineDrapingNeed()
                updateAllLayers()

                when (val basemapValue = basemap) {
                    is MapboxBasemapStandard, is MapboxBasemapStandardOptions -> {
                        standardBasemapConfigDefault = newValue.getImportConfigDefaults("basemap")
                        when (basemapValue) {
                            is MapboxBasemapStandard -> {
                                // The basemap as the style reports it before configuration becomes
                                // the baseline that later option changes start from.
                                standardBasemapDefault = newValue.readStandardBasemap(
                                    basemapValue.source,
                                    standardBasemapConfigDefault
                                )
                                newValue.configureStandard(basemapValue, standardBasemapConfigDefault)
                            }

                            is MapboxBasemapStandardOptions -> {
                                // Falls back to the Mapbox Standard style URI when the options
                                // name no source.
                                val newSource = basemapValue.source ?: "mapbox://styles/mapbox/standard"
                                standardBasemapDefault = newValue.readStandardBasemap(
                                    newSource,
                                    standardBasemapConfigDefault
                                )
                                // Options are applied to the style and then read back, so the
                                // stored basemap is the complete result and not only the partial
                                // options.
                                newValue.configureStandardOptions(basemapValue)
                                val updated = newValue.readStandardBasemap(
                                    newSource,
                                    standardBasemapConfigDefault
                                )
                                configureBasemap(updated)
                            }
                        }
                    }
                }
            }
            // The old style is destroyed only after the new one is fully set up, and also when
            // switching to null.
            oldValue?.destroy()
        }
    }

    init {
        // The initial basemap is stored before any listener is subscribed.
        configureBasemap(mapOptions.basemapOrDefault)
        // Keeps the current style's projection and the draping flag in step with projection
        // changes; `dispose` removes this subscription.
        projectionDisposable = projectionChanged.subscribe { proj ->
            style?.let { style -> style.setProjection(proj.toMapbox()) }
            isDrapingRequired = determineDrapingNeed()
        }
        initializeImageListeners()
        initializeLocaleListener()
        initializeWorldViewListener()
    }

    /**
     * Used when the new basemap shares the current style URI, so the loaded style is reconfigured
     * in place instead of being reloaded.
     */
    private fun applyBasemapSettings(
        normalizedBasemap: Any,
        currentStyle: Style?,
        uri: String,
        options: MapboxBasemapOptions
    ) {
        when (normalizedBasemap) {
            is MapboxBasemapStandardOptions -> {
                if (currentStyle != null) {
                    // The recorded baseline is applied first, then the new options, then the
                    // combined result is read back. Without a style, the options are only stored.
                    standardBasemapDefault?.let { basemap ->
                        currentStyle.configureStandard(basemap, standardBasemapConfigDefault)
                    }
                    currentStyle.configureStandardOptions(normalizedBasemap)
                    val updated = currentStyle.readStandardBasemap(
                        uri,
                        standardBasemapConfigDefault
                    )
                    configureBasemap(updated)
                } else {
                    configureBasemap(normalizedBasemap)
                }
            }

            is MapboxBasemapStandard -> {
                configureBasemap(normalizedBasemap)
                if (currentStyle != null) {
                    currentStyle.configureStandard(normalizedBasemap, standardBasemapConfigDefault)
                }
            }

            else -> {
                configureBasemap(normalizedBasemap)
            }
        }
        // The changing state is cleared before `applyOptions`, because `changeTerrain` and
        // `changeSky` do nothing while a basemap change is in progress.
        setBasemapChangingState(false)
        applyOptions(options)
    }

    /**
     * Only defined values are applied: an undefined terrain or sky keeps the current one, and a
     * defined null removes it.
     */
    private fun applyOptions(options: MapboxBasemapOptions) {
        if (options.terrain.defined) {
            changeTerrain(options.terrain.get())
        }
        if (options.sky.defined) {
              changeSky(options.sky.get())
        }
    }

    /**
     * Removes both the terrain and its raster DEM source from the current style; does nothing when
     * there is no style.
     */
    private fun clearStyleTerrain() {
        style?.let { style ->
            style.removeTerrainSource()
            style.removeTerrain()
        }
    }

    /**
     * Classic basemaps give each slot group the id at which that slot ends in the basemap; any
     * other basemap clears the three ids.
     */
    internal fun configureBasemap(basemap: Any) {
        setBasemapTo(basemap)
        when (basemap) {
            is MapboxBasemapClassic -> {
                topLayerGroup.topId = basemap.topEndId
                middleLayerGroup.topId = basemap.middleEndId
                bottomLayerGroup.topId = basemap.bottomEndId
            }
            else -> {
                topLayerGroup.topId = null
                middleLayerGroup.topId = null
                bottomLayerGroup.topId = null
            }
        }
    }

    /**
     * For example, Mercator with no terrain gives false, and adding terrain or switching to the
     * globe makes it true.
     */
    internal fun determineDrapingNeed(): Boolean = projection == MapProjection.GLOBE || terrain != null

    private fun findLayerGroup(fromSlot: LayerSlot): LayerGroup {
        return when (fromSlot) {
            LayerSlot.BOTTOM -> bottomLayerGroup
            LayerSlot.MIDDLE -> middleLayerGroup
            LayerSlot.TOP -> topLayerGroup
        }
    }

    /**
     * Tiled contour grids use the experimental renderer when the layer asks for it, otherwise the
     * standard contour adapter.
     */
    private fun initializeContourGridLayerForMap(source : GridSource, gridLayer : GridLayer<GridContourStyle>) {
        gridLayer.adapter = when (source) {
            is TiledGridSource -> {
                if (gridLayer.experimentalRender)
                {
                    ExperimentalTiledGridAdapter(this, gridLayer, source)
                    { ctx, sty -> mapboxFactory.createContourGridRenderer(ctx, sty)}

                } else {
                    MapboxGridContourAdapter(this, gridLayer, source, mainCoroutineContext)
                }
            }
        }
    }

    /**
     * The grid layer is routed by its style type; any other style leaves the adapter unset.
     */
    private fun initializeGridLayerForMap(layer : GridLayer<*>) {
        when (val style = layer.style) {
            is GridRasterStyle ->
                @Suppress("UNCHECKED_CAST")
                initializeRasterGridLayerForMap(layer.source , layer as GridLayer<GridRasterStyle>)
            is GridContourStyle ->
                @Suppress("UNCHECKED_CAST")
                initializeContourGridLayerForMap(layer.source , layer as GridLayer<GridContourStyle>)
        }
    }

    /**
     * Later image additions and removals go only to the current style; a new style receives the
     * full image set in the `style` setter.
     */
    private fun initializeImageListeners() {
        images.added.subscribe { adds ->
            style?.let { style -> adds.forEach { (id, image) -> style.addImage(id, image) } }
        }
        images.removed.subscribe { removes ->
            style?.let { style -> removes.forEach { (id) -> style.removeImageById(id) } }
        }
    }

    private fun initializeLocaleListener() {
        // A cleared locale is still sent to the settings service, built from `localeFor` with
        // empty arguments, unlike the world-view listener, which skips null.
        localeChanged.nullableSubscribe { settingsService.setLocale(it ?: localeFor("", "")) }
    }

    /**
     * Packed raster and packed contour styles differ only in the renderer factory. The flag passed
     * to the factory is true when the product's units are `RadarUnit.PACKED`.
     */
    private fun initializePackedLayerForMap(layer : PackedLayer<*>) {
        when (val style = layer.style) {
            is PackedRasterStyle -> {
                @Suppress("UNCHECKED_CAST")
                layer as PackedLayer<PackedRasterStyle>
                layer.adapter = MapboxTiledPackedAdapter(this, layer,
                    { ctx, product ->
                        mapboxFactory.createRasterPackedRenderer(ctx, product.packedFormat, product.units == RadarUnit.PACKED)
                    }, { it.grid })
            }
            is PackedContourStyle -> {
                @Suppress("UNCHECKED_CAST")
                layer as PackedLayer<PackedContourStyle>
                layer.adapter = MapboxTiledPackedAdapter(this, layer,
                    { ctx, product ->
                        mapboxFactory.createContourPackedRenderer(ctx, product.packedFormat, product.units == RadarUnit.PACKED)
                    }, { it.grid })
            }
        }
    }

    /**
     * Speed/direction particles need both the speed and the direction source to be tiled. A
     * non-tiled style source is passed as null in pull mode. UV particles have only the
     * experimental adapter. Any other combination leaves the adapter unset.
     */
    private fun initializeParticleLayerForMap(layer: ParticleLayer<*>) {
        when (val source = layer.source) {
            is SpeedDirectionParticleSource -> {
                @Suppress("UNCHECKED_CAST")
                layer as ParticleLayer<SpeedDirectionParticleSource>
                val speedSource = source.speedSource
                val directionSource = source.directionSource
                val styleSource = source.styleSource
                if (speedSource is Tiled && directionSource is Tiled) {
                    layer.adapter = if (layer.experimentalRender) {
                        SpeedDirectionExperimentalParticleAdapter(this, layer, source)
                    } else {
                        // PULL MODE
                        val particleTiled = ParticleTiled(
                            speedSource,
                            directionSource,
                            styleSource as? Tiled
                        )
                        MapboxSpeedDirectionParticlePullAdapter(this, layer, particleTiled)
                    }
                }
            }
            is UVParticleSource -> {
                if (source.uSource is Tiled && source.vSource is Tiled) {
                    @Suppress("UNCHECKED_CAST")
                    layer as ParticleLayer<UVParticleSource>
                    layer.adapter = UVExperimentalParticleAdapter(this, layer, source)
                }
            }
        }
    }

    /**
     * A tiled palette source selects the multi-palette adapter. Otherwise the global force flag or
     * the layer's experimental setting selects the experimental renderer, and the standard raster
     * grid adapter is the fallback.
     */
    private fun initializeRasterGridLayerForMap(
        source: GridSource,
        gridLayer: GridLayer<GridRasterStyle>
    ) {
        gridLayer.adapter = when (source) {
            is TiledGridSource -> {
                when (val paletteSource = gridLayer.paletteSource) {
                    is TiledGridSource -> MapboxTiledMultiPaletteGridAdapter(this, gridLayer, source, paletteSource, mainCoroutineContext)
                    else -> if (FORCE_EXPERIMENTAL_GRID_RENDERER || gridLayer.experimentalRender) {
                        ExperimentalTiledGridAdapter(this, gridLayer, source) { ctx, sty -> mapboxFactory.createRasterGridRenderer(ctx, sty)}
                    } else {
                        MapboxTiledRasterGridAdapter(this, gridLayer, source, mainCoroutineContext)
                    }
                }
            }
        }
    }

    /**
     * A null world view is ignored, so the last value stays in the settings service.
     */
    private fun initializeWorldViewListener() {
        worldViewChanged.nullableSubscribe {
            it?.let {
                settingsService.setWorldView(it)
            }
        }
    }

    /**
     * Loads a basemap with a different URI. Clearing `style` first removes the layers from the old
     * style and destroys it. The terrain and sky flags are reset from these options, and the
     * basemap is stored before loading so it already reports the new value.
     */
    private fun loadBasemap(
        options: MapboxBasemapOptions,
        normalizedBasemap: Any,
        uri: String,
        callback: () -> Unit
    ) {
        style = null
        shouldUpdateTerrain = options.terrain.undefined
        shouldUpdateSky = options.sky.undefined

        configureBasemap(normalizedBasemap)
        loadStyle(uri, options) style@{
            // The changing state is cleared only if a style has been set by the time the load
            // callback runs.
            if (style != null) {
                setBasemapChangingState(false)
            }
            if (options.terrain.defined) {
                // `updateTerrain` and `updateSky` change the stored values and events directly, so
                // they work while `isBasemapChanging` is still true. An explicit sky marks
                // `isSkySet`.
                updateTerrain(options.terrain.get())
            }
            if (options.sky.defined) {
                updateSky(options.sky.get()) { isSkySet = true }
            }
            callback()
        }
    }

    /**
     * Layers without a Mapbox adapter get an empty placeholder group, so group child indices stay
     * aligned with layer indices in the slot.
     */
    private fun onLayerAdded(layerGroup: LayerGroup, layer: Layer, index: Int, slot: String?) {
        (layer.adapter as? MapboxAdapter)?.let {
            it.layerSlot = slot
            layerGroup.addChild(it.layerNode, index)
            it.mapboxStyle = style
        } ?: layerGroup.addChild(LayerGroup(), index)
    }

    /**
     * Sets the style only on adapters whose style differs, so adapters already on the current
     * style are not reassigned.
     */
    internal fun updateAllLayers() {
        layers.items.values.forEach {
            val adapter = it.adapter as? MapboxAdapter
            if (adapter?.mapboxStyle != style) {
                adapter?.mapboxStyle = style
            }
        }
    }

    /**
     * Does nothing when the sky is equal. Otherwise the field is set, the callback runs, and then
     * the event fires with the new value, which may be null.
     */
    internal fun updateSky(sky: MapboxSky?, onSkyChanged: () -> Unit = { }) {
        if (sky != this.sky) {
            this.sky = sky
            onSkyChanged()
            skySource.trigger(Maybe(sky))
        }
    }

    /**
     * Unset sky values fall back to the listed defaults. Each end of the horizon range is
     * multiplied by 20, so a range 1..3 becomes 20 and 60.
     */
    private fun updateStyleSky(sky: MapboxSky) {
        style?.let { style ->
            style.setAtmosphere(
                sky.horizonColor.toZoomExpression(WHITE),
                sky.skyColor.toZoomExpression(colorOfInt(0xFF245CDF.toInt())),
                sky.horizonBlend.toZoomExpression(0.5),
                sky.horizonRange.first * 20,
                20 * sky.horizonRange.last,
                sky.spaceColor.toZoomExpression(BLACK),
                sky.starIntensity.toZoomExpression(0.15)
            )
        }
    }

    /**
     * The DEM source is added under a fixed id, and the terrain refers to that id; `changeTerrain`
     * removes both first through `clearStyleTerrain`.
     */
    private fun updateStyleTerrain(terrain: MapboxTerrain) {
        style?.let { style ->
            style.addRasterDemSource(
                "terrain_raster_dem_source",
                terrain.source,
                terrain.tileSize,
                terrain.zoomRange.first,
                terrain.zoomRange.last
            )
            style.setTerrain("terrain_raster_dem_source", terrain.exaggeration)
        }
    }

    /**
     * Does nothing when the terrain is equal. Otherwise the field is set, the callback runs,
     * draping is recomputed, and the event fires.
     */
    private fun updateTerrain(terrain: MapboxTerrain?, onTerrainChanged: () -> Unit = { }) {
        if (terrain != this.terrain) {
            this.terrain = terrain
            onTerrainChanged()
            isDrapingRequired = determineDrapingNeed()
            changedTerrainSource.trigger(Maybe(terrain))
        }
    }

    /**
     * The base class records the layer first. The group insert then uses the same index, and the
     * top slot gets a null slot name, unlike "bottom" and "middle".
     */
    override fun addLayer(layer: Layer, index: Int, slot: LayerSlot) {
        super.addLayer(layer, index, slot)

        when (slot) {
            LayerSlot.BOTTOM -> onLayerAdded(bottomLayerGroup, layer, index, "bottom")
            LayerSlot.MIDDLE -> onLayerAdded(middleLayerGroup, layer, index, "middle")
            LayerSlot.TOP -> onLayerAdded(topLayerGroup, layer, index, null)
        }
    }

    /**
     * The layer group mirrors the base class reorder and then a repaint is requested, so the new
     * order is drawn.
     */
    override fun arrangeLayer(layer: Layer, previousIndex : Int, newIndex: Int, slot: LayerSlot) {
        super.arrangeLayer(layer, previousIndex, newIndex, slot)
        findLayerGroup(slot).arrangeChild(previousIndex, newIndex)
        triggerRepaint()
    }

    override fun <TileT : Tile> calculateTiles(
        region: MapRegion,
        zoomRange: IntRange,
        tileSize: Size,
        tileScheme: TileScheme,
        factory: (column: Int, row: Int, zoom: Int, tileSize: Size) -> TileT
    ): List<TileT> {
        // Both zoom ends are coerced into the range Mapbox accepts before the subclass computes
        // the covering tiles.
        return coveringTiles(
            tileSize.width.toInt(),
            zoomRange.first.coerceToMapboxZoomRange(),
            zoomRange.last.coerceToMapboxZoomRange(),
            true
        ).map {
            val zoom = it.z.toInt()
            // TMS counts rows from the bottom, so flip the row index
            val row = if (tileScheme == TileScheme.TMS) (1 shl zoom) - it.y.toInt() - 1 else it.y.toInt()
            factory(it.x.toInt(), row, zoom, tileSize)
        }
    }

    internal abstract fun coveringTiles(
        tileSize: Int,
        minimumZoom: Int,
        maximumZoom: Int,
        roundZoom: Boolean
    ): List<CanonicalTileID>

    /**
     * Takes one of three paths. An equal basemap only applies the terrain and sky options, though
     * Standard options always go on to reconfiguration. A basemap with the same URI is
     * reconfigured on the live style. Any other basemap triggers a full style load.
     */
    fun changeBasemap(basemap: Any, options: MapboxBasemapOptions, callback: () -> Unit) {
        val normalizedBasemap = basemap.getBasemapOrDefault()
        val uri = normalizedBasemap.getBasemapUri()
        val currentStyle = style

        if (normalizedBasemap !is MapboxBasemapStandardOptions && this.basemap == normalizedBasemap) {
            applyOptions(options)
            callback()
            return
        }

        // Set before either path, so `changeTerrain`/`changeSky` calls made during the switch are
        // ignored.
        setBasemapChangingState(true)

        // Comparing URIs, and not basemaps, lets two Standard variants of one style share the
        // loaded style.
        if (uri == this.basemap.getBasemapUri()) {
            applyBasemapSettings(normalizedBasemap, currentStyle, uri, options)
            callback()
        } else loadBasemap(options, normalizedBasemap, uri, callback)
    }

    fun changeBasemap(basemap: Any, options: MapboxBasemapOptions) {
        changeBasemap(basemap, options) { }
    }

    override fun changeBasemap(basemap: Any, callback: () -> Unit) {
        changeBasemap(basemap, MapboxBasemapOptions(), callback)
    }

    abstract fun loadStyle(uri: String, options: MapboxBasemapOptions, callback: () -> Unit)

    /**
     * Ignored while a basemap is changing. A null sky removes the atmosphere from the style, and
     * any change marks the sky as explicitly set.
     */
    fun changeSky(sky: MapboxSky?) {
        if (!isBasemapChanging) {
            updateSky(sky) {
                if (sky == null) {
                    style?.removeAtmosphere()
                } else {
                    updateStyleSky(sky)
                }
                isSkySet = true
            }
        }
    }

    /**
     * Ignored while a basemap is changing. The old terrain and DEM source are always removed
     * before a non-null terrain is added.
     */
    fun changeTerrain(terrain: MapboxTerrain?) {
        if (!isBasemapChanging) {
            updateTerrain(terrain) {
                clearStyleTerrain()
                terrain?.let { updateStyleTerrain(it) }
            }
        }
    }

    internal fun completeCreate(options: MapViewportOptions) {
        applyAutomationAfterLoad(options.automation)
    }

    @InternalPangeaApi
    open fun convertToGeoPoint(screenPoint: Point): GeoPoint? = convertToGeo(screenPoint)

    /**
     * The event sources are completed after the base class disposal, and the projection
     * subscription is released.
     */
    override fun dispose() {
        super.dispose()
        projectSource.complete()
        projectionDisposable.dispose()
        drapingRequiredSource.complete()
        changedTerrainSource.complete()
        skySource.complete()
    }

    @ExperimentalPangeaApi
    override fun export(options: ExportOptions): String? {
        // Encodes the DTO from `toDto` with the same `excludeDefaults` flag.
        return toDto(options.excludeDefaults).encode(options.excludeDefaults)
    }

    internal open fun geojsonSourceThrottle(style: Style, sourceId: String, features: String): SourceThrottle {
        return NonThrottleSourceThrottle(style, sourceId, features)
    }

    internal open fun getAttributionDto(excludeDefaults: Boolean): AttributionDto? = null

    internal open fun getCompassDto(excludeDefaults: Boolean): CompassDto? = null

    internal open fun getLogoDto(excludeDefaults: Boolean): LogoDto? = null

    /**
     * Style layer ids that come before the first layer owned by the layer groups; when the groups'
     * first id matches no style layer, every style layer id is returned.
     */
    val basemapLayerIds: List<String>
        get() {
            val firstLayerId = allLayersGroup.findFirstLayerId()
            return style?.layerIds?.takeWhile { it != firstLayerId } ?: emptyList()
        }

    internal val drapingRequiredChanged: EventSource<Boolean>
        get() = drapingRequiredSource

    override val projectionChanged: EventSource<MapProjection>
        get() = projectSource

    /**
     * Subclasses may override this to change the mode given to every new `MapboxRasterAdapter`.
     */
    internal open val rasterAdapterMode: RasterAdapterMode
        get() = RasterAdapterMode.STANDARD

    internal open fun getScaleDto(excludeDefaults: Boolean): ScaleBarDto? = null

    val skyChanged: EventSource<Maybe<MapboxSky>>
        get() = skySource

    val terrainChanged: EventSource<Maybe<MapboxTerrain>>
        get() = changedTerrainSource

    /**
     * Forwards to the Mapbox import with default Mapbox options, so terrain and sky stay
     * undefined.
     */
    @ExperimentalPangeaApi
    override fun import(options: MapViewportOptions, importOptions: ImportOptions?) {
        import(options, MapboxViewportOptions(), importOptions)
    }

    @ExperimentalPangeaApi
    override fun importBasemap(options: MapViewportOptions, automation: AutomationOptions?) {
    }

    /**
     * Each layer type gets its Mapbox adapter before the base class handles the layer; unmatched
     * types keep their current adapter.
     */
    override fun initializeLayerForMap(layer: Layer) {
        when (layer) {
            is ShapeLayer -> layer.adapter = MapboxShapeAdapter(this, layer)
            is VectorLayer -> layer.adapter = MapboxVectorAdapter(this, layer)
            is RasterLayer -> layer.adapter = MapboxRasterAdapter(this, layer, mainCoroutineContext, rasterAdapterMode)
            is GridLayer<*> -> initializeGridLayerForMap(layer)
            is PackedLayer<*> -> initializePackedLayerForMap(layer)
            is MapboxGeoLayer -> layer.adapter = MapboxGeoAdapter(this, layer)
            is TileLayer -> layer.adapter = MapboxTileAdapter(this, layer, mainCoroutineContext)
            is GraticuleLayer -> layer.adapter = MapboxGraticuleAdapter(this, layer)
            is MeridianLayer -> layer.adapter = MapboxMeridianAdapter(this, layer)
            is ParticleLayer<*> -> initializeParticleLayerForMap(layer)
            is ImageLayer -> layer.adapter = MapboxImageAdapter(this, layer)
            is BackgroundLayer -> layer.adapter = MapboxBackgroundAdapter(this, layer)
            is HeatmapLayer -> layer.adapter = MapboxHeatmapAdapter(this, layer)
            is RadarLayer -> layer.adapter = MapboxRadarAdapter(this, layer, mainCoroutineContext)
        }
        super.initializeLayerForMap(layer)
    }

    override fun moveLayer(
        layer: Layer,
        fromSlot: LayerSlot,
        fromIndex: Int,
        toSlot: LayerSlot,
        toIndex: Int
    ) {
        // The slot name is updated before the node moves, using the same naming as `addLayer`.
        super.moveLayer(layer, fromSlot, fromIndex, toSlot, toIndex)
        (layer.adapter as? MapboxAdapter)?.layerSlot = when (toSlot) {
            LayerSlot.BOTTOM -> "bottom"
            LayerSlot.MIDDLE -> "middle"
            LayerSlot.TOP -> null
        }
        findLayerGroup(fromSlot).transferChild(fromIndex, findLayerGroup(toSlot), toIndex)
        triggerRepaint()
    }

    internal abstract fun queryVisibleFeatures(left: Double, bottom: Double, right: Double, top: Double, ids: Sequence<String>, callback: (List<Feature>) -> Unit): Disposable

    /**
     * For example, when left and right are both 10.0, right becomes the next double above 10.0, so
     * the query area is never empty or inverted. The abstract overload takes its arguments as
     * left, bottom, right, top.
     */
    internal fun queryVisibleFeatures(bounds: Bounds, ids: Sequence<String>, callback: (List<Feature>) -> Unit): Disposable {
        // Make sure left < right
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right.coerceAtLeast(left.nextUp())

        // Make sure top < bottom
        val bottom = bounds.bottom.coerceAtLeast(top.nextUp())

        return queryVisibleFeatures(left, bottom, right, top, ids, callback)
    }

    override fun removeLayer(layer: Layer, index: Int, slot: LayerSlot) {
        super.removeLayer(layer, index, slot)
        // The child is removed at the same index the base class used, keeping both lists aligned.
        findLayerGroup(slot).removeChildAt(index)
    }

    internal abstract fun runOnRenderThread(task: () -> Unit)

    internal abstract fun triggerRepaint()

    /**
     * With `excludeDefaults`, default behaviors, the default Standard basemap and the default
     * fonts are left undefined. An empty basemap string is exported as a defined null.
     */
    @ExperimentalPangeaApi
    internal open fun toDto(excludeDefaults: Boolean): ImportOptionsDto {
        val animatorDto = NullForUndefined(animator.export(excludeDefaults)?.toDto())
        val behaviorsDto = NullForUndefined(behaviors.toOptions().let {
            if (excludeDefaults && it == MapBehaviorsOptions()) null else it
        }?.toDto(excludeDefaults))

        return ImportOptionsDto(
            animator = animatorDto,
            exported = NullForUndefined(currentTime),
            basemap = if (excludeDefaults && basemap == MapboxBasemapStandard()) {
                undefined()
            } else {
                definedOf(
                    basemap
                        ?.takeUnless { it == "" }
                        ?.toBasemapDto()
                )
            },
            behaviors = behaviorsDto,
            // Normalize negative zero to positive zero
            bearing = if (bearing == -0.0) 0.0 else bearing,
            geoCenter = geoCenter,
            language = locale?.languageCode,
            loadingTimeout = loadingTimeout.inWholeMilliseconds.toULong(),
            pitch = pitch,
            pitchRange = pitchRange,
            projection = projection,
            zoomLevel = zoomLevel,
            zoomRange = zoomRangeField,
            maximumBounds = maximumBounds,
            worldView = worldView,
            crossSourceCollision = crossSourceCollisions,
            fonts = NullForUndefined(fonts
                .takeUnless { excludeDefaults && it == DEFAULT_FONTS }
                ?.map { (font, key) ->
                    (font.family ?: "") to FontFaceDto(key, font.weight, font.style)
                }
                ?.groupBy(keySelector = { it.first }, valueTransform = { it.second })),
            sky = if (isSkySet) {
                definedOf(sky?.toDto())
            } else {
                undefined()
            },
            attribution = NullForUndefined(getAttributionDto(excludeDefaults)),
            logo = NullForUndefined(getLogoDto(excludeDefaults)),
            compass = NullForUndefined(getCompassDto(excludeDefaults)),
            scaleBar = NullForUndefined(getScaleDto(excludeDefaults)),
            sources = layers.items.values
                .flatMap { layer ->
                    layer.sources.mapNotNull { source ->
                        source.toDto(excludeDefaults)?.let { source.id to it }
                    }
                }
                .toMap(),
            layers = layers.items.values.mapNotNull { it.toDto(excludeDefaults) }
        )
    }

    @ExperimentalPangeaApi
    open fun toState(): MapState {
        // Takes a snapshot of the current viewport values as options. The sky is included only
        // when it was explicitly set, matching `toDto`.
        return MapState(
            mapViewportOptions = MapViewportOptions().apply {
                animatorOptions = animator?.toOptions()
                behaviors = this@AbstractMapboxViewport.behaviors.toOptions()
                bearing = this@AbstractMapboxViewport.bearing
                geoCenter = this@AbstractMapboxViewport.geoCenter
                pitch = this@AbstractMapboxViewport.pitch
                zoomLevel = this@AbstractMapboxViewport.zoomLevel
                zoomRange = this@AbstractMapboxViewport.zoomRangeField
                maximumBounds = this@AbstractMapboxViewport.maximumBounds
                pitchRange = this@AbstractMapboxViewport.pitchRange
                projection = this@AbstractMapboxViewport.projection
                loadingTimeout = this@AbstractMapboxViewport.loadingTimeout
                locale = this@AbstractMapboxViewport.locale
                worldView = this@AbstractMapboxViewport.worldView
                exported = currentTime
                basemap = this@AbstractMapboxViewport.basemap
            },
            mapboxViewportOptions = MapboxViewportOptions().apply {
                crossSourceCollisions = this@AbstractMapboxViewport.crossSourceCollisions
                fonts = this@AbstractMapboxViewport.fonts
                sky = if (isSkySet) {
                    definedOf(this@AbstractMapboxViewport.sky)
                } else {
                    undefined()
                }
            }
        )
    }

    @ExperimentalPangeaApi
    fun import(options: MapViewportOptions, mapboxOptions: MapboxViewportOptions) {
        import(options, mapboxOptions, null)
    }

    /**
     * Fonts are stored before the base import. The basemap is then changed with the imported
     * terrain and sky. Automation runs only after that change completes, and automation from the
     * import options wins over automation from the map options.
     */
    @ExperimentalPangeaApi
    open fun import(options: MapViewportOptions, mapboxOptions: MapboxViewportOptions, importOptions: ImportOptions?) {
        fonts = mapboxOptions.fonts
        super.import(options, importOptions)
        val automation = importOptions?.automation ?: options.automation
        changeBasemap(options.basemap ?: Maybe(null), MapboxBasemapOptions().also {
            it.terrain = mapboxOptions.terrain
            it.sky = mapboxOptions.sky
        }) {
            applyAutomationAfterLoad(automation)
        }
    }
}
