/*
 * Builds the concrete renderer-library objects that the Mapbox integration needs and returns them
 * behind this module's interfaces. Palette steps are copied into PaletteBuilder instances, with
 * alpha scaled from a fraction to 0–255. Layer factories convert a LayerIO with toRenderer and
 * wrap the resulting renderer layer in a matching wrapper class. Renderer factories construct the
 * renderer directly, leaving the RenderContext, the tile size and, in some cases, the radar flag
 * unused. As an object with no fields, it keeps no state between calls.
 */
package com.weather.pangea.mapbox.internal

import android.annotation.SuppressLint
import android.content.Context
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapSnapshotOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.SnapshotOverlayOptions
import com.mapbox.maps.Snapshotter
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Size
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.SunPackedFormat
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.grid.ContourGridRenderer
import com.weather.pangea.internal.graphics.grid.ContourPackedRenderer
import com.weather.pangea.internal.graphics.grid.GridRenderer
import com.weather.pangea.internal.graphics.grid.PackedRenderer
import com.weather.pangea.internal.graphics.grid.RasterGridRenderer
import com.weather.pangea.internal.graphics.grid.RasterPackedRenderer
import com.weather.pangea.internal.graphics.particle.GraphicsUVMovement
import com.weather.pangea.internal.graphics.particle.ParticleRenderer
import com.weather.pangea.internal.graphics.particle.SpeedDirectionMovement
import com.weather.pangea.internal.graphics.particle.SpeedDirectionParticleRenderer
import com.weather.pangea.internal.graphics.particle.SpeedDirectionParticleTile
import com.weather.pangea.internal.graphics.particle.UVParticleRenderer
import com.weather.pangea.internal.graphics.particle.UVParticleTile
import com.weather.pangea.internal.graphics.radar.ContextGeneration
import com.weather.pangea.internal.graphics.radar.RadarRenderRepresentation
import com.weather.pangea.internal.graphics.radar.RadarRenderer
import com.weather.pangea.renderer.ContourLayer
import com.weather.pangea.renderer.GridTileLayer
import com.weather.pangea.renderer.GridTileMultipaletteLayer
import com.weather.pangea.renderer.InterpolationMode
import com.weather.pangea.renderer.PaletteBuilder
import com.weather.pangea.renderer.PaletteRules
import com.weather.pangea.renderer.PaletteRulesWarpper
import com.weather.pangea.renderer.WindLayer
import com.weather.pangea.visual.ColorStep
import com.weather.pangea.visual.GridContourStyle
import com.weather.pangea.visual.GridRasterStyle
import com.weather.pangea.visual.Palette
import com.weather.pangea.visual.PaletteStep
import com.weather.pangea.visual.PaletteStepList
import com.weather.pangea.visual.StepListInterpolation
import com.weather.pangea.visual.a
import com.weather.pangea.visual.b
import com.weather.pangea.visual.g
import com.weather.pangea.visual.r

/**
 * This factory builds the real objects to be used in the real (production) code
 */
internal object RealMapboxFactory : AndroidMapboxFactory {
    /**
     * Builds one palette with a builder sized to the step count. The use block closes the builder
     * once build returns, so only the built result outlives the call. Alpha 0.5 becomes (0.5 *
     * 255).toInt() = 127, because toInt truncates 127.5.
     */
    override fun createPalette(palette: Palette): RendererPalette =
        AndroidRendererPalette(
            PaletteBuilder(palette.colors.size).use { builder ->
                palette.colors.forEach { step ->
                    builder.withStep(
                        step.value,
                        step.color.r,
                        step.color.g,
                        step.color.b,
                        (step.color.a * 255).toInt()
                    )
                }
                builder.build()
            }
        )

    /**
     * Unlike createPalette, the builders here are neither built nor closed; the configured array
     * itself is handed to AndroidRendererMultiPalette.
     */
    override fun createPalettes(palettes: PaletteStepList): RendererMultiPalette {
        // Array position matches palette position, which the index stored in each PaletteRules
        // below relies on.
        val builders = Array(palettes.palettes.size) {
            val palette = palettes.palettes[it].palette
            PaletteBuilder(palette.colors.size).apply {
                palette.colors.forEach {
                    withStep(
                        it.value,
                        it.color.r,
                        it.color.g,
                        it.color.b,
                        (it.color.a * 255).toInt()
                    )
                }
                // NONE maps to nearest-neighbour lookup. The when is used as an expression, so it
                // must cover every StepListInterpolation value; adding one stops this compiling.
                withInterpolationModes(
                    when (palette.interpolation) {
                        StepListInterpolation.LINEAR -> InterpolationMode.LINEAR
                        StepListInterpolation.NONE -> InterpolationMode.NEAREST
                    }
                )
                // The per-palette extension booleans are passed as 1/0 ints.
                withMinMaxField(
                    if (palette.minimumExtended) 1 else 0,
                    if (palette.maximumExtended) 1 else 0
                )
            }
        }

        // Each rule pairs a step's value, as a Float, with its builder index. For example, steps
        // valued 0 and 10 give PaletteRules(0f, 0, 0) and PaletteRules(10f, 0, 1). The list-wide
        // extension flags are encoded as 1/0, like the per-palette ones.
        return AndroidRendererMultiPalette(
            builders,
            PaletteRulesWarpper(
                palettes.palettes.mapIndexed { index, paletteStep ->
                    PaletteRules(
                        paletteStep.value.toFloat(),
                        0,
                        index
                    )
                }.toTypedArray(),
                if (palettes.minimumExtended) 1 else 0,
                if (palettes.maximumExtended) 1 else 0
            )
        )
    }

