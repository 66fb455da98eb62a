/*
 * Turns a JSON array of style layer definitions into configured map layers that all draw from one
 * source. parseLayersFromJson decodes the text into LayerProperties entries and has each entry
 * build its layer. Each create…Layer function asks mapboxFactory for a layer of its kind and then
 * copies the filter, paint values and layout values onto it. Raw JSON values become expressions
 * through toExpression, and string options are looked up in tables or small when mappings. Any
 * value that fails to convert is skipped, so that property keeps the layer's default.
 */
package com.weather.pangea.mapbox

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.weather.pangea.mapbox.internal.BackgroundLayer
import com.weather.pangea.mapbox.internal.CircleLayer
import com.weather.pangea.mapbox.internal.FillExtrusionLayer
import com.weather.pangea.mapbox.internal.FillLayer
import com.weather.pangea.mapbox.internal.HeatmapLayer
import com.weather.pangea.mapbox.internal.LineLayer
import com.weather.pangea.mapbox.internal.MapboxLayer
import com.weather.pangea.mapbox.internal.SymbolLayer
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.CIRCLE_PITCH_ALIGNMENT
import com.weather.pangea.mapbox.internal.CIRCLE_PITCH_SCALE
import com.weather.pangea.mapbox.internal.CIRCLE_TRANSLATE_ANCHOR
import com.weather.pangea.mapbox.internal.FILL_EXTRUSION_TRANSLATE_ANCHOR
import com.weather.pangea.mapbox.internal.FILL_TRANSLATE_ANCHOR
import com.weather.pangea.mapbox.internal.LINE_TRANSLATE_ANCHOR
import com.weather.pangea.mapbox.internal.LINE_BUTT_CAP
import com.weather.pangea.mapbox.internal.LINE_ROUND_CAP
import com.weather.pangea.mapbox.internal.LINE_SQUARE_CAP
import com.weather.pangea.mapbox.internal.IMAGE_TRANSLATE_ANCHOR
import com.weather.pangea.mapbox.internal.IMAGE_PITCH_ALIGNMENT
import com.weather.pangea.mapbox.internal.IMAGE_ROTATION_ALIGNMENT
import com.weather.pangea.mapbox.internal.IMAGE_TEXT_FIT_BOTH
import com.weather.pangea.mapbox.internal.IMAGE_TEXT_FIT_HEIGHT
import com.weather.pangea.mapbox.internal.IMAGE_TEXT_FIT_NONE
import com.weather.pangea.mapbox.internal.IMAGE_TEXT_FIT_WIDTH
import com.weather.pangea.mapbox.internal.TEXT_TRANSLATE_ANCHOR
import com.weather.pangea.mapbox.internal.TEXT_PITCH_ALIGNMENT
import com.weather.pangea.mapbox.internal.TEXT_ROTATION_ALIGNMENT
import com.weather.pangea.mapbox.internal.SYMBOL_PLACEMENT_LINE
import com.weather.pangea.mapbox.internal.SYMBOL_PLACEMENT_LINE_CENTER
import com.weather.pangea.mapbox.internal.SYMBOL_PLACEMENT_POINT
import com.weather.pangea.mapbox.internal.SYMBOL_Z_ORDER_AUTO
import com.weather.pangea.mapbox.internal.SYMBOL_Z_ORDER_SOURCE
import com.weather.pangea.mapbox.internal.SYMBOL_Z_ORDER_VIEWPORT_Y
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.mapbox.internal.expressionFromJsonOrNull

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull

/**
 * Because ignoreUnknownKeys is set, style keys that the property classes don't model are dropped
 * during decoding instead of failing it. The decoder is shared by every call to
 * parseLayersFromJson.
 */
private val layerDecoder = Json { ignoreUnknownKeys = true }

/**
 * Throws SerializationException when the text is not valid JSON or not an array of layer objects.
 * An empty array "[]" yields an empty list. The sourceId passed in is applied to every layer in
 * the result.
 */
