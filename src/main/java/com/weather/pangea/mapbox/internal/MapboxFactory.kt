package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Size
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.SunPackedFormat
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.grid.GridRenderer
import com.weather.pangea.internal.graphics.grid.PackedRenderer
import com.weather.pangea.internal.graphics.particle.GraphicsUVMovement
import com.weather.pangea.internal.graphics.particle.ParticleRenderer
import com.weather.pangea.internal.graphics.particle.SpeedDirectionMovement
import com.weather.pangea.internal.graphics.particle.SpeedDirectionParticleTile
import com.weather.pangea.internal.graphics.particle.UVParticleTile
import com.weather.pangea.internal.graphics.radar.ContextGeneration
import com.weather.pangea.internal.graphics.radar.RadarRenderRepresentation
import com.weather.pangea.internal.graphics.radar.RadarRenderer
import com.weather.pangea.visual.GridContourStyle
import com.weather.pangea.visual.GridRasterStyle
import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.PaletteStepList

/**
 * Entry points for creating renderers, layers and other Mapbox objects.
 */
interface MapboxFactory {

    /**
     * Creates the renderer for radar sweeps.
     */
    fun createRadarRenderer(context: RenderContext): RadarRenderer

    /**
     * Creates the render representation of a radar sweep.
     */
    suspend fun createRadarResource(
        sweep: RadarSweep,
        cleanupHandler: (() -> Unit) -> Unit,
        contextGeneration: ContextGeneration
    ): RadarRenderRepresentation

    /**
     * Creates the particle renderer that moves GraphicsUVMovement particles over UVParticleTile
     * tiles of the given [tileSize].
     */
    fun createUVParticleRenderer(
        context: RenderContext,
        tileSize: Size,
    ): ParticleRenderer<GraphicsUVMovement, UVParticleTile>

    /**
     * Creates the particle renderer that moves particles by speed and direction over
     * SpeedDirectionParticleTile tiles of the given [tileSize].
     */
    fun createParticleRenderer(
        context: RenderContext,
        tileSize: Size,
    ): ParticleRenderer<SpeedDirectionMovement, SpeedDirectionParticleTile>

    /**
     * Creates the renderer palette for the given [palette].
     */
    fun createPalette(palette: Palette): RendererPalette

    /**
     * Creates the renderer palette set for the given [palettes].
     */
    fun createPalettes(
        palettes: PaletteStepList
    ): RendererMultiPalette

    /**
     * Render the data and palette set to add to the style
     */
    fun createMultiPaletteLayer(
        dataIO: LayerIO,
        paletteIO: LayerIO
    ): RendererMultiPaletteTileLayer

    /**
     * Render the wind speed and direction data to add to the style
     */
    fun createWindLayer(
        layerIO: LayerIO
    ): RendererWindLayer

    /**
     * Creates a raster layer for the given [layerIO].
     */
    fun createRasterLayer(
        layerIO: LayerIO
    ): RendererRasterLayer

    /**
     * Render the Contour data to add to the style
     */
    fun createContourLayer(
        layerIO: LayerIO
    ) : RendererContourLayer

    /**
     * Creates a grid tile layer for the given [layerIO].
     */
    fun createGridTileLayer(
        layerIO: LayerIO
    ): RendererGridTileLayer

    /**
     * Perform the render operation for gridded raster data.
     */
    fun createRasterGridRenderer(
        context: RenderContext,
        isRadar: Boolean
    ): GridRenderer<GridRasterStyle>

    /**
     * Perform the render operation for packed raster data.
     */
    fun createRasterPackedRenderer(
        context: RenderContext,
        format: SunPackedFormat,
        isRadar: Boolean
    ): PackedRenderer<GridRasterStyle>

    /**
     * Perform the render operation for gridded contour data.
     */
    fun createContourGridRenderer(
        context: RenderContext,
        isRadar: Boolean
    ): GridRenderer<GridContourStyle>

    /**
     * Perform the render operation for packed contour data.
     */
    fun createContourPackedRenderer(
        context: RenderContext,
        format: SunPackedFormat,
        isRadar: Boolean
    ): PackedRenderer<GridContourStyle>

    /**
     * Creates a data filter for the given [filters].
     */
    fun createDataFilter(filters: List<DoubleRange>): DataFilter

    // Layer interface factories
    fun createBackgroundLayer(layerId: String): BackgroundLayer
    /**
     * Style layer factories: layerId names the new layer and sourceId the source it draws from;
     * background and sky layers take no source.
     */
    fun createCircleLayer(layerId: String, sourceId: String): CircleLayer
    fun createFillExtrusionLayer(layerId: String, sourceId: String): FillExtrusionLayer
    fun createFillLayer(layerId: String, sourceId: String): FillLayer
    fun createHeatmapLayer(layerId: String, sourceId: String): HeatmapLayer
    fun createLineLayer(layerId: String, sourceId: String): LineLayer
    /**
     * Overloads createRasterLayer(layerIO), which builds a RendererRasterLayer; this one builds a
     * plain style layer from a source.
     */
    fun createRasterLayer(layerId: String, sourceId: String): RasterLayer
    fun createSkyLayer(layerId: String): SkyLayer
    fun createSymbolLayer(layerId: String, sourceId: String): SymbolLayer
    /**
     * Creates the cache that holds tiles for the renderer layers.
     */
    fun createTileCache(): TileCache
    /**
     * Creates the service that applies worldview and locale settings.
     */
    fun createMapboxSettingsService(): MapboxSettingsService
}
