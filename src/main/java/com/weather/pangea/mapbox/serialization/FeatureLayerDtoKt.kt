/*
 * Turns a live feature layer and its options into serializable DTOs for export. The layer's source
 * is written only as a reference by its id. Its options and layer-only rendering settings are
 * flattened into one `FeatureLayerOptionsDto`, with several optional values, the id and the shape
 * order wrapped in `NullForUndefined`. Feature comparators are exported with a
 * descending-by-weight comparator as the reference, so the highest weight comes first.
 * Decluttering is exported only for the two recognised declutterer kinds.
 */
@file:JvmName("FeatureLayerDtoKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.data.Feature
import com.weather.pangea.geography.Declutterer
import com.weather.pangea.geography.GeoDeclutterer
import com.weather.pangea.geography.MercatorDeclutterer
import com.weather.pangea.layer.feature.FeatureLayer
import com.weather.pangea.layer.feature.FeatureLayerOptions
import com.weather.pangea.map.Surface
import com.weather.pangea.overlay.ShapeType

/** Converts this [FeatureLayer] into its serializable form, referencing its source by id. */
internal fun FeatureLayer.toDto(excludeDefaults: Boolean): FeatureLayerDto =
    FeatureLayerDto(
        SourceReference(source.id),
        toOptions().toDto(
            order =
                // The default is polygon type, line type, circle type, image type, text type
                if (excludeDefaults &&
                    order == listOf(
                        ShapeType.POLYGON,
                        ShapeType.LINE,
                        ShapeType.CIRCLE,
                        ShapeType.IMAGE,
                        ShapeType.TEXT
                    )
                ) {
                    // Null is used only when defaults are excluded and the order matches the
                    // default exactly, element by element and in sequence. For example, [LINE,
                    // POLYGON, CIRCLE, IMAGE, TEXT] differs from the default and is kept.
                    null
                } else {
                    // Any custom order is exported as-is, and so is the default order when
                    // `excludeDefaults` is false.
                    order
                },
            imageCollisionPadding = imageCollisionPadding,
            imageOverlapEnabled = imageOverlapEnabled,
            pitchAlignment = pitchAlignment,
            pitchScale = pitchScale,
            rotationAlignment = rotationAlignment,
            textCollisionPadding = textCollisionPadding,
            textLineRepeat = textLineRepeat,
            textLineUpright = textLineUpright,
            textOverlapEnabled = textOverlapEnabled,
            textLineCentered = textLineCentered
        )
    )

/** Converts these [FeatureLayerOptions] together with the layer-only settings into their serializable form. */
internal fun FeatureLayerOptions.toDto(
    order: List<ShapeType>?,
    imageCollisionPadding: Double,
    imageOverlapEnabled: Boolean,
    pitchAlignment: Surface,
    pitchScale: Boolean,
    rotationAlignment: Surface,
    textCollisionPadding: Double,
    textLineRepeat: Double,
    textLineUpright: Boolean,
    textOverlapEnabled: Boolean,
    textLineCentered: Boolean
): FeatureLayerOptionsDto =
    FeatureLayerOptionsDto(blendingEnabled,
        clusterEnabled,
        clusterMaximumZoomLevel.toDouble(),
        clusterMinimumPoints,
        clusterSpread,
        featureDeclutterer?.toDto(),
        dedupingEnabled,
        NullForUndefined(featureStyler?.toDto("FeatureLayerExport")),
        NullForUndefined(featureComparator?.toDto(
            "FeatureLayerExport",
            // Reverse this for weight so that the highest weight is first.
            compareByDescending<Feature> { it.weight }
        )),
        NullForUndefined(clusterStyler?.toDto("FeatureLayerExport")),
        featureFilterer?.toDto("FeatureLayerExport"),
        NullForUndefined(order),
        imageCollisionPadding,
        imageOverlapEnabled,
        pitchAlignment,
        pitchScale,
        rotationAlignment,
        textCollisionPadding,
        textLineRepeat,
        textLineUpright,
        textOverlapEnabled,
        circleScale,
        lineScale,
        imageScale,
        textScale,
        polygonScale,
        textLineCentered,
        fadeIn,
        fadeOut,
        NullForUndefined(id),
        opacity,
        slidingEnabled,
        slot,
        timeRange,
        zoomRange,
        isAnimate
    )

/**
 * A `GeoDeclutterer` keeps its steps and turns its interpolation flag into "LINEAR" or "NONE". A
 * `MercatorDeclutterer` keeps its spread and dimension. Any other declutterer yields null, so the
 * options DTO carries no declutterer.
 */
internal fun Declutterer.toDto(): DecluttererDto? {
    return when (this) {
        is GeoDeclutterer -> GeoDecluttererDto(
            steps.map {
                // Each step maps one-to-one to a zoom level and distance pair, and the step order
                // is preserved.
                GeoDeclutterStepDto(it.zoomLevel, it.distance)
            },
            if (interpolationEnabled) "LINEAR" else "NONE"
        )
        is MercatorDeclutterer -> MercatorDecluttererDto(spread, dimension)
        else -> null
    }
}
