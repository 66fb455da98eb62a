/*
 * Draws gridded packed data as a Mapbox custom raster source. For each requested tile it picks the
 * cached texture for the current time, or a pair of textures when tweening, and hands it to a
 * PackedRenderer together with any cached neighbouring textures. Caller-side setters stage tiles,
 * time, style, filter and opacity in ThreadedReference holders, and the render side adopts them
 * with useCurrent. configure must run before Mapbox calls initialize, which builds the renderer
 * from the factory. In each frame, prerender resets the pass flag, the first isTileRenderable call
 * of the pass applies the staged values, and renderTile then reads the adopted time.
 */
package com.weather.pangea.mapbox.grid

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomRasterSourceTileStatus
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.SunPackedData
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.NeighboringTextureDetails
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.internal.graphics.grid.PackedRenderer
import com.weather.pangea.mapbox.internal.CustomRasterSourceTileRenderer
import com.weather.pangea.mapbox.internal.OpacitySettings
import com.weather.pangea.mapbox.internal.ThreadedReference
import com.weather.pangea.mapbox.internal.MapboxTileId
import com.weather.pangea.mapbox.internal.findParent
import com.weather.pangea.mapbox.internal.xCoord
import com.weather.pangea.mapbox.internal.yCoord
import com.weather.pangea.mapbox.internal.zCoord
import com.weather.pangea.source.grid.SunPackedProduct
import com.weather.pangea.visual.GridStyle
import kotlin.time.Instant

internal class RenderingHost<StyleT : GridStyle> : CustomRasterSourceTileRenderer {
    private val rendererFactory: (RenderContext, SunPackedProduct) -> PackedRenderer<StyleT>
    private val tiles: TileThreadReference
    /**
     * Holds the display and tween times together so one bind changes both at once; renderTile
     * reads the value adopted in the pass, not the latest staged one.
     */
    private val time: ThreadedReference<RenderTime>
    private val style: ThreadedReference<StyleT>
    private val filter: ThreadedReference<List<DoubleRange>>
    private val opacitySettings: ThreadedReference<OpacitySettings>
    /**
     * Recomputed from the opacity settings and the zoom in every prerender, and passed to every
     * draw call in that pass.
     */
    private var effectiveOpacity: Float
    private val textures: PackedTileTextureCache
    /**
     * Both detail holders are reused for every tile and reset before they are filled, so tile
     * rendering must not be reentrant; textureDetails2 only carries the second frame when
     * tweening.
     */
    private val textureDetails: NeighboringTextureDetails
    private val textureDetails2: NeighboringTextureDetails
    private val tweenTexture: PackedTweenTexture

    /**
     * These three fields are written by configure and destroy and read inside the Mapbox render
     * callbacks.
     */
    @Volatile
    private var product: SunPackedProduct? = null

    @Volatile
    private var maximumZoomLevel: Int = 0

    @Volatile
    private var isDestroying: Boolean = false

    private var renderer: PackedRenderer<StyleT>? = null
    /**
     * Cleared by prerender and set by the first initializeRenderPass call, so staged values are
     * adopted at most once per pass.
     */
    private var prerenderPassStarted = false

    constructor(
        style: StyleT,
        opacity: Double,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?,
        filter: List<DoubleRange>,
        rendererFactory: (RenderContext, SunPackedProduct) -> PackedRenderer<StyleT>
    ) {
        this.rendererFactory = rendererFactory
        this.tiles = TileThreadReference()
        this.time = ThreadedReference(RenderTime(null, null))
        this.style = ThreadedReference(style)
        this.filter = ThreadedReference(filter)
        this.opacitySettings = ThreadedReference(OpacitySettings(opacity, fadeIn, fadeOut))
        this.effectiveOpacity = 1f
        // The lambda reads renderer at the moment a texture is created, so it yields null while no
        // renderer exists, such as before initialize or after contextLost.
        this.textures = PackedTileTextureCache { data, index, size ->
            this.renderer?.createTexture(size, data, index)
        }
        this.textureDetails = NeighboringTextureDetails()
        this.textureDetails2 = NeighboringTextureDetails()
        this.tweenTexture = PackedTweenTexture()
    }

