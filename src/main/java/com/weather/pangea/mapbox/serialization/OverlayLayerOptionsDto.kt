/*
 * Turns deserialized overlay layer options into a configured OverlayLayer. Each property falls
 * back to its declared default when its key is absent from the input, and the annotated fields are
 * read through their custom serializers. createLayer passes the identity, visibility and scale
 * settings to the OverlayLayer constructor. It then hands the new layer to applyShapeProperties,
 * which sets the shape order and the collision, pitch and text-line settings on it.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.nextId
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.overlay.OverlayLayer
import com.weather.pangea.map.Surface
import com.weather.pangea.overlay.ShapeType
import com.weather.pangea.source.overlay.OverlaySource
import com.weather.pangea.visual.CircleScale
import com.weather.pangea.visual.ImageScale
import com.weather.pangea.visual.LineScale
import com.weather.pangea.visual.PolygonScale
import com.weather.pangea.visual.TextScale
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * order and id are wrapped in NullForUndefined; a null inner value means no shape arrangement for
 * order, and a generated identifier for id.
 */
@Serializable
class OverlayLayerOptionsDto(
    private val order: NullForUndefined<List<@Serializable(with = ShapeTypeSerializer::class) ShapeType>> =
        NullForUndefined(null),
    private val imageCollisionPadding: Double = 2.0,
    private val imageOverlapEnabled: Boolean = true,
    @Serializable(with = SurfaceSerializer::class)
    private val pitchAlignment: Surface = Surface.MAP,
    private val pitchScale: Boolean = true,
    @Serializable(with = SurfaceSerializer::class)
    private val rotationAlignment: Surface = Surface.MAP,
    private val textCollisionPadding: Double = 2.0,
    private val textLineRepeat: Double = 250.0,
    private val textLineUpright: Boolean = true,
    private val textOverlapEnabled: Boolean = true,
    @Serializable(with = CircleScaleSerializer::class)
    private val circleScale: CircleScale = CircleScale.DEFAULT,
    @Serializable(with = LineScaleSerializer::class)
    private val lineScale: LineScale = LineScale.DEFAULT,
    @Serializable(with = ImageScaleSerializer::class)
    private val imageScale: ImageScale = ImageScale.DEFAULT,
    @Serializable(with = TextScaleSerializer::class)
    private val textScale: TextScale = TextScale.DEFAULT,
    @Serializable(with = PolygonScaleSerializer::class)
    private val polygonScale: PolygonScale = PolygonScale.DEFAULT,
    private val textLineCentered: Boolean = false,
    @Serializable(with = ZoomRangeSerializer::class)
    private val fadeIn: DoubleRange? = null,
    @Serializable(with = ZoomRangeSerializer::class)
    private val fadeOut: DoubleRange? = null,
    private val id: NullForUndefined<String> = NullForUndefined(null),
    @Serializable(with = OpacitySerializer::class)
    private val opacity: Double = 1.0,
    private val slidingEnabled: Boolean = true,
    @Serializable(with = LayerSlotSerializer::class)
    private val slot: LayerSlot = LayerSlot.TOP,
    @Serializable(with = LayerTimeRangeSerializer::class)
    private val timeRange: ComparableRange<Instant> = Layer.DEFAULT_TIME_RANGE,
    @Serializable(with = ZoomRangeSerializer::class)
    private val zoomRange: DoubleRange = Layer.DEFAULT_ZOOM_RANGE,
) {
    // Changes the given layer in place and returns nothing, so it needs a layer that is already
    // built; createLayer calls it straight after construction. For example, an order of [A, B]
    // calls arrange(A, 0) and then arrange(B, 1), while an empty or null order makes no arrange
    // calls.
    private fun applyShapeProperties(layer: OverlayLayer) {
        // Each listed shape type is arranged at its position in the list.
        order.value?.let { order ->
            order.withIndex().forEach { (index, type) ->
                layer.arrange(type, index)
            }
        }
        // These setters run on every call, so when the input omits a key the default is still
        // written, for example a padding of 2.0 or a line repeat of 250.0.
        layer.imageCollisionPadding = imageCollisionPadding
        layer.imageOverlapEnabled = imageOverlapEnabled
        layer.pitchAlignment = pitchAlignment
        layer.pitchScale = pitchScale
        layer.rotationAlignment = rotationAlignment
        layer.textCollisionPadding = textCollisionPadding
        layer.textLineRepeat = textLineRepeat
        layer.textLineUpright = textLineUpright
        layer.textOverlapEnabled = textOverlapEnabled
        layer.textLineCentered = textLineCentered
    }

    // The layer id comes from id.value; when that is null, nextId is asked for one with the
    // "overlay-layer" prefix.
    internal fun createLayer(source: OverlaySource): OverlayLayer {
        return OverlayLayer(
            source,
            id.value ?: nextId("overlay-layer"),
            opacity = opacity,
            zoomRange = zoomRange,
            timeRange = timeRange,
            slidingEnabled = slidingEnabled,
            fadeIn = fadeIn,
            fadeOut = fadeOut,
            slot = slot,
            circleScale = circleScale,
            lineScale = lineScale,
            imageScale = imageScale,
            textScale = textScale,
            polygonScale = polygonScale,
        ).apply {
            // Inside apply, this is the layer just constructed, so the shape properties are in
            // place before createLayer returns it.
            applyShapeProperties(this)
        }
    }
}
