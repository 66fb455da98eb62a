package com.weather.pangea.mapbox.grid

import com.mapbox.maps.CanonicalTileID
import com.mapbox.maps.CustomRasterSourceTileStatus
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Size
import com.weather.pangea.data.DataTile
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.internal.graphics.CommandEncoder
import com.weather.pangea.internal.graphics.NeighboringTextureDetails
import com.weather.pangea.internal.graphics.RenderContext
import com.weather.pangea.internal.graphics.Texture
import com.weather.pangea.internal.graphics.TextureDetails
import com.weather.pangea.internal.graphics.grid.GridRenderer
import com.weather.pangea.mapbox.internal.CustomRasterSourceTileRenderer
import com.weather.pangea.mapbox.internal.OpacitySettings
import com.weather.pangea.mapbox.internal.ThreadedReference
import com.weather.pangea.mapbox.internal.MapboxTileId
import com.weather.pangea.mapbox.internal.findParent
import com.weather.pangea.mapbox.internal.xCoord
import com.weather.pangea.mapbox.internal.yCoord
import com.weather.pangea.mapbox.internal.zCoord
import com.weather.pangea.source.Tileset
import com.weather.pangea.visual.GridStyle

public class GridRenderingHost<StyleT : GridStyle>(
    style: StyleT,
    opacity: Double,
    fadeIn: DoubleRange?,
    fadeOut: DoubleRange?,
    filter: List<DoubleRange>,
    private val downSampleFactor: Int = 0,
    private val rendererFactory: (RenderContext, isCrowdData: Boolean) -> GridRenderer<StyleT>
) : TilesetBindable, CustomRasterSourceTileRenderer {

    /**
     * Written by bind and read during rendering, so the write must be visible across threads.
     */
    @Volatile private var maximumZoomLevel: Int = 0

    private val tiles = ThreadedReference(emptySet<DataTile<FloatArray>>())
    private val times = ThreadedReference(RenderTimes(null))
    private val filter: ThreadedReference<List<DoubleRange>>
    private val style: ThreadedReference<StyleT>
    private val opacitySettings: ThreadedReference<OpacitySettings>

    private var renderer: GridRenderer<StyleT>? = null
    /**
     * Only read in initialize, so a unit change takes effect when the renderer is next created.
     */
    private var units: Any? = null

    private var prerenderPassStarted = false
    /**
     * Throws IllegalStateException if a texture is requested while no renderer exists, such as
     * before initialize or after contextLost.
     */
    private val textures = GridTextureManager { size: Size, data: FloatArray ->
        checkNotNull(renderer).createTexture(size, data)
    }

    /**
     *  Below fields are to be preallocated to handle tween rendering of textures without GC
     */
    private val textureDetails1 = TextureDetails()
    private val textureDetails2 = TextureDetails()
    private val neighboringTextureDetails1 = NeighboringTextureDetails()
    private val neighboringTextureDetails2 = NeighboringTextureDetails()
    private var effectiveOpacity = 1f

    init {
        this.style = ThreadedReference(style)
        this.filter = ThreadedReference(filter)
        opacitySettings = ThreadedReference(OpacitySettings(opacity, fadeIn, fadeOut))
    }

    /**
     * Initialize method for the [GridRenderingHost].
     */
    override fun initialize(context: RenderContext) {
        // Construct and initialize the gl resources for this renderer

        val renderer = rendererFactory.invoke(context, units == RadarUnit.COMBINED)

        // Apply the current style and filter to the new renderer.
        style.useCurrent()
        filter.useCurrent()
        // A new renderer starts without style or filter, so both are applied here whether or not
        // useCurrent reported a change.
        renderer.style(style.renderValue)
        renderer.setFilter(filter.renderValue)
        this.renderer = renderer
    }

    /**
     * Dispose this object
     */
    override fun deinitialize() {
        textures.clean()

        renderer?.destroy()
        renderer = null
    }

    /**
     * Context has been lost
     */
    override fun contextLost() {
        renderer = null
        textures.contextLost()
    }

    internal fun bind(tiles: Set<DataTile<FloatArray>>) {
        this.tiles.change(tiles)
    }

    internal fun bindTween(tileset1: Tileset, tileset2: Tileset, tweenRatio: Double) {
        times.change(RenderTimes(tileset1, tileset2, tweenRatio))
    }

    /**
     * Bind a tileset to this renderer.
     */
    override fun bind(tileset: Tileset?) {
        // A null tileset keeps the previous maximum zoom but still clears the render times.
        tileset?.let { maximumZoomLevel = it.zoomRange.last }
        times.change(RenderTimes(tileset))
    }

    override fun isTileRenderable(tileId: CanonicalTileID, status: CustomRasterSourceTileStatus): Boolean {
        // This must run before times.renderValue is read, so the first query of a pass picks up
        // pending tileset, style and filter changes.
        initializeRenderPass()

        val tileset = times.renderValue.time1 ?: return false
        // Renderability is judged on the downsampled ancestor, never below the tileset's minimum
        // zoom.
        val tile = adjustedForDownsample(tileId, tileset.zoomRange.first)

        return if (times.renderValue.isTweening) {
            isTileTweenable(tile)
        } else {
            isTileRenderableSingleTime(tile)
        }
    }

    /**
     * The GL Thread is initiating a pre-render pass
     */
    override fun prerender(zoomLevel: Double) {
        this.opacitySettings.useCurrent()
        // Computed once per pass, because the fade ranges make opacity depend on the zoom level.
        effectiveOpacity = opacitySettings.renderValue.calculateEffectiveOpacity(zoomLevel).toFloat()

        // The next tile query starts a new render pass.
        prerenderPassStarted = false

        renderer?.prerender()
    }

    override fun renderTile(tileId: CanonicalTileID, commandEncoder: CommandEncoder) {
        if (times.renderValue.isTweening) {
            renderTweenTile(tileId, commandEncoder)
        } else {
            renderTileSingleTime(tileId, commandEncoder)
        }
    }

    /**
     * Change the units of the data, used when the renderer is created
     */
    internal fun changeUnits(units: Any?) {
        this.units = units
    }

    /**
     * Change the style that is being used to color the grid.
     */
    internal fun restyle(style: StyleT) {
        this.style.change(style)
    }

    internal fun changeFilter(filter: List<DoubleRange>) {
        this.filter.change(filter)
    }

    /**
     * Change the opacity of the rendered tile to the percentage between 0 and 1
     */
    internal fun changeOpacity(opacity: Double) {
        this.opacitySettings.update { copy(opacity = opacity) }
    }

    /**
     * Change the zoom level, represented as zoom, that the radar tiles will start to fade in.
     */
    internal fun changeFadeIn(fadeIn: DoubleRange?) {
        this.opacitySettings.update { copy(fadeIn = fadeIn) }
    }

    /**
     * Change the zoom level, represented as zoom, that the radar tiles will start to fade out.
     */
    internal fun changeFadeOut(fadeOut: DoubleRange?) {
        this.opacitySettings.update { copy(fadeOut = fadeOut) }
    }

    /**
     * Inspect the radar value at a given [GeoPoint]
     */
    internal fun inspect(point: GeoPoint): Double {

        times.useCurrent()
        val renderTimes = times.renderValue
        val tileset = renderTimes.time1 ?: return Double.NaN

        if (!renderTimes.isTweening) {
            return textures.inspect(point, tileset.time)
        }

        // While tweening without a second tileset, only the first time is inspected.
        val tileset2 = renderTimes.time2 ?: return textures.inspect(point, tileset.time)

        val value1 = textures.inspect(point, tileset.time)
        val value2 = textures.inspect(point, tileset2.time)

        // A missing first value makes the result NaN. A missing second value falls back to the
        // first, unblended.
        if (value1.isNaN()) {
            return Double.NaN
        } else if (value2.isNaN()) {
            return value1
        }

        // Linear blend. Example: 10 and 20 at ratio 0.25 gives 12.5.
        return value1 + ((value2 - value1) * renderTimes.tweenRatio)
    }

    /**
     * This calculates the [DoubleRange] of the render data contained by this renderer that is
     * actually within the viewport of pangea.
     */
    internal fun calculateViewportExtrema(): DoubleRange? {
        this.times.useCurrent()
        val renderTimes = times.renderValue
        val tileset = renderTimes.time1 ?: return null

        return if (renderTimes.isTweening) {
            textures.calculateExtrema(
                tileset.time,
                renderTimes.time2?.time,
                renderTimes.tweenRatio
            )
        } else {
            textures.calculateExtrema(tileset.time)
        }
    }

    /**
     * Runs once per pass. prerender clears the flag, and the first tile query after it sets the
     * flag again.
     */
    private fun initializeRenderPass() {
        // This is the first time we are being queried to render tiles. Get our updates processed
        // and perform any initialization we may have for rendering tiles.
        if (!prerenderPassStarted) {
            prerenderPassStarted = true

            times.useCurrent()

            // The cache is only reconfigured when a new tile set was bound since the last pass.
            if (tiles.useCurrent()) {
                // Cache keys are converted to TMS so they compare equal to the tiles built by
                // toDataTile.
                textures.configureCache(tiles.renderValue.mapTo(HashSet()) { it.changeScheme(TileScheme.TMS) })
            }

            // A local copy lets the nullable var be smart-cast. The renderer is null before
            // initialize and after contextLost.
            val renderer = renderer
            if (renderer != null) {
                if (style.useCurrent()) {
                    renderer.style(style.renderValue)
                }
                if (filter.useCurrent()) {
                    renderer.setFilter(filter.renderValue)
                }
            }
        }
    }

    private fun isTileRenderableSingleTime(tileId: CanonicalTileID): Boolean {
        val tileset = times.renderValue.time1 ?: return false
        val dataTile = toDataTile(tileId, tileset)

        return textures.containsTileOrParent(dataTile)
    }

    private fun isTileTweenable(tileId: CanonicalTileID): Boolean {
        val time1 = times.renderValue.time1 ?: return false
        val time2 = times.renderValue.time2 ?: return false

        val tile1 = toDataTile(tileId, time1)
        val tile2 = toDataTile(tileId, time2)

        return textures.containsTileOrParent(tile1) && textures.containsTileOrParent(tile2)
    }

    private fun renderTileSingleTime(tileId: CanonicalTileID, encoder: CommandEncoder) {
        val tileset = times.renderValue.time1 ?: return
        val renderer = renderer ?: return

        val dataTile = toDataTile(tileId, tileset)
        // If the tile is directly available render it directly
        if (textures.containsTile(dataTile)) {
            renderer.renderTile(textures.getOrCreateTexture(dataTile), effectiveOpacity, encoder)
        } else {
            // Render fallback

            neighboringTextureDetails1.resetDetails()
            // The shared details object is reset first, because sides skipped during configuration
            // would otherwise keep what the previous tile set.
            if (configure(neighboringTextureDetails1, tileId, tileset)) {
                renderer.renderTile(neighboringTextureDetails1, effectiveOpacity, encoder)
            }
        }
    }

    private fun renderTweenTile(tileId: CanonicalTileID, encoder: CommandEncoder) {
        val time1 = times.renderValue.time1 ?: return
        val time2 = times.renderValue.time2 ?: return
        val renderer = renderer ?: return

        val tile1 = toDataTile(tileId, time1)
        val tile2 = toDataTile(tileId, time2)

        // The direct tween path needs both exact tiles. Otherwise both times fall back to parents
        // or neighbors.
        if (textures.containsTile(tile1) && textures.containsTile(tile2)) {
            textures.configureTextureWithPlaceholders(tile1, textureDetails1)
            textures.configureTextureWithPlaceholders(tile2, textureDetails2)
            renderer.tweenTile(
                textureDetails1,
                textureDetails2,
                times.renderValue.tweenRatio,
                effectiveOpacity,
                encoder
            )
        } else {
            // tween both tiles, or render tile1 alone, with fallback. Fallback will try and render the
            // most appropriate parent or neighboring tile instead

            neighboringTextureDetails1.resetDetails()
            neighboringTextureDetails2.resetDetails()

            val configured1 = configure(neighboringTextureDetails1, tileId, time1)
            val configured2 = configure(neighboringTextureDetails2, tileId, time2)

            // If only the second time has a fallback texture, nothing is drawn. If only the first
            // has one, it is drawn alone without tweening.
            if (configured1 && configured2) {
                renderer.tweenTile(
                    neighboringTextureDetails1,
                    neighboringTextureDetails2,
                    times.renderValue.tweenRatio,
                    effectiveOpacity,
                    encoder
                )
            } else if (configured1) {
                renderer.renderTile(neighboringTextureDetails1, effectiveOpacity, encoder)
            }
        }
    }

    private fun toDataTile(tileId: CanonicalTileID, tileset: Tileset): DataTile<FloatArray> {
        // Example of the row flip at z = 3: XYZ row 1 becomes TMS row 8 - 1 - 1 = 6. Texture
        // lookups only match because the cache keys are TMS too.
        val z = tileId.z
        // Flip the row to address the tile in the TMS scheme
        return DataTile(
            tileId.x,
            (1 shl z.toInt()) - tileId.y - 1,
            z.toInt(),
            tileset.tileSize,
            tileset.time,
            scheme = TileScheme.TMS
        )
    }

    private fun adjustedForDownsample(tileId: CanonicalTileID, minimumZoom: Int): CanonicalTileID {
        // Example with downSampleFactor 2 and minimum zoom 3: a z = 7 tile is checked as its z = 5
        // parent, and a z = 4 tile is clamped up to 3. With a factor of 0, a tile at or above the
        // minimum zoom is returned unchanged.
        val adjustedZoom = (tileId.zCoord - downSampleFactor).coerceAtLeast(minimumZoom)
        if (adjustedZoom == tileId.zCoord) {
            return tileId // no need to adjust or allocate new object
        } else {
            return tileId.findParent(adjustedZoom)
        }
    }

    /**
     * This method will attempt to update the provided [NeighboringTextureDetails] [neighbor] with
     * the texture of this tile or of its nearest parent that has one.
     *
     * It will try the tile directly (if it exists in the [textures]) and then its parents, and
     * afterwards it will try for the top, bottom, left and right neighbors.
     *
     * If ultimately it is unable to configure the NeighboringTexture, it is up to
     * the developer to check the return value to ensure there is a loaded texture and
     * if not, to handle it accordingly
     *
     * @return true if [neighbor] has been initialized with a valid texture and false otherwise
     */
    private fun configure(neighbor: NeighboringTextureDetails, tileId: CanonicalTileID, tileset: Tileset): Boolean {
        // No data exists deeper than the tileset's last zoom, so the search starts from the
        // ancestor at that zoom. Example: maximumZoomLevel 6 and tile z = 9 starts at the z = 6
        // parent.
        var tile: CanonicalTileID = if (tileId.zCoord > maximumZoomLevel)
            tileId.findParent(maximumZoomLevel) else tileId

        while (true) {
            val dataTile = toDataTile(tile, tileset)
            val tmpTexture = textures.getOrCreateTexture(dataTile)
            // An empty placeholder texture counts as missing, so the search moves on to the parent
            // instead of drawing nothing.
            val texture = if (tmpTexture != textures.getOrCreateEmptyTexture()) { tmpTexture } else { null }

            if (texture != null) {
                neighbor.center.texture = texture
                // set the center details fields
                neighbor.center.adjustDetailsForTile(
                    tileId.xCoord,
                    tileId.yCoord,
                    tileId.zCoord,
                    tile.zCoord
                )

                // Neighbors are only looked up once a center texture exists, so a false return
                // never leaves neighbor sides half filled.
                configureNeighboringTiles(neighbor, tileId, tile, tileset)
                return true
            }

            // no texture at this level... now to move on to the parent
            if (tile.zCoord == 0) {
                return false
            }

            tile = tile.findParent(tile.zCoord - 1)
        }
    }

    /**
     * Helper method to bounce to this renderers top, right, bottom and left neighbors and
     * attempt to configure them on the neighboringTileDetails
     */
    private fun configureNeighboringTiles(
        neighbor: NeighboringTextureDetails,
        tileId: CanonicalTileID,
        centerParentId: CanonicalTileID,
        tileset: Tileset
    ) {
        // handle top neighbor
        getTop(tileId)?.let { top ->
            configure(neighbor, top, centerParentId, tileset) { t, x, y, z, pz ->
                configureTop(t, x, y, z, pz)
            }
        }

        // handle bottom neighbor
        getBottom(tileId)?.let { bottom ->
            configure(neighbor, bottom, centerParentId, tileset) { t, x, y, z, pz ->
                configureBottom(t, x, y, z, pz)
            }
        }

        // handle left neighbor
        configure(neighbor, getLeft(tileId), centerParentId, tileset) { t, x, y, z, pz ->
            configureLeft(t, x, y, z, pz)
        }

        // handle right neighbor
        configure(neighbor, getRight(tileId), centerParentId, tileset) { t, x, y, z, pz ->
            configureRight(t, x, y, z, pz)
        }
    }

    /**
     * Configures a single neighbor through [configure] when its texture is not the center's one.
     */
    private inline fun configure(
        details: NeighboringTextureDetails,
        neighboringTile: CanonicalTileID,
        centerParentId: CanonicalTileID,
        tileset: Tileset,
        configure: NeighboringTextureDetails.(Texture, Int, Int, Int, Int) -> Unit
    ) {
        val parentNeighborId = if (neighboringTile.zCoord > maximumZoomLevel)
            neighboringTile.findParent(maximumZoomLevel)
        else neighboringTile

        // A neighbor whose clamped tile is the same source tile as the center would only repeat
        // the center texture, so it is skipped. Neighbors are clamped to maximumZoomLevel but
        // never walked up to parents, so a neighbor without a texture leaves that side unset.
        if (parentNeighborId.xCoord != centerParentId.xCoord ||
            parentNeighborId.yCoord != centerParentId.yCoord ||
            parentNeighborId.zCoord != centerParentId.zCoord) {
            val tmpTexture = textures.getOrCreateTexture(toDataTile(parentNeighborId, tileset))
            val texture = if (tmpTexture != textures.getOrCreateEmptyTexture()) { tmpTexture } else { null }

            if (texture != null) {
                details.configure(
                    texture,
                    neighboringTile.xCoord,
                    neighboringTile.yCoord,
                    neighboringTile.zCoord,
                    parentNeighborId.zCoord
                )
            }
        }
    }

    /**
     * Rows do not wrap, so row 0 has no top neighbor and that side is left unconfigured.
     */
    private fun getTop(tileId: CanonicalTileID) =
        if (tileId.yCoord != 0) MapboxTileId(
            tileId.xCoord,
            tileId.yCoord - 1,
            tileId.zCoord
        ) else null

    private fun getRight(tileId: CanonicalTileID): CanonicalTileID {
        // Wraps x to the right across the antimeridian. Example at z = 2: x = 3 gives 4 % 4 = 0.
        val x = (tileId.xCoord + 1) % (maxIndex(tileId) + 1)
        return MapboxTileId(x, tileId.yCoord, tileId.zCoord)
    }

    private fun getLeft(tileId: CanonicalTileID): CanonicalTileID {
        val subX = (tileId.xCoord - 1) % (maxIndex(tileId) + 1)
        // Wraps x to the left without a branch. subX is negative only for x = 0, because Kotlin's
        // % keeps the dividend's sign. Then the masked term is negative, shr 31 gives -1, and
        // .and(n) adds n = 2^z. Example at z = 2: x = 0 gives subX = -1, which becomes -1 + 4 = 3.
        // x = 3 gives subX = 2, the term is 0 and the result is 2. At z = 0, -1 % 1 is 0, so x
        // stays 0.
        val x = subX + ((subX xor (maxIndex(tileId) + 1)) and (-subX or subX) shr 31)
            .and(maxIndex(tileId) + 1)
        return MapboxTileId(x, tileId.yCoord, tileId.zCoord)
    }

    /**
     * The last row, 2^z - 1, has no bottom neighbor, matching the top case.
     */
    private fun getBottom(tileId: CanonicalTileID): CanonicalTileID? {
        return if (tileId.yCoord != maxIndex(tileId)) MapboxTileId(
            tileId.xCoord,
            tileId.yCoord + 1,
            tileId.zCoord
        ) else null
    }

    /**
     * The largest tile index at this zoom. Example: z = 3 gives 7.
     */
    private fun maxIndex(tileId: CanonicalTileID): Int {
        return (1 shl tileId.zCoord.toInt()) - 1
    }
}