@Throws(SerializationException::class)
internal fun parseLayersFromJson(json: String, sourceId: String): List<MapboxLayer> {
    // Layers are returned in the same order as the JSON array, which keeps the array's stacking
    // order for whoever adds them to the map.
    return layerDecoder.decodeFromString(ListSerializer(LayerProperties.serializer()), json).map {
        it.createLayer(sourceId)
    }
}

/**
 * Takes no source ID and sets neither filter nor tileSourceLayer. Only paint values and visibility
 * are applied.
 */
internal fun BackgroundLayerProperties.createBackgroundLayer(
    id: String,
): BackgroundLayer {
    // The layer is created first, and every property below is set on it afterwards, so a value
    // missing from the JSON leaves the factory's default in place.
    val layer = mapboxFactory.createBackgroundLayer(id)

    val paint = this.paint

    if (paint != null) {
        // Every transitionable property follows one pattern: its own …Transition is used if
        // present, otherwise the layer-wide transition. When both are null, no transition setter
        // is called for that property.
        paint.backgroundColor?.toExpression()?.let(layer::color)

        (paint.backgroundColorTransition ?: transition)
            ?.mapbox?.let(layer::colorTransition)

        // Emissive strength is set as a plain Double, not through toExpression, so it has no
        // expression or zoom-dependent form here.
        paint.backgroundEmissiveStrength?.let { layer.emissiveStrength(it.toDouble()) }

        paint.backgroundPattern?.toExpression()?.let(layer::pattern)

        paint.backgroundOpacity?.toExpression()?.let(layer::opacity)

        (paint.backgroundOpacityTransition ?: transition)
            ?.mapbox?.let(layer::opacityTransition)
    } else if (transition != null) {
        // With no paint block, the layer-wide transition is still applied to each transitionable
        // property that the paint branch would have covered. Here that is color and opacity.
        transition.mapbox.let {
            layer.colorTransition(it)
            layer.opacityTransition(it)
        }
    }

    layout?.let {
        // isVisible treats every string except "none" as visible.
        it.visibility?.let { visibility ->
            layer.visible(visibility.isVisible())
        }
    }

    return layer
}

internal fun CircleLayerProperties.createCircleLayer(
    id: String,
    sourceId: String,
): CircleLayer {
    // Unlike the background layer, this layer is bound to sourceId. tileSourceLayer picks the
    // named layer inside that source, and it may be null.
    val layer = mapboxFactory.createCircleLayer(id, sourceId)
    layer.tileSourceLayer = sourceLayer

    // A filter that doesn't convert, such as a JSON object or an array whose operator
    // expressionFromJsonOrNull rejects, is dropped silently, and the layer then shows every
    // feature.
    filter?.toExpression()?.let { layer.setFilter(it) }

    val paint = this.paint

    if (paint != null) {
        paint.circleBlur?.toExpression()?.let(layer::blur)

        (paint.circleBlurTransition ?: transition)
            ?.mapbox?.let(layer::blurTransition)

        paint.circleColor?.toExpression()?.let(layer::color)

        (paint.circleColorTransition ?: transition)
            ?.mapbox?.let(layer::colorTransition)

        paint.circleEmissiveStrength?.let { layer.emissiveStrength(it.toDouble()) }

        paint.circleOpacity?.toExpression()?.let(layer::opacity)

        (paint.circleOpacityTransition ?: transition)
            ?.mapbox?.let(layer::opacityTransition)

        // The string is mapped through the CIRCLE_PITCH_ALIGNMENT table. When valueFor yields null
        // for an unrecognised string, pitchAlignment is not called.
        paint.circlePitchAlignment?.let {
            CIRCLE_PITCH_ALIGNMENT.valueFor(it)?.let(layer::pitchAlignment)
        }

        paint.circlePitchScale?.let {
            CIRCLE_PITCH_SCALE.valueFor(it)?.let(layer::pitchScale)
        }

        paint.circleRadius?.toExpression()?.let(layer::radius)

        (paint.circleRadiusTransition ?: transition)
            ?.mapbox?.let(layer::radiusTransition)

        paint.circleStrokeColor?.toExpression()?.let(layer::strokeColor)

        (paint.circleStrokeColorTransition ?: transition)
            ?.mapbox?.let(layer::strokeColorTransition)

        paint.circleStrokeOpacity?.toExpression()?.let(layer::strokeOpacity)

        (paint.circleStrokeOpacityTransition ?: transition)
            ?.mapbox?.let(layer::strokeOpacityTransition)

        paint.circleStrokeWidth?.toExpression()?.let(layer::strokeWidth)

        (paint.circleStrokeWidthTransition ?: transition)
            ?.mapbox?.let(layer::strokeWidthTransition)

        // The translate value is passed straight to the setter without expression conversion. Its
        // transition still falls back to the layer-wide one like the others.
        paint.circleTranslate?.let(layer::translate)

        (paint.circleTranslateTransition ?: transition)
            ?.mapbox?.let(layer::translateTransition)

        paint.circleTranslateAnchor?.let {
            CIRCLE_TRANSLATE_ANCHOR.valueFor(it)?.let(layer::translateAnchor)
        }
    } else if (transition != null) {
        // This list must match the transitionable properties in the paint branch above: blur,
        // color, opacity, radius, stroke color, stroke opacity, stroke width and translate. A
        // property added there without being added here would get no layer-wide transition when
        // paint is absent.
        transition.mapbox.let {
            layer.blurTransition(it)
            layer.colorTransition(it)
            layer.opacityTransition(it)
            layer.radiusTransition(it)
            layer.strokeColorTransition(it)
            layer.strokeOpacityTransition(it)
            layer.strokeWidthTransition(it)
            layer.translateTransition(it)
        }
    }

    layout?.let {
        it.circleSortKey?.toExpression()?.let(layer::sortKey)

        it.visibility?.let { visibility ->
            layer.visible(visibility.isVisible())
        }
    }

    return layer
}