    /**
     * Throws IllegalStateException if configure has not supplied a product yet. Style and filter
     * are adopted here so a new renderer starts with the latest values, including one rebuilt
     * after contextLost.
     */
    override fun initialize(context: RenderContext) {
        val renderer = rendererFactory(context, checkNotNull(product) {
            "Rendering host added to Mapbox before it was configured"
        })

        style.useCurrent()
        filter.useCurrent()

        renderer.style(style.renderValue)
        renderer.setFilter(filter.renderValue)
        this.renderer = renderer
    }

    /**
     * Only opacity is adopted here; tiles, time, style and filter wait for the first
     * isTileRenderable call of the pass.
     */
    override fun prerender(zoomLevel: Double) {
        opacitySettings.useCurrent()
        effectiveOpacity = opacitySettings.renderValue.calculateEffectiveOpacity(zoomLevel).toFloat()
        prerenderPassStarted = false
        renderer?.prerender()
    }

    /**
     * Walks up from the tile, first clamped to maximumZoomLevel, until the cache holds a texture
     * for the target time, so a tile counts as renderable if any ancestor down to zoom 0 is
     * cached. With a maximum of 8, a zoom 10 request starts at its zoom 8 ancestor.
     */
    override fun isTileRenderable(tileId: CanonicalTileID, status: CustomRasterSourceTileStatus): Boolean {
        initializeRenderPass()

        // Without a display time nothing renders, even when a tween time is set; otherwise the
        // tween time, when present, is the one looked up.
        var targetTime = time.renderValue.displayTime ?: return false
        time.renderValue.tweenTime?.let { targetTime = it }

        var target = tileId
        if (tileId.zCoord > maximumZoomLevel) {
            target = target.findParent(maximumZoomLevel)
        }

        while (!textures.contains(target, targetTime)) {
            if (target.zCoord == 0) {
                return false
            } else {
                target = target.findParent(target.zCoord - 1)
            }
        }

        return true
    }

    /**
     * Relies on isTileRenderable having run earlier in the pass, since only that path adopts the
     * staged time and tiles.
     */
    override fun renderTile(tileId: CanonicalTileID, commandEncoder: CommandEncoder) {
        val renderTime = time.renderValue
        val displayTime = renderTime.displayTime
        if (displayTime == null) {
            return
        }

        val tweenTime = renderTime.tweenTime
        if (tweenTime == null) {
            renderTile(tileId, displayTime, commandEncoder)
        } else {
            tweenTile(tileId, tweenTime, commandEncoder)
        }
    }

    /**
     * The renderer is dropped without destroy because its context is gone, and the textures are
     * cleared so they are recreated against the next context.
     */
    override fun contextLost() {
        renderer = null
        textures.clear()
    }

    /**
     * After destroy, the textures are destroyed and the empty tile set staged by destroy is
     * adopted; a plain deinitialize only cleans the cache.
     */
    override fun deinitialize() {
        renderer?.destroy()
        renderer = null

        if (isDestroying) {
            textures.destroy()
            tiles.useCurrent()
        } else {
            textures.clean()
        }
    }

    /**
     * Values are only staged here; the render side picks them up at the start of its next pass.
     */
    internal fun bind(
        tiles: Set<DataTile<SunPackedData>>,
        displayTime: Instant?,
        tweenTime: Instant?
    ) {
        this.tiles.change(tiles)
        this.time.change(RenderTime(displayTime, tweenTime))
    }

    internal fun restyle(style: StyleT) {
        this.style.change(style)
    }

    internal fun changeFilter(filter: List<DoubleRange>) {
        this.filter.change(filter)
    }

    /**
     * Each of the three opacity setters replaces one field of the staged settings through copy and
     * keeps the other two.
     */
    internal fun changeOpacity(opacity: Double) {
        opacitySettings.update { copy(opacity = opacity) }
    }

    internal fun changeFadeIn(fadeIn: DoubleRange?) {
        opacitySettings.update { copy(fadeIn = fadeIn) }
    }

    internal fun changeFadeOut(fadeOut: DoubleRange?) {
        opacitySettings.update { copy(fadeOut = fadeOut) }
    }

    /**
     * Must be called before the host is added to the map, because initialize requires the product.
     */
    internal fun configure(product: SunPackedProduct, maximumZoomLevel: Int) {
        this.product = product
        this.maximumZoomLevel = maximumZoomLevel
    }

    /**
     * isDestroying is never cleared, so the next deinitialize destroys the texture cache.
     */
    internal fun destroy() {
        isDestroying = true
        tiles.change(setOf())
    }

