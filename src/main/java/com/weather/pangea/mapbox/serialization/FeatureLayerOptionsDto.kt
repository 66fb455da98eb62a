/*
 * Turns decoded feature-layer options into a configured FeatureLayer. The class-level serializers
 * handle CallbackDto and ShapeType wherever they appear in the file. createLayer resolves each
 * callback reference through the matching lookup on the ImportContext and passes the
 * constructor-level options to FeatureLayer. It then hands the new layer to applyShapeProperties,
 * which sets shape ordering and image/text placement through the layer's mutable properties.
 */
@file:UseSerializers(CallbackDtoSerializer::class, ShapeTypeSerializer::class)

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.nextId
import com.weather.pangea.data.Feature
import com.weather.pangea.layer.Layer
import com.weather.pangea.layer.LayerSlot
import com.weather.pangea.layer.feature.ClusterStyler
import com.weather.pangea.layer.feature.DefaultClusterStyler
import com.weather.pangea.layer.feature.DefaultFeatureStyler
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.map.Surface
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.overlay.ShapeType
import com.weather.pangea.source.feature.FeatureSource
import com.weather.pangea.visual.CircleScale
import com.weather.pangea.visual.ImageScale
import com.weather.pangea.visual.LineScale
import com.weather.pangea.visual.PolygonScale
import com.weather.pangea.visual.TextScale
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import kotlin.time.Instant

/**
 * Every field has a default, so any key missing from the input decodes to that value. Fields
 * wrapped in NullForUndefined carry EncodeDefault NEVER, so they are left out of encoded output
 * while they hold their default.
 */
@Serializable
internal class FeatureLayerOptionsDto(
    private val blendingEnabled: Boolean = true,
    private val clusterEnabled: Boolean = false,
    private val clusterMaximumZoomLevel: Double = 25.0,
    private val clusterMinimumPoints: Int = 2,
    private val clusterSpread: Double = 50.0,
    private val declutterer: DecluttererDto? = null,
    private val dedupingEnabled: Boolean = true,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val styleFeature: NullForUndefined<CallbackDto> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val sortFeatures: NullForUndefined<CallbackDto> = NullForUndefined(null),
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val styleCluster: NullForUndefined<CallbackDto> = NullForUndefined(null),
    private val filterFeatures: CallbackDto? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    private val order: NullForUndefined<List<ShapeType>> = NullForUndefined(null),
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
    @EncodeDefault(EncodeDefault.Mode.NEVER)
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
    private val isAnimate: Boolean = true,
) {
    // Builds the layer in two stages: constructor arguments first, then post-construction
    // properties. The source is passed through unchanged. The context supplies one lookup per
    // callback kind.
    internal fun createLayer(
        source: FeatureSource,
        context: ImportContext,
    ): FeatureLayer {
        // A null at either step falls back to DefaultFeatureStyler: no styleFeature value, or no
        // callback found for it.
        val featureStyler = styleFeature.value?.let {
            it.findCallback("FeatureLayerImport", "styleFeature", context.featureStylerLookup)
        } ?: DefaultFeatureStyler

        // Without a lookup match, heavier features come first.
        val featureComparator = sortFeatures.value?.let {
            it.findCallback("FeatureLayerImport", "sortFeatures", context.featureComparatorLookup)
        } ?: compareByDescending<Feature> { it.weight }

        // The type arguments are spelled out so a missing lookup result falls back to
        // DefaultClusterStyler and the whole is typed as ClusterStyler.
        val clusterStyler = styleCluster.value?.let<CallbackDto, ClusterStyler?> {
            it.findCallback("FeatureLayerImport", "styleCluster", context.clusterStylerLookup)
        } ?: DefaultClusterStyler

        // filterFeatures has no NullForUndefined wrapper and no fallback. A missing key, an
        // explicit null and an unmatched lookup all leave the layer with a null filterer.
        val featureFilterer = filterFeatures?.let {
            filterFeatures.findCallback("FeatureLayerImport", "filterFeatures", context.featureFiltererLookup)
        }

        // Where a value has no fallback, null goes straight to the layer. The declutterer DTO is
        // converted only when present, and fadeIn and fadeOut stay null when absent.
        // clusterMaximumZoomLevel is truncated by toInt, so 25.0 becomes 25 and 12.9 becomes 12.
        // An absent id is replaced by a generated one from nextId with the "feature-layer" prefix.
        val layer = FeatureLayer(
            source = source,
            featureStyler = featureStyler,
            featureFilterer = featureFilterer,
            featureComparator = featureComparator,
            featureDeclutterer = declutterer?.toDeclutterer(),
            clusterEnabled = clusterEnabled,
            clusterSpread = clusterSpread,
            clusterStyler = clusterStyler,
            clusterMinimumPoints = clusterMinimumPoints,
            clusterMaximumZoomLevel = clusterMaximumZoomLevel.toInt(),
            dedupingEnabled = dedupingEnabled,
            blendingEnabled = blendingEnabled,
            id = id.value ?: nextId("feature-layer"),
            opacity = opacity,
            zoomRange = zoomRange,
            timeRange = timeRange,
            slidingEnabled = slidingEnabled,
            isAnimate = isAnimate,
            fadeIn = fadeIn,
            fadeOut = fadeOut,
            slot = slot,
            circleScale = circleScale,
            lineScale = lineScale,
            imageScale = imageScale,
            textScale = textScale,
            polygonScale = polygonScale,
        )

        // These settings are not constructor parameters, so they can only be set once the layer
        // object exists.
        applyShapeProperties(layer)

        return layer
    }

    // Writes the ordering and placement options onto an already-constructed layer.
    private fun applyShapeProperties(layer: FeatureLayer) {
        // Each shape type is arranged at its position in the list. With three entries, the first
        // gets index 0, the second 1 and the third 2. When order is absent, arrange is never
        // called and the layer keeps its own arrangement.
        order.value?.let {
            it.forEachIndexed { index, type -> layer.arrange(type, index) }
        }

        // These assignments run unconditionally. The DTO defaults, such as 2.0 collision padding
        // or 250.0 line repeat, therefore replace whatever values the layer held, even when the
        // input omitted the keys.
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
}