internal fun FillExtrusionLayerProperties.createFillExtrusionLayer(
    id: String,
    sourceId: String,
): FillExtrusionLayer {
    // Built the same way as the circle layer: the factory layer is bound to sourceId, then
    // tileSourceLayer and the filter are set.
    val layer = mapboxFactory.createFillExtrusionLayer(id, sourceId)
    layer.tileSourceLayer = sourceLayer

    filter?.toExpression()?.let { layer.setFilter(it) }

    val paint = this.paint

    if (paint != null) {
        paint.fillExtrusionBase?.toExpression()?.let(layer::base)

        (paint.fillExtrusionBaseTransition ?: transition)
            ?.mapbox?.let(layer::baseTransition)

        paint.fillExtrusionColor?.toExpression()?.let(layer::color)

        (paint.fillExtrusionColorTransition ?: transition)
            ?.mapbox?.let(layer::colorTransition)

        paint.fillExtrusionEmissiveStrength?.let { layer.emissiveStrength(it.toDouble()) }

        paint.fillExtrusionHeight?.toExpression()?.let(layer::height)

        (paint.fillExtrusionHeightTransition ?: transition)
            ?.mapbox?.let(layer::heightTransition)

        paint.fillExtrusionOpacity?.let { layer.opacity(it.toDouble()) }

        (paint.fillExtrusionOpacityTransition ?: transition)
            ?.mapbox?.let(layer::opacityTransition)

        paint.fillExtrusionPattern?.toExpression()?.let(layer::pattern)

        paint.fillExtrusionTranslate?.let(layer::translate)

        (paint.fillExtrusionTranslateTransition ?: transition)
            ?.mapbox?.let(layer::translateTransition)

        paint.fillExtrusionTranslateAnchor?.let {
            FILL_EXTRUSION_TRANSLATE_ANCHOR.valueFor(it)?.let(layer::translateAnchor)
        }

        // Pattern and vertical gradient have no transition setter here, so neither branch gives
        // them one.
        paint.fillExtrusionVerticalGradient?.let(layer::verticalGradient)
    } else if (transition != null) {
        // Covers base, color, height, opacity and translate, the five transitionable
        // fill-extrusion properties handled above.
        transition.mapbox.let {
            layer.baseTransition(it)
            layer.colorTransition(it)
            layer.heightTransition(it)
            layer.opacityTransition(it)
            layer.translateTransition(it)
        }
    }

    layout?.let {
        it.visibility?.let { visibility ->
            layer.visible(visibility.isVisible())
        }
    }

    return layer
}

