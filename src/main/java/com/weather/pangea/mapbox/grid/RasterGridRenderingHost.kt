/*
 * Draws gridded raster data tile by tile into a Mapbox custom raster source, either from one
 * tileset or as a tween between two tilesets. Settings changed from outside (times, palette,
 * interpolation, filter, opacity, blending) are written into ThreadedReference holders. The render
 * side reads them only after useCurrent, so the setters never touch the GL renderer directly. In
 * each frame, prerender computes the opacity for the zoom level and clears the pass flag. The
 * first isTileRenderable call then applies pending settings and picks the texture cache, and
 * renderTile draws each tile with textures from GridTextureManager; initialize creates the
 * renderer, and contextLost or deinitialize drop it.
 */
package com.weather.pangea.mapbox.grid

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomRasterSourceTileStatus
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.toDataBuffer
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.GLException
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.TextureDetails
import com.weather.pangea.internal.graphics.grid.RasterGridRenderer
import com.weather.pangea.mapbox.internal.CustomRasterSourceTileRenderer
import com.weather.pangea.mapbox.internal.OpacitySettings
import com.weather.pangea.mapbox.internal.ThreadedReference
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.renderer.CacheManager
import com.weather.pangea.source.Tileset
import com.weather.pangea.visual.GridRasterStyle
import java.io.IOException