    /**
     * Applies each staged value only when useCurrent reports a change. New tiles reconfigure the
     * cache, and a new time tells the cache which time to retain, with the tween time taking
     * priority over the display time. Style and filter are passed to the renderer only if one
     * exists.
     */
    private fun initializeRenderPass() {
        if (prerenderPassStarted) return
        prerenderPassStarted = true

        if (tiles.useCurrent()) {
            textures.configureCache(tiles.renderValue)
        }

        if (time.useCurrent()) {
            val timeValue = time.renderValue
            if (timeValue.tweenTime != null) {
                textures.retainTweenTime(timeValue.tweenTime)
            } else if (timeValue.displayTime != null) {
                textures.retainTime(timeValue.displayTime)
            }
        }

        // With no renderer, the staged style and filter stay unadopted, and initialize picks them
        // up later.
        renderer?.let {
            if (style.useCurrent()) {
                it.style(style.renderValue)
            }

            if (filter.useCurrent()) {
                it.setFilter(filter.renderValue)
            }
        }
    }

    /**
     * Draws a tile between two time steps taken from the cache's tween lookup for the clamped
     * tile. With no first texture nothing is drawn. With a first texture but no second one or no
     * next time, the first is drawn as a plain tile, with neighbours looked up at startTime.
     * Otherwise both frames get a center and neighbours, the second at nextTime, and the renderer
     * blends them by tweenRatio.
     */
    private fun tweenTile(tileId: CanonicalTileID, tweenTime: Instant, commandEncoder: CommandEncoder) {
        tweenTexture.reset()
        textureDetails.resetDetails()
        textureDetails2.resetDetails()

        var parentId = tileId
        if (tileId.zCoord > maximumZoomLevel) {
            parentId = parentId.findParent(maximumZoomLevel)
        }

        textures.configureTween(parentId, tweenTime, tweenTexture)

        val centerTexture1 = textureDetails.center
        val sourceTexture = tweenTexture.texture1
        if (sourceTexture == null) {
            return
        }

        centerTexture1.texture = sourceTexture
        val targetTexture = tweenTexture.texture2
        val nextTime = tweenTexture.nextTime

        if (targetTexture == null || nextTime == null) {
            centerTexture1.adjustDetailsForTile(
                tileId.xCoord, tileId.yCoord, tileId.zCoord,
                parentId.zCoord
            )
            configureNeighboringTiles(textureDetails, tileId, parentId, tweenTexture.startTime)
            renderer?.renderTile(textureDetails, effectiveOpacity, commandEncoder)
            return
        }

        textureDetails2.center.texture = targetTexture

        centerTexture1.adjustDetailsForTile(
            tileId.xCoord, tileId.yCoord, tileId.zCoord,
            parentId.zCoord
        )
        configureNeighboringTiles(textureDetails, tileId, parentId, tweenTexture.startTime)

        textureDetails2.center.adjustDetailsForTile(
            tileId.xCoord, tileId.yCoord, tileId.zCoord,
            parentId.zCoord
        )
        configureNeighboringTiles(textureDetails2, tileId, parentId, nextTime)

        renderer?.tweenTile(
            textureDetails,
            textureDetails2,
            tweenTexture.tweenRatio,
            effectiveOpacity,
            commandEncoder
        )
    }

    /**
     * Finds the nearest cached texture for the tile, starting at its maximumZoomLevel ancestor and
     * climbing to zoom 0, and fills the center and neighbours from it. adjustDetailsForTile
     * receives both the requested tile's coordinates and the zoom of the texture found. Returns
     * false if no level has a texture.
     */
    private fun configure(
        details: NeighboringTextureDetails,
        tileId: CanonicalTileID,
        displayTime: Instant
    ): Boolean {
        var parent = tileId
        if (tileId.zCoord > maximumZoomLevel) {
            parent = parent.findParent(maximumZoomLevel)
        }

        do {
            var texture = textures.findTexture(parent, displayTime)
            if (texture != null) {
                details.center.texture = texture
                details.center.adjustDetailsForTile(tileId.xCoord, tileId.yCoord, tileId.zCoord, parent.zCoord)
                configureNeighboringTiles(details, tileId, parent, displayTime)
                return true
            }

            if (parent.zCoord == 0) {
                return false
            }

            parent = parent.findParent(parent.zCoord - 1)
        } while (true)
    }