internal fun FillLayerProperties.createFillLayer(
    id: String,
    sourceId: String,
): FillLayer {
    val layer = mapboxFactory.createFillLayer(id, sourceId)
    layer.tileSourceLayer = sourceLayer

    filter?.toExpression()?.let { layer.setFilter(it) }

    // The explicit FillPaint? type makes the paint block's type visible at this point. The logic
    // matches the other builders.
    val paint: FillPaint? = this.paint

    if (paint != null) {
        paint.fillColor?.toExpression()?.let(layer::color)

        (paint.fillColorTransition ?: transition)
            ?.mapbox?.let(layer::colorTransition)

        // Antialias is passed through without conversion and has no transition.
        paint.fillAntialias?.let(layer::antialias)

        // The field name here is fillEmissionStrength, not …EmissiveStrength. It still ends up in
        // the same emissiveStrength setter.
        paint.fillEmissionStrength?.let { layer.emissiveStrength(it.toDouble()) }

        paint.fillOpacity?.toExpression()?.let(layer::opacity)

        (paint.fillOpacityTransition ?: transition)
            ?.mapbox?.let(layer::opacityTransition)

        paint.fillOutlineColor?.toExpression()?.let(layer::outlineColor)

        (paint.fillOutlineColorTransition ?: transition)
            ?.mapbox?.let(layer::outlineColorTransition)

        paint.fillPattern?.toExpression()?.let(layer::pattern)

        paint.fillTranslate?.let(layer::translate)

        (paint.fillTranslateTransition ?: transition)
            ?.mapbox?.let(layer::translateTransition)

        paint.fillTranslateAnchor?.let {
            FILL_TRANSLATE_ANCHOR.valueFor(it)?.let(layer::translateAnchor)
        }
    } else if (transition != null) {
        // Covers color, opacity, outline color and translate. Pattern and antialias get no
        // transition in either branch.
        transition.mapbox.let {
            layer.colorTransition(it)
            layer.opacityTransition(it)
            layer.outlineColorTransition(it)
            layer.translateTransition(it)
        }
    }

    layout?.let {
        // The sort key goes through toExpression, so it may be either a number literal or an
        // expression.
        it.fillSortKey?.toExpression()?.let(layer::sortKey)

        it.visibility?.let { visibility ->
            layer.visible(visibility.isVisible())
        }
    }

    return layer
}

internal fun HeatmapLayerProperties.createHeatmapLayer(
    id: String,
    sourceId: String,
): HeatmapLayer {
    val layer = mapboxFactory.createHeatmapLayer(id, sourceId)
    layer.tileSourceLayer = sourceLayer

    filter?.toExpression()?.let { layer.setFilter(it) }

    val paint: HeatmapPaint? = this.paint

    if (paint != null) {
        // Heatmap color has no transition setter, so only intensity, opacity and radius take part
        // in the fallback below.
        paint.heatmapColor?.toExpression()?.let(layer::color)

        paint.heatmapIntensity?.toExpression()?.let(layer::intensity)

        (paint.heatmapIntensityTransition ?: transition)
            ?.mapbox?.let(layer::intensityTransition)

        paint.heatmapOpacity?.toExpression()?.let(layer::opacity)

        (paint.heatmapOpacityTransition ?: transition)
            ?.mapbox?.let(layer::opacityTransition)

        paint.heatmapRadius?.toExpression()?.let(layer::radius)

        (paint.heatmapRadiusTransition ?: transition)
            ?.mapbox?.let(layer::radiusTransition)

        // Weight is set without a transition in both branches.
        paint.heatmapWeight?.toExpression()?.let(layer::weight)
    } else if (transition != null) {
        transition.mapbox.let {
            layer.intensityTransition(it)
            layer.opacityTransition(it)
            layer.radiusTransition(it)
        }
    }

    layout?.let {
        it.visibility?.let { visibility ->
            layer.visible(visibility.isVisible())
        }
    }

    return layer
}