internal class RasterGridRenderingHost(
        private val cacheManager: CacheManager,
        style: GridRasterStyle,
        opacity: Double,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?,
        filter: List<DoubleRange>,
        blendingEnabled: Boolean
) : TilesetBindable, CustomRasterSourceTileRenderer {

    /**
     * Reset by prerender and set by the first initializeRenderPass after it, so pending settings
     * are applied once per frame rather than once per tile.
     */
    private var prerenderPassStarted = false

    /**
     * Null until initialize and again after contextLost or deinitialize; every draw call on it is
     * skipped while it is null.
     */
    private var renderer: RasterGridRenderer? = null

    /**
     * Read only in initialize, so a units change takes effect only when a renderer is next
     * created.
     */
    private var units: Any? = null

    private val times = ThreadedReference(RenderTimes(null))

    private val palette = ThreadedReference(style.palette)

    private val dataInterpolation = ThreadedReference(style.interpolation)

    private val filter = ThreadedReference(filter)

    private val opacitySettings = ThreadedReference(OpacitySettings(opacity, fadeIn, fadeOut))

    private val blendingEnabled = ThreadedReference(blendingEnabled)

    /**
     * Textures are created through the current renderer; checkNotNull throws IllegalStateException
     * if the manager asks for one while no renderer exists.
     */
    private val textures = GridTextureManager { size, values ->
        checkNotNull(renderer).createTexture(size, values.toDataBuffer())
    }

    /**
     * Reused for every tween tile, and filled by configureTextureWithPlaceholders for the first
     * tileset (this one) and the second tileset (textureDetails2).
     */
    private val textureDetails1 = TextureDetails()

    private val textureDetails2 = TextureDetails()

    /**
     * Recomputed in prerender from the zoom level and passed to every tile draw in that frame.
     */
    private var effectiveOpacity = 1f

    @Throws(GLException::class, IOException::class)
    private fun initializeRenderPass() {
        if (!prerenderPassStarted) {
            prerenderPassStarted = true

            times.useCurrent()
            // Cached textures are used only when the cache manager's sequence has the same runtime
            // as the first bound tileset; otherwise null is passed.
            textures.changeCache(cacheManager.stateFlow.value?.takeIf { state ->
                state.sequence.runtime == times.renderValue.time1?.time?.runtime
            }?.cache)

            blendingEnabled.useCurrent()

            // Each setting is pushed to the renderer only when its useCurrent call returns true;
            // with no renderer, useCurrent is not called for these three, so their values stay
            // pending.
            renderer?.let { renderer ->
                if (palette.useCurrent()) {
                    renderer.initialize(palette.renderValue)
                }
                if (dataInterpolation.useCurrent()) {
                    renderer.setDataInterpolation(dataInterpolation.renderValue)
                }
                if (filter.useCurrent()) {
                    renderer.setFilter(filter.renderValue)
                }
            }
        }
    }

    private fun isTileRenderableSingleTime(tileId: CanonicalTileID): Boolean {
        // Without a first tileset nothing can be drawn, so the tile is reported as not renderable.
        val tileset = times.renderValue.time1 ?: return false
        val dataTile = tileId.toDataTile(tileset)

        return textures.containsTile(dataTile)
    }

    private fun isTileTweenable(tileId: CanonicalTileID): Boolean {
        val tileset1 = times.renderValue.time1 ?: return false
        val tileset2 = times.renderValue.time2 ?: return false

        val dataTile1 = tileId.toDataTile(tileset1)
        val dataTile2 = tileId.toDataTile(tileset2)

        // A tween is drawn only when the textures for both times hold this tile.
        return textures.containsTile(dataTile1) && textures.containsTile(dataTile2)
    }

    @Throws(GLException::class)
    private fun renderTileSingleTime(tileId: CanonicalTileID, commandEncoder: CommandEncoder) {
        times.renderValue.time1?.let { tileset ->
            renderer?.renderTile(
                    textures.getOrCreateTexture(tileId.toDataTile(tileset)),
                    effectiveOpacity,
                    commandEncoder
            )
        }
    }

    @Throws(GLException::class)
    private fun renderTweenTile(tileId: CanonicalTileID, commandEncoder: CommandEncoder) {
        val tileset1 = times.renderValue.time1 ?: return
        val tileset2 = times.renderValue.time2 ?: return
        val renderer = renderer ?: return

        textures.configureTextureWithPlaceholders(tileId.toDataTile(tileset1), textureDetails1)
        textures.configureTextureWithPlaceholders(tileId.toDataTile(tileset2), textureDetails2)

        // if blending is disabled and the texture is being scaled,
        // just render an empty texture
        if (!blendingEnabled.renderValue &&
                (textureDetails1.scale != 1.0 || textureDetails2.scale != 1.0)) {
            renderer.renderTile(textures.getOrCreateEmptyTexture(), effectiveOpacity, commandEncoder)
            return
        }

        renderer.tweenTile(textureDetails1, textureDetails2, times.renderValue.tweenRatio,
                effectiveOpacity, commandEncoder)
    }

    /**
     * Mapbox IDs count y from the top, while the TMS row is 2^z - y - 1, so at z = 2 the top row y
     * = 0 becomes 3 and the bottom row y = 3 becomes 0.
     */
    private fun CanonicalTileID.toDataTile(tileset: Tileset) = DataTile<FloatArray>(
            x,
            (1 shl z.toInt()) - y - 1, // we need a TMS y here
            z.toInt(),
            tileset.tileSize,
            tileset.time,
            scheme = TileScheme.TMS
    )

    override fun bind(tileset: Tileset?) {
        // The new times reach the render side only at the next useCurrent call, which happens in
        // the next pass or in inspect.
        times.change(RenderTimes(tileset))
    }

    internal fun bindTween(tileset1: Tileset, tileset2: Tileset, tweenRatio: Double) {
        times.change(RenderTimes(tileset1, tileset2, tweenRatio))
    }

    internal fun changeBlendingEnabled(enabled: Boolean) {
        blendingEnabled.change(enabled)
    }

    internal fun changeFadeIn(fadeIn: DoubleRange?) {
        opacitySettings.update { copy(fadeIn = fadeIn) }
    }

    internal fun changeFadeOut(fadeOut: DoubleRange?) {
        opacitySettings.update { copy(fadeOut = fadeOut) }
    }

    internal fun changeFilter(filter: List<DoubleRange>) {
        this.filter.change(filter)
    }

    internal fun changeOpacity(opacity: Double) {
        opacitySettings.update { copy(opacity = opacity) }
    }

    internal fun changeUnits(units: Any?) {
        this.units = units
    }

    override fun contextLost() {
        // Only the reference is dropped here, with no destroy call; the next initialize builds a
        // new renderer.
        renderer = null
        textures.contextLost()
    }

    @Throws(GLException::class, IOException::class)
    override fun deinitialize() {
        textures.destroy()
        renderer?.destroy()
        renderer = null
    }

    @Throws(GLException::class, IOException::class)
    override fun initialize(context: RenderContext) {
        // Pending palette, interpolation and filter values are taken here so that the new renderer
        // starts with the latest ones.
        palette.useCurrent()
        dataInterpolation.useCurrent()
        filter.useCurrent()

        val mapboxFactory = mapboxFactory

        // Whether the units equal RadarUnit.COMBINED is passed as a flag when the renderer is
        // created.
        val finalRenderer = mapboxFactory.createRasterGridRenderer(
                context,
                units == RadarUnit.COMBINED
        ).apply {
            initialize(palette.renderValue)
            setDataInterpolation(dataInterpolation.renderValue)
            setFilter(filter.renderValue)
        }
        renderer = finalRenderer
    }

    internal fun inspect(point: GeoPoint): Double {
        // Inspection takes the latest bound times itself, so it can report a value before the next
        // frame is drawn.
        times.useCurrent()

        val times = times.renderValue
        val tileset1 = times.time1 ?: return Double.NaN

        if (!times.isTweening) {
            return textures.inspect(point, tileset1.time)
        }

        // A tweening state without a second tileset falls back to the first time's value.
        val tileset2 = times.time2 ?: return textures.inspect(point, tileset1.time)

        val value1 = textures.inspect(point, tileset1.time)
        val value2 = textures.inspect(point, tileset2.time)

        // If only the second value is NaN, the first is returned; otherwise the values are blended
        // linearly, so 10 and 20 at ratio 0.25 give 12.5.
        return when {
            value1.isNaN() -> Double.NaN
            value2.isNaN() -> value1
            else -> value1 + (value2 - value1) * times.tweenRatio
        }
    }

    @Throws(GLException::class, IOException::class)
    override fun isTileRenderable(
            tileId: CanonicalTileID,
            status: CustomRasterSourceTileStatus
    ): Boolean {
        // The first call after prerender applies pending settings for the whole pass.
        initializeRenderPass()

        return when {
            // With blending off, every tile is reported renderable, and renderTweenTile then
            // relies on placeholder textures or the empty texture.
            !blendingEnabled.renderValue -> true
            times.renderValue.isTweening -> isTileTweenable(tileId)
            else -> isTileRenderableSingleTime(tileId)
        }
    }

    @Throws(GLException::class, IOException::class)
    override fun prerender(zoomLevel: Double) {
        opacitySettings.useCurrent()
        effectiveOpacity = opacitySettings.renderValue
                .calculateEffectiveOpacity(zoomLevel).toFloat()

        // Clearing the flag makes the next isTileRenderable call run initializeRenderPass again.
        prerenderPassStarted = false
        textures.purge()
        renderer?.prerender()
    }

    @Throws(GLException::class)
    override fun renderTile(tileId: CanonicalTileID, commandEncoder: CommandEncoder) {
        when {
            // isTweening comes from the value taken in initializeRenderPass, so a bind made after
            // that point waits for the next pass.
            times.renderValue.isTweening -> renderTweenTile(tileId, commandEncoder)
            else -> renderTileSingleTime(tileId, commandEncoder)
        }
    }

    internal fun restyle(style: GridRasterStyle) {
        // The filter is not part of the style here; it changes only through changeFilter.
        palette.change(style.palette)
        dataInterpolation.change(style.interpolation)
    }
}