    private fun renderTile(tileId: CanonicalTileID, displayTime: Instant, commandEncoder: CommandEncoder) {
        textureDetails.resetDetails()
        if (configure(textureDetails, tileId, displayTime)) {
            renderer?.renderTile(textureDetails, effectiveOpacity, commandEncoder)
        }
    }

    /**
     * Fills one neighbour slot through the given setter. The neighbour is clamped to
     * maximumZoomLevel but not climbed further, so a neighbour with no texture at that level
     * leaves its slot empty.
     */
    private fun configure(
        details: NeighboringTextureDetails,
        neighboringTile: CanonicalTileID,
        centerParentId: CanonicalTileID,
        displayTime: Instant,
        configure: (NeighboringTextureDetails, Texture, Int, Int, Int, Int) -> Unit
    ) {
        var target = neighboringTile
        if (neighboringTile.zCoord > maximumZoomLevel) {
            target = target.findParent(maximumZoomLevel)
        }

        // Skipped when the clamped neighbour is the very tile whose texture already fills the
        // center, which happens when the requested tile is deeper than the maximum zoom and shares
        // that ancestor with its neighbour.
        if (target.xCoord != centerParentId.xCoord ||
            target.yCoord != centerParentId.yCoord ||
            target.zCoord != centerParentId.zCoord
        ) {
            textures.findTexture(target, displayTime)?.let { texture ->
                configure(
                    details,
                    texture,
                    neighboringTile.xCoord,
                    neighboringTile.yCoord,
                    neighboringTile.zCoord,
                    target.zCoord
                )
            }
        }
    }

    /**
     * Top and bottom are omitted on the first and last rows, while left and right always exist
     * because columns wrap around.
     */
    private fun configureNeighboringTiles(
        tileDetails: NeighboringTextureDetails,
        tileId: CanonicalTileID,
        parentTileId: CanonicalTileID,
        displayTime: Instant
    ) {
        getTop(tileId)?.let { top ->
            configure(tileDetails, top, parentTileId, displayTime, NeighboringTextureDetails::configureTop)
        }

        getBottom(tileId)?.let { bottom ->
            configure(tileDetails, bottom, parentTileId, displayTime, NeighboringTextureDetails::configureBottom)
        }

        configure(tileDetails, getLeft(tileId), parentTileId, displayTime, NeighboringTextureDetails::configureLeft)
        configure(
            tileDetails,
            getRight(tileId),
            parentTileId,
            displayTime,
            NeighboringTextureDetails::configureRight
        )
    }

    /**
     * The last row, where y equals the maximum index, has no tile below it.
     */
    private fun getBottom(tile: CanonicalTileID): CanonicalTileID? {
        if (tile.yCoord == getMaxIndex(tile)) {
            return null
        }

        return MapboxTileId(tile.xCoord, tile.yCoord + 1, tile.zCoord)
    }

    /**
     * Wraps to the last column: at zoom 2 there are 4 columns, so x 0 gives -1, and -1 % 4 is -1
     * in Kotlin, which the correction turns into 3.
     */
    private fun getLeft(tile: CanonicalTileID): CanonicalTileID {
        val denominator = (getMaxIndex(tile) + 1)
        var x = tile.xCoord - 1
        var remainder = x % denominator
        if (remainder < 0) {
            remainder += denominator
        }
        return MapboxTileId(remainder, tile.yCoord, tile.zCoord)
    }

    /**
     * Highest x or y index at a zoom, e.g. 7 at zoom 3. Zoom 0 gives 0, so its single tile is its
     * own left and right neighbour and has no top or bottom.
     */
    private fun getMaxIndex(tile: CanonicalTileID) = (1 shl tile.zCoord) - 1

    /**
     * Wraps the last column to the first: at zoom 2, x 3 gives 4 % 4 = 0.
     */
    private fun getRight(tile: CanonicalTileID): CanonicalTileID {
        val denominator = (getMaxIndex(tile) + 1)
        return MapboxTileId((tile.xCoord + 1) % denominator, tile.yCoord, tile.zCoord)
    }

    /**
     * Row 0 has no tile above it.
     */
    private fun getTop(tile: CanonicalTileID): CanonicalTileID? {
        if (tile.yCoord == 0) {
            return null
        }

        return MapboxTileId(tile.xCoord, tile.yCoord - 1, tile.zCoord)
    }
}