    /**
     * Neither context nor tileSize is passed to the renderer.
     */
    @SuppressLint("WrongThread")
    override fun createUVParticleRenderer(
        context: RenderContext,
        tileSize: Size
    ): ParticleRenderer<GraphicsUVMovement, UVParticleTile> = UVParticleRenderer()

    /**
     * The LayerIO is converted to the renderer's form before WindLayer is constructed, and callers
     * receive only the wrapper.
     */
    override fun createWindLayer(layerIO: LayerIO): RendererWindLayer =
        RendererWindLayerWrapper(
            WindLayer(
                layerIO.toRenderer()
            )
        )

    override fun createGridTileLayer(layerIO: LayerIO): RendererGridTileLayer =
        RendererGridTileLayerWrapper(
            GridTileLayer(
                layerIO.toRenderer()
            )
        )

    @SuppressLint("WrongThread")
    override fun createParticleRenderer(
        context: RenderContext,
        tileSize: Size
    ): ParticleRenderer<SpeedDirectionMovement, SpeedDirectionParticleTile> =
        SpeedDirectionParticleRenderer()

    override fun createContourLayer(layerIO: LayerIO): RendererContourLayer =
        RendererContourLayerWrapper(
            ContourLayer(
                layerIO.toRenderer()
            )
        )

    /**
     * isRadar is ignored here, while the raster variant below forwards it.
     */
    @SuppressLint("WrongThread")
    override fun createContourGridRenderer(
        context: RenderContext,
        isRadar: Boolean
    ): GridRenderer<GridContourStyle> = ContourGridRenderer()

    @SuppressLint("WrongThread")
    override fun createRasterGridRenderer(
        context: RenderContext,
        isRadar: Boolean
    ): GridRenderer<GridRasterStyle> = RasterGridRenderer(isRadar)

    override fun createContourPackedRenderer(
        context: RenderContext,
        format: SunPackedFormat,
        isRadar: Boolean
    ): PackedRenderer<GridContourStyle> =
        ContourPackedRenderer(format, isRadar)

    override fun createRasterPackedRenderer(
        context: RenderContext,
        format: SunPackedFormat,
        isRadar: Boolean
    ): PackedRenderer<GridRasterStyle> = RasterPackedRenderer(format, isRadar)

    /**
     * The data and palette sources are converted separately and passed in that order.
     */
    override fun createMultiPaletteLayer(dataIO: LayerIO, paletteIO: LayerIO): RendererMultiPaletteTileLayer =
        RendererMultiPaletteTileLayerWrapper(GridTileMultipaletteLayer(dataIO.toRenderer(), paletteIO.toRenderer()))

    override fun createRasterLayer(layerIO: LayerIO): RendererRasterLayer =
        RendererRasterLayerWrapper(com.weather.pangea.renderer.RasterLayer(layerIO.toRenderer()))

    /**
     * Each range adds its bounds as a Float pair, which loses Double precision; an empty list
     * yields a filter with no ranges. The renderer class is fully qualified because DataFilter in
     * this package is the interface being returned.
     */
    override fun createDataFilter(filters: List<DoubleRange>): DataFilter {
        val filter = com.weather.pangea.renderer.DataFilter()
        filters.forEach { range ->
            filter.addFilter(range.first.toFloat(), range.last.toFloat())
        }
        return BasicDataFilter(filter)
    }

    override fun createMapboxSettingsService(): MapboxSettingsService = AndroidMapboxSettingsService()

    override fun createTileCache(): TileCache = RendererTileCache()

    /**
     * The target is fully qualified because an unqualified call would resolve to this member and
     * recurse.
     */
    override suspend fun createRadarResource(
        sweep: RadarSweep,
        cleanupHandler: ((() -> Unit) -> Unit),
        contextGeneration: ContextGeneration
    ) = com.weather.pangea.internal.graphics.radar.createRadarResource(sweep, cleanupHandler, contextGeneration)

    /**
     * Returns a new RadarRenderer on each call; the context is not used.
     */
    @SuppressLint("WrongThread")
    override fun createRadarRenderer(context: RenderContext) = RadarRenderer()
}
