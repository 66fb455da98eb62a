/*
 * Draws animated particles over tiled data as a Mapbox custom layer. Main-thread calls such as the
 * change methods and render(Tiles) only store new values in ThreadedReference holders, and the
 * render thread adopts them through useCurrent. The renderer is created in initialize, or on a
 * later frame, once both a context and a tile size exist. Each frame then restyles the renderer
 * when needed, rebuilds particle tiles when tiles, bounds or world mode change, works out opacity
 * and elapsed time, and draws. Three texture caches turn data tiles into renderer textures;
 * contextLost drops them and deinitialize destroys the renderer.
 */
package com.weather.pangea.mapbox.particle

import android.graphics.Bitmap
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.core.intersects
import com.weather.pangea.data.DataTile
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.geography.MercatorProjection
import com.weather.pangea.internal.graphics.CommandBuffer
import com.weather.pangea.internal.graphics.MapScene
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.RenderPassDescriptor
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.internal.graphics.TextureDetails
import com.weather.pangea.internal.graphics.particle.ParticleRenderer
import com.weather.pangea.internal.graphics.particle.ParticleTile
import com.weather.pangea.map.MapProjection
import com.weather.pangea.mapbox.TileTextureCache
import com.weather.pangea.mapbox.internal.CustomLayerRenderingHost
import com.weather.pangea.mapbox.internal.OpacitySettings
import com.weather.pangea.mapbox.internal.ThreadedReference
import com.weather.pangea.time.currentTime
import com.weather.pangea.visual.ParticleStyle
import kotlin.time.Instant

