/*
 * Collects the settings for a tile debug layer in mutable fields with defaults, which the options
 * constructor of TileLayer reads. Each "with" method sets one field and returns the same instance,
 * so calls can be chained. Two fields are nullable so the layer can fill them in: a null line
 * style becomes a green line style, and a null id becomes a generated tile-layer id.
 */
package com.weather.pangea.layer.debug

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Size
import com.weather.pangea.core.Tile
import com.weather.pangea.geography.TileScheme
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.visual.Anchor
import com.weather.pangea.visual.BLACK
import com.weather.pangea.visual.GREEN
import com.weather.pangea.visual.LineStyle
import com.weather.pangea.visual.StrokeStyle
import com.weather.pangea.visual.TextStyle
import kotlin.time.Instant

/**
 * A private alias that lets this file name the nested enum without its outer class.
 */
private typealias TileSource = TileLayer.TileSource

/**
 * Builder for creating [TileLayer] instances with fluent API.
 *
 * ### Example
 * ```
 * val grid = TileLayer(
 *     TileLayerOptions()
 *         .withScheme(TileScheme.WMTS)
 *         .withSize(Tile.SIZE_256)
 * )
 * ```
 */
public class TileLayerOptions {

    public var size: Size = Tile.SIZE_256
    public var scheme: TileScheme = TileScheme.WMTS
    /**
     * Null here means TileLayer substitutes a green line style when it is built.
     */
    public var lines: LineStyle? = null
    /**
     * The same green-with-black-stroke style as the TileLayer default; set it to null to draw no
     * labels.
     */
    public var labels: TextStyle? = TextStyle(color = GREEN, stroke = StrokeStyle(color = BLACK))
    public var position: Anchor = Anchor.CENTER

    // Base layer options
    public var id: String? = null
    public var opacity: Double = 1.0
    public var zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE
    public var slot: LayerSlot = LayerSlot.TOP
    public var timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE
    public var slidingEnabled: Boolean = true

    /**
     * Source of the tiles.
     * Default: [TileSource.MAP]
     */
    public var source: TileSource = TileSource.MAP

    // Fade options (opt-in)
    public var fadeIn: DoubleRange? = null
    /**
     * Both fades stay null unless set, and the layer passes them through to the base layer
     * unchanged.
     */
    public var fadeOut: DoubleRange? = null

    public fun withSize(size: Size): TileLayerOptions = apply { this.size = size }
    public fun withScheme(scheme: TileScheme): TileLayerOptions = apply { this.scheme = scheme }
    /**
     * Accepts null, which returns the layer to its green default line style rather than turning
     * lines off.
     */
    public fun withLines(lines: LineStyle?): TileLayerOptions = apply { this.lines = lines }
    public fun withLabels(labels: TextStyle?): TileLayerOptions = apply { this.labels = labels }
    public fun withPosition(position: Anchor): TileLayerOptions = apply { this.position = position }
    /**
     * Passing null clears an earlier id so that one is generated again.
     */
    public fun withId(id: String?): TileLayerOptions = apply { this.id = id }
    public fun withOpacity(opacity: Double): TileLayerOptions = apply { this.opacity = opacity }
    public fun withZoomRange(zoomRange: DoubleRange): TileLayerOptions = apply { this.zoomRange = zoomRange }
    public fun withSlot(slot: LayerSlot): TileLayerOptions = apply { this.slot = slot }
    public fun withTimeRange(timeRange: ComparableRange<Instant>): TileLayerOptions = apply { this.timeRange = timeRange }
    public fun withSlidingEnabled(slidingEnabled: Boolean): TileLayerOptions = apply { this.slidingEnabled = slidingEnabled }
    /**
     * Unlike withLines and withLabels, the fade setters take only non-null ranges, so clearing a
     * fade means assigning null to the property directly.
     */
    public fun withFadeIn(fadeIn: DoubleRange): TileLayerOptions = apply { this.fadeIn = fadeIn }
    public fun withFadeOut(fadeOut: DoubleRange): TileLayerOptions = apply { this.fadeOut = fadeOut }
    public fun withSource(source: TileSource): TileLayerOptions = apply { this.source = source }
}