internal fun LineLayerProperties.createLineLayer(
    id: String,
    sourceId: String,
): LineLayer {
    val layer = mapboxFactory.createLineLayer(id, sourceId)
    layer.tileSourceLayer = sourceLayer

    filter?.toExpression()?.let { layer.setFilter(it) }

    val paint = this.paint

    if (paint != null) {
        paint.lineBlur?.toExpression()?.let(layer::blur)

        (paint.lineBlurTransition ?: transition)
            ?.mapbox?.let(layer::blurTransition)

        paint.lineColor?.toExpression()?.let(layer::color)

        (paint.lineColorTransition ?: transition)
            ?.mapbox?.let(layer::colorTransition)

        // The dash array is passed through unconverted, while its neighbours use toExpression.
        paint.lineDasharray?.let(layer::dashArray)

        paint.lineEmissiveStrength?.let { layer.emissiveStrength(it.toDouble()) }

        paint.lineGapWidth?.toExpression()?.let(layer::gapWidth)

        (paint.lineGapWidthTransition ?: transition)
            ?.mapbox?.let(layer::gapWidthTransition)

        // The gradient goes through toLiteral instead of toExpression, so it is not parsed as an
        // expression by this file's helpers.
        paint.lineGradient?.toLiteral()?.let(layer::gradient)

        paint.lineOffset?.toExpression()?.let(layer::offset)

        (paint.lineOffsetTransition ?: transition)
            ?.mapbox?.let(layer::offsetTransition)

        paint.lineOpacity?.toExpression()?.let(layer::opacity)

        (paint.lineOpacityTransition ?: transition)
            ?.mapbox?.let(layer::opacityTransition)

        paint.linePattern?.toExpression()?.let(layer::pattern)

        paint.lineTranslate?.let(layer::translate)

        (paint.lineTranslateTransition ?: transition)
            ?.mapbox?.let(layer::translateTransition)

        paint.lineTranslateAnchor?.let {
            LINE_TRANSLATE_ANCHOR.valueFor(it)?.let(layer::translateAnchor)
        }

        paint.lineWidth?.toExpression()?.let(layer::width)

        (paint.lineWidthTransition ?: transition)
            ?.mapbox?.let(layer::widthTransition)
    } else if (transition != null) {
        // Covers blur, color, gap width, offset, opacity, translate and width. Dash array,
        // gradient and pattern are left without a transition.
        transition.mapbox.let {
            layer.blurTransition(it)
            layer.colorTransition(it)
            layer.gapWidthTransition(it)
            layer.offsetTransition(it)
            layer.opacityTransition(it)
            layer.translateTransition(it)
            layer.widthTransition(it)
        }
    }

    layout?.let {
        // Only "square", "butt" and "round" map to a cap constant. Any other string gives null, so
        // cap is not called and the default stays.
        it.lineCap?.let { lineCap ->
            when (lineCap) {
                "square" -> LINE_SQUARE_CAP
                "butt" -> LINE_BUTT_CAP
                "round" -> LINE_ROUND_CAP
                else -> null
            }?.let(layer::cap)
        }

        // Join goes through toExpression, so a plain string such as "round" becomes a string
        // literal and is not mapped through a constant table the way cap is.
        it.lineJoin?.toExpression()?.let(layer::join)

        // The miter and round limits are set as plain Doubles, so they cannot be expressions.
        it.lineMiterLimit?.let { limit -> layer.miterLimit(limit.toDouble()) }

        it.lineRoundLimit?.let { limit -> layer.roundLimit(limit.toDouble()) }

        it.lineSortKey?.toExpression()?.let(layer::sortKey)

        it.visibility?.let { visibility ->
            layer.visible(visibility.isVisible())
        }
    }

    return layer
}