class ParticleCustomLayer<MovementT, TileT : ParticleTile>(
    style: ParticleStyle,
    spriteImages: List<Bitmap?>,
    initialMovement: MovementT,
    opacitySettings: OpacitySettings,
    particleCount: Int,
    projection: MapProjection,
    private val createRenderer: (RenderContext, Size) -> ParticleRenderer<MovementT, TileT>,
    private val buildTile: (Tile, GeoBounds, Int, textureDetails: TextureDetails?, xComponents: TextureDetails?, yComponents: TextureDetails?) -> TileT
) : CustomLayerRenderingHost {

    private var context: RenderContext? = null
    private var renderer: ParticleRenderer<MovementT, TileT>? = null
    /**
     * Rebuilt only by updateTiles and handed to the renderer unchanged on every frame in between.
     */
    private var particleTiles = emptyList<TileT>()
    /**
     * The DISTANT_PAST sentinel marks that no frame has been drawn yet, so computeElapsed reports
     * 0 on the first frame.
     */
    private var lastRenderTime: Instant = Instant.DISTANT_PAST
    /**
     * Written by changeTileSize on the main thread and read on the render thread, so it is marked
     * volatile.
     */
    @Volatile private var tileSize: Size? = null
    /**
     * Remembers the world mode used for the last tile rebuild, so a later switch forces a rebuild.
     */
    private var previousAdjustWorlds = true

    // Read by initialize or render on the render thread. Written on the main thread.
    private val tiles = ThreadedReference(Tiles())
    private val opacitySettings = ThreadedReference(opacitySettings)
    private val styleWithImages = ThreadedReference(StyleData(style, spriteImages))
    private val movement = ThreadedReference(initialMovement)
    private val particleCount = ThreadedReference(particleCount)
    private val projection = ThreadedReference(projection.toRenderer())
    private val bounds = ThreadedReference(GeoBounds.WORLD)

    /**
     * Each cache builds textures through this layer's renderer, so it can only produce textures
     * after the renderer exists.
     */
    private val primaryCache = TileTextureCache(::createPrimaryTexture)
    private val secondaryCache = TileTextureCache(::createSecondaryTexture)
    private val styleCache = TileTextureCache(::createStyleTexture)

    internal fun changeStyle(style: ParticleStyle, spriteImages: List<Bitmap?>) {
        styleWithImages.mainThreadValue = StyleData(style, spriteImages)
    }

    internal fun changeBounds(bounds: GeoBounds) {
        this.bounds.mainThreadValue = bounds
    }

    internal fun changeOpacity(opacity: Double) {
        // Changes only the opacity field of the pending settings, keeping fadeIn and fadeOut as
        // they are.
        opacitySettings.update { copy(opacity = opacity) }
    }

    internal fun changeFadeIn(fadeIn: DoubleRange?) {
        opacitySettings.update {
            copy(fadeIn = fadeIn)
        }
    }

    internal fun changeFadeOut(fadeOut: DoubleRange?) {
        opacitySettings.update {
            copy(fadeOut = fadeOut)
        }
    }

    internal fun changeMovement(movement: MovementT) {
        this.movement.mainThreadValue = movement
    }

    internal fun changeParticleCount(particleCount: Int) {
        this.particleCount.mainThreadValue = particleCount
    }

    internal fun changeSpriteImages(spriteImages: List<Bitmap?>) {
        styleWithImages.update { copy(spriteImages = spriteImages) }
    }

    internal fun changeProjection(projection: MapProjection) {
        this.projection.mainThreadValue = projection.toRenderer()
    }

    private fun initializeRenderer(context: RenderContext, tileSize: Size) {
        // All pending settings are adopted before the renderer is created, so it starts with the
        // newest main-thread values.
        styleWithImages.useCurrent()
        movement.useCurrent()
        particleCount.useCurrent()
        projection.useCurrent()
        bounds.useCurrent()

        createRenderer(context, tileSize).apply {
            val styleData = styleWithImages.renderValue
            style(styleData.style, movement.renderValue, particleCount.renderValue, styleData.spriteImages)
            setProjection(projection.renderValue)
            renderer = this
        }
        tiles.useCurrent()
        // This is kept in step with the rebuild below. If the first frame then computes
        // adjustWorlds as true, syncTileState sees the difference and rebuilds the tiles.
        previousAdjustWorlds = false
        updateTiles(adjustWorlds = false)
    }

    private fun syncRendererSettings(currentRenderer: ParticleRenderer<MovementT, TileT>) {
        // The non-short-circuit or makes every useCurrent call run, so all three holders adopt
        // pending values even when an earlier one already reported a change.
        if (styleWithImages.useCurrent() or movement.useCurrent() or particleCount.useCurrent()) {
            val styleData = styleWithImages.renderValue
            currentRenderer.style(styleData.style, movement.renderValue, particleCount.renderValue, styleData.spriteImages)
        }
        if (projection.useCurrent()) {
            currentRenderer.setProjection(projection.renderValue)
        }
        // Opacity has no renderer call here; it is only adopted and then read in render.
        opacitySettings.useCurrent()
    }

    private fun syncTileState(scene: MapScene) {
        // World copies are used with the Mercator projection, or once scene.transitionPhase
        // reaches 1.0.
        val adjustWorlds = projection.renderValue == MapProjection.MERCATOR.toRenderer() || scene.transitionPhase >= 1.0

        // Reload tiles when tile data, bounds, or world mode changes.
        if (tiles.useCurrent() or bounds.useCurrent() || (adjustWorlds != previousAdjustWorlds)) {
            updateTiles(adjustWorlds)
        }
        previousAdjustWorlds = adjustWorlds
    }

    /**
     * Builds one particle tile per visible tile, pairing each with its primary, secondary and
     * style textures. A tile missing from a cache's result gets null for that texture.
     */
    private fun updateTiles(adjustWorlds: Boolean) {
        val tiles = tiles.renderValue
        val availableTiles = tiles.coveringTiles

        val primaryTextures = primaryCache.createTextures(tiles.primaryTiles.coveringTiles, tiles.primaryTiles.availableTiles)
        val secondaryTextures = secondaryCache.createTextures(tiles.secondaryTiles.coveringTiles, tiles.secondaryTiles.availableTiles)
        val styleTextures = styleCache.createTextures(tiles.styleTiles.coveringTiles, tiles.styleTiles.availableTiles)

        val bounds = bounds.renderValue.bounds
        particleTiles = when {
            // Example: with bounds west -200, a tile spanning 160 to 180 shifted by -360 covers
            // -200 to -180 and meets the range, so it is also built with world id -1.
            adjustWorlds && bounds.west < -180.0 -> {
                availableTiles.mapMultipleWorlds(DoubleRange(bounds.west, bounds.east), -360.0, -1) { tile, bounds, worldId ->
                    buildTile(tile, bounds, worldId, primaryTextures[tile], secondaryTextures[tile], styleTextures[tile])
                }
            }
            adjustWorlds && bounds.east > 180.0 -> {
                availableTiles.mapMultipleWorlds(DoubleRange(bounds.west, bounds.east), 360.0, 1) { tile, bounds, worldId ->
                    buildTile(tile, bounds, worldId, primaryTextures[tile], secondaryTextures[tile], styleTextures[tile])
                }
            }
            else -> {
                // Without world copies every tile is built once, with world id 0 and no bounds
                // filter.
                availableTiles.map { tile ->
                    buildTile(tile, MercatorProjection.convertToBounds(tile), 0, primaryTextures[tile], secondaryTextures[tile], styleTextures[tile])
                }
            }
        }
    }

    internal fun changeTileSize(size: Size) {
        tileSize = size
    }

    internal fun render(tiles: Tiles) {
        this.tiles.mainThreadValue = tiles
    }

    override fun contextLost() {
        // The renderer is dropped without calling destroy, while the context is kept. The next
        // render therefore builds a fresh renderer and new textures.
        renderer = null
        primaryCache.clear()
        secondaryCache.clear()
        styleCache.clear()
    }

    override fun deinitialize() {
        context = null
        // The context is cleared first, so render cannot rebuild the renderer until initialize
        // runs again.
        renderer?.destroy()
        renderer = null
        primaryCache.clean()
        secondaryCache.clean()
        styleCache.clean()
    }

    override fun initialize(context: RenderContext) {
        this.context = context
        // When the tile size is not known yet, creation waits until render finds both values set.
        val tileSize = tileSize ?: return
        initializeRenderer(context, tileSize)
    }

    private fun computeElapsed(): Long {
        val now = currentTime
        // On the first rendered frame, dont start particle animation
        val elapsed = if (lastRenderTime <= Instant.DISTANT_PAST) 0L
        else (now - lastRenderTime).inWholeMilliseconds
        lastRenderTime = now
        return elapsed
    }

    override fun render(scene: MapScene, commandBuffer: CommandBuffer, renderPassDescriptor: RenderPassDescriptor) {
        // We may not have been initialized yet, in which case we try to initialize again here.
        val tileSize = tileSize
        val context = context
        if (renderer == null && tileSize != null && context != null) {
            initializeRenderer(context, tileSize)
        }

        // No frame is drawn until a renderer exists.
        val currentRenderer = renderer ?: return

        // Settings are synced before tiles, so a projection change is adopted before syncTileState
        // uses it to pick the world mode.
        syncRendererSettings(currentRenderer)
        syncTileState(scene)

        // The effective opacity depends on the scene's zoom level and the current fade settings.
        val opacity = opacitySettings.renderValue.calculateEffectiveOpacity(scene.zoomLevel).toFloat()
        val elapsed = computeElapsed()

        currentRenderer.render(particleTiles, scene, opacity, elapsed, commandBuffer, renderPassDescriptor)
    }

    private fun createPrimaryTexture(tile: DataTile<FloatArray>): Texture? {
        val floatArray = tile.data as? FloatArray
        if (floatArray != null) {
            // This returns null while no renderer exists, so the cache gets no texture for that
            // tile.
            return renderer?.createTexture(tile.size, floatArray)
        }
        return null
    }

    private fun createSecondaryTexture(tile: DataTile<FloatArray>): Texture? {
        val floatArray = tile.data as? FloatArray
        if (floatArray != null) {
            return renderer?.createTexture(tile.size, floatArray)
        }
        return null
    }

    private fun createStyleTexture(tile: DataTile<FloatArray>): Texture? {
        val floatArray = tile.data as? FloatArray
        if (floatArray != null) {
            return renderer?.createTexture(tile.size, floatArray)
        }
        return null
    }
}

/**
 * The integer code sent to the renderer. syncTileState compares against the Mercator code to
 * choose the world mode.
 */
private fun MapProjection.toRenderer(): Int = when (this) {
    MapProjection.MERCATOR -> 0
    MapProjection.GLOBE -> 1
}

/**
 * Each tile can produce up to two entries: one when it is shifted by adjustOffset and still meets
 * screenRange (tagged worldId), and one when its own bounds meet screenRange (tagged 0). Both
 * entries get the tile's unshifted bounds, and a tile meeting neither is left out.
 */
private fun <T : ParticleTile> Collection<Tile>.mapMultipleWorlds(
    screenRange: DoubleRange,
    adjustOffset: Double,
    worldId: Int,
    transform: (Tile, GeoBounds, Int) -> T,
): List<T> {
    return flatMap { tile ->
        val bounds = MercatorProjection.convertToBounds(tile)
        buildList {
            if (DoubleRange(bounds.west + adjustOffset, bounds.east + adjustOffset).intersects(screenRange)) {
                add(transform(tile, bounds, worldId))
            }
            if (DoubleRange(bounds.west, bounds.east).intersects(screenRange)) {
                add(transform(tile, bounds, 0))
            }
        }
    }
}