internal fun SymbolLayerProperties.createSymbolLayer(
    id: String,
    sourceId: String,
): SymbolLayer {
    val layer = mapboxFactory.createSymbolLayer(id, sourceId)
    layer.tileSourceLayer = sourceLayer

    filter?.toExpression()?.let { layer.setFilter(it) }

    val paint = this.paint

    if (paint != null) {
        // Style keys named icon… are written to the layer's image… setters, and keys named text…
        // to its textContent… setters. Each keeps the same transition fallback.
        paint.iconColor?.toExpression()?.let(layer::imageColor)

        (paint.iconColorTransition ?: transition)
            ?.mapbox?.let(layer::imageColorTransition)

        paint.iconEmissiveStrength?.toExpression()?.let(layer::imageEmissiveStrength)

        paint.iconHaloBlur?.toExpression()?.let(layer::imageHaloBlur)

        (paint.iconHaloBlurTransition ?: transition)
            ?.mapbox?.let(layer::imageHaloBlurTransition)

        paint.iconHaloColor?.toExpression()?.let(layer::imageHaloColor)

        (paint.iconHaloColorTransition ?: transition)
            ?.mapbox?.let(layer::imageHaloColorTransition)

        paint.iconHaloWidth?.toExpression()?.let(layer::imageHaloWidth)

        (paint.iconHaloWidthTransition ?: transition)
            ?.mapbox?.let(layer::imageHaloWidthTransition)

        paint.iconOpacity?.toExpression()?.let(layer::imageOpacity)

        (paint.iconOpacityTransition ?: transition)
            ?.mapbox?.let(layer::imageOpacityTransition)

        paint.iconTranslate?.let(layer::imageTranslate)

        (paint.iconTranslateTransition ?: transition)
            ?.mapbox?.let(layer::imageTranslateTransition)

        paint.iconTranslateAnchor?.let {
            IMAGE_TRANSLATE_ANCHOR.valueFor(it)?.let(layer::imageTranslateAnchor)
        }

        paint.textColor?.toExpression()?.let(layer::textContentColor)

        (paint.textColorTransition ?: transition)
            ?.mapbox?.let(layer::textContentColorTransition)

        paint.textEmissiveStrength?.toExpression()?.let(layer::textContentEmissiveStrength)

        paint.textHaloBlur?.toExpression()?.let(layer::textContentHaloBlur)

        (paint.textHaloBlurTransition ?: transition)
            ?.mapbox?.let(layer::textContentHaloBlurTransition)

        paint.textHaloColor?.toExpression()?.let(layer::textContentHaloColor)

        (paint.textHaloColorTransition ?: transition)
            ?.mapbox?.let(layer::textContentHaloColorTransition)

        paint.textHaloWidth?.toExpression()?.let(layer::textContentHaloWidth)

        (paint.textHaloWidthTransition ?: transition)
            ?.mapbox?.let(layer::textContentHaloWidthTransition)

        paint.textOpacity?.toExpression()?.let(layer::textContentOpacity)

        (paint.textOpacityTransition ?: transition)
            ?.mapbox?.let(layer::textContentOpacityTransition)

        paint.textTranslate?.let(layer::textContentTranslate)

        (paint.textTranslateTransition ?: transition)
            ?.mapbox?.let(layer::textContentTranslateTransition)

        paint.textTranslateAnchor?.let {
            TEXT_TRANSLATE_ANCHOR.valueFor(it)?.let(layer::textContentTranslateAnchor)
        }
    } else if (transition != null) {
        // Applies the layer-wide transition to the six image and six text properties that have
        // transition setters above. The emissive strengths and translate anchors are not included.
        transition.mapbox.let {
            layer.imageColorTransition(it)
            layer.imageHaloBlurTransition(it)
            layer.imageHaloColorTransition(it)
            layer.imageHaloWidthTransition(it)
            layer.imageOpacityTransition(it)
            layer.imageTranslateTransition(it)
            layer.textContentColorTransition(it)
            layer.textContentHaloBlurTransition(it)
            layer.textContentHaloColorTransition(it)
            layer.textContentHaloWidthTransition(it)
            layer.textContentOpacityTransition(it)
            layer.textContentTranslateTransition(it)
        }
    }

    layout?.let {
        // Booleans such as allow-overlap, ignore-placement, keep-upright and optional are passed
        // through as they are, with no conversion.
        it.iconAllowOverlap?.let(layer::imageAllowOverlap)

        it.iconAnchor?.toExpression()?.let(layer::imageAnchor)

        it.iconIgnorePlacement?.let(layer::imageIgnorePlacement)

        it.iconImage?.toExpression()?.let(layer::image)

        it.iconKeepUpright?.let(layer::imageKeepUpright)

        it.iconOffset?.toExpression()?.let(layer::imageOffset)

        it.iconOptional?.let(layer::imageOptional)

        // Padding is converted to Double, so an expression-valued padding has no path into this
        // layer.
        it.iconPadding?.let { padding -> layer.imagePadding(padding.toDouble()) }

        it.iconPitchAlignment?.let {
            IMAGE_PITCH_ALIGNMENT.valueFor(it)?.let(layer::imagePitchAlignment)
        }

        it.iconRotate?.toExpression()?.let(layer::imageRotate)

        it.iconRotationAlignment?.let {
            IMAGE_ROTATION_ALIGNMENT.valueFor(it)?.let(layer::imageRotationAlignment)
        }

        it.iconSize?.toExpression()?.let(layer::imageSize)

        // toTextFit accepts only "height", "both", "none" and "width". Any other string skips
        // imageTextFit.
        it.iconTextFit?.toTextFit()?.let(layer::imageTextFit)

        it.textJustify?.toExpression()?.let(layer::textContentJustify)

        it.symbolAvoidEdges?.let(layer::avoidEdges)

        // Placement and z-order go through the private when mappings below. Unrecognised strings
        // leave the defaults.
        it.symbolPlacement?.toSymbolPlacement()?.let(layer::placement)

        it.symbolSortKey?.toExpression()?.let(layer::sortKey)

        it.symbolSpacing?.let { spacing -> layer.spacing(spacing.toDouble()) }

        it.symbolZOrder?.toSymbolZOrder()?.let(layer::zOrder)

        it.textAllowOverlap?.let(layer::textContentAllowOverlap)

        it.textAnchor?.toExpression()?.let(layer::textContentAnchor)

        it.textField?.toExpression()?.let(layer::text)

        // The font stack is turned into a literal directly, so it is never read as an expression.
        it.textFont?.let { fonts -> fonts.toLiteral() }?.let(layer::textContentFont)

        it.textIgnorePlacement?.let(layer::textContentIgnorePlacement)

        it.textKeepUpright?.let(layer::textContentKeepUpright)

        it.textLetterSpacing?.toExpression()?.let(layer::textContentLetterSpacing)

        // Line height uses toLiteral, where the neighbouring text values use toExpression.
        it.textLineHeight?.toLiteral()?.let(layer::textContentLineHeight)

        it.textMaxAngle?.let { angle -> layer.textContentMaxAngle(angle.toDouble()) }

        it.textMaxWidth?.toExpression()?.let(layer::textContentMaxWidth)

        it.textOffset?.toExpression()?.let(layer::textContentOffset)

        it.textOptional?.let(layer::textContentOptional)

        it.textPadding?.let { padding -> layer.textContentPadding(padding.toDouble()) }

        it.textPitchAlignment?.let {
            TEXT_PITCH_ALIGNMENT.valueFor(it)?.let(layer::textContentPitchAlignment)
        }

        it.textRadialOffset?.toExpression()?.let(layer::textContentRadialOffset)

        it.textRotate?.toExpression()?.let(layer::textContentRotate)

        it.textRotationAlignment?.let {
            TEXT_ROTATION_ALIGNMENT.valueFor(it)?.let(layer::textContentRotationAlignment)
        }

        it.textSize?.toExpression()?.let(layer::textContentSize)

        it.textTransform?.toExpression()?.let(layer::textContentTransform)

        // Variable anchor and writing mode are passed through unconverted.
        it.textVariableAnchor?.let(layer::textContentVariableAnchor)

        it.textWritingMode?.let(layer::textContentWritingMode)

        it.visibility?.let { visibility ->
            layer.visible(visibility.isVisible())
        }
    }

    return layer
}

/**
 * Only a JsonPrimitive can give a number, so arrays, objects and null give null. A string
 * primitive whose content parses as a number, such as "2.5", also yields 2.5.
 */
private fun JsonElement?.toDoubleOrNull(): Double? = (this as? JsonPrimitive)?.doubleOrNull

// Returns null as soon as one element is not a number.
private fun JsonArray.toDoubleList(): List<Double>? = buildList {
    // For example, [1, 2.5] gives [1.0, 2.5], [1, "a"] gives null, and an empty array gives an
    // empty list.
    for (element in this@toDoubleList) {
        add(element.toDoubleOrNull() ?: return null)
    }
}

/**
 * Returns null for a JSON object, so any property given as an object is skipped by the callers.
 */
private fun JsonElement.toExpression(): Expression? {
    return when (this) {
        // Arrays that are not expressions may still be plain number arrays.
        is JsonArray -> toExpression() ?: toDoubleList()?.let { it.toLiteral() }
        is JsonPrimitive -> {
            // For example, "red" becomes a string literal and is not an expression, because a
            // plain string is never parsed here.
            if (isString) {
                content.toLiteral()
            } else {
                // true and false become boolean literals. Any other non-string primitive is read
                // with double, so 3 becomes the literal 3.0.
                booleanOrNull?.toLiteral() ?: double.toLiteral()
            }
        }
        is JsonObject -> null
    }
}

// An array whose first element is a string is read as an expression named by that string.
private fun JsonArray.toExpression(): Expression? {
    if (isNotEmpty()) {
        val operator = first()
        if (operator is JsonPrimitive && operator.isString) {
            // For example, ["get", "mag"] passes "get" together with the whole array's JSON text.
            // If that call returns null, the caller tries the array as numbers, so ["get", "mag"]
            // then becomes null as well.
            return expressionFromJsonOrNull(operator.content, toString())
        }
    }
    return null
}

/**
 * Returns Any? because the constants are used only as opaque values for layer.placement. Unknown
 * strings return null.
 */
private fun String.toSymbolPlacement(): Any? {
    return when (this) {
        "line-center" -> SYMBOL_PLACEMENT_LINE_CENTER
        "line" -> SYMBOL_PLACEMENT_LINE
        "point" -> SYMBOL_PLACEMENT_POINT
        else -> null
    }
}

/**
 * Maps the three z-order strings to their constants. For example, "viewport-y" becomes
 * SYMBOL_Z_ORDER_VIEWPORT_Y, and anything else returns null.
 */
private fun String.toSymbolZOrder(): Any? {
    return when (this) {
        "viewport-y" -> SYMBOL_Z_ORDER_VIEWPORT_Y
        "source" -> SYMBOL_Z_ORDER_SOURCE
        "auto" -> SYMBOL_Z_ORDER_AUTO
        else -> null
    }
}

private fun String.toTextFit(): Any? {
    return when (this) {
        "height" -> IMAGE_TEXT_FIT_HEIGHT
        "both" -> IMAGE_TEXT_FIT_BOTH
        "none" -> IMAGE_TEXT_FIT_NONE
        "width" -> IMAGE_TEXT_FIT_WIDTH
        else -> null
    }
}

/**
 * Only the exact string "none" hides the layer, so "visible", "" or any misspelling all count as
 * visible.
 */
private fun String.isVisible(): Boolean = this != "none"

/**
 * Calls block only when the receiver is non-null and converts. The full JsonElement conversion
 * applies, including the number-array fallback.
 */
private fun JsonElement?.withExpression(block: (Expression) -> Unit) {
    this?.toExpression()?.let(block)
}

/**
 * Within this overload the receiver is a JsonArray, so the array-only conversion is used. A plain
 * number array such as [0, 4] has no operator and never reaches block here.
 */
private fun JsonArray?.withExpression(block: (Expression) -> Unit) {
    this?.toExpression()?.let(block)
}
