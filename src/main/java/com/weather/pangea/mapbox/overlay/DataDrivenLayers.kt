package com.weather.pangea.mapbox.overlay

import com.weather.pangea.mapbox.internal.CircleLayer
import com.weather.pangea.mapbox.internal.FillExtrusionLayer
import com.weather.pangea.mapbox.internal.FillLayer
import com.weather.pangea.mapbox.internal.LineLayer
import com.weather.pangea.mapbox.internal.SymbolLayer
import com.weather.pangea.mapbox.internal.IMAGE_TEXT_FIT_BOTH
import com.weather.pangea.mapbox.internal.IMAGE_TEXT_FIT_WIDTH
import com.weather.pangea.mapbox.internal.IMAGE_TEXT_FIT_HEIGHT
import com.weather.pangea.mapbox.internal.IMAGE_TEXT_FIT_NONE
import com.weather.pangea.mapbox.internal.LINE_BUTT_CAP
import com.weather.pangea.mapbox.internal.LINE_ROUND_CAP
import com.weather.pangea.mapbox.internal.LINE_SQUARE_CAP
import com.weather.pangea.mapbox.internal.SYMBOL_PLACEMENT_LINE
import com.weather.pangea.mapbox.internal.MapboxTransition
import com.weather.pangea.mapbox.internal.mapboxFactory
import com.weather.pangea.mapbox.internal.all
import com.weather.pangea.mapbox.internal.eq
import com.weather.pangea.mapbox.internal.get
import com.weather.pangea.mapbox.internal.has
import com.weather.pangea.mapbox.internal.not
import com.weather.pangea.mapbox.internal.toLiteral
import com.weather.pangea.visual.Direction
import com.weather.pangea.visual.LineCap

internal fun createImageLayer(
    layerId: String,
    sourceId: String,
    slot: String,
): SymbolLayer = mapboxFactory.createSymbolLayer(layerId, sourceId).apply {
    this.slot = slot
    image(get("image"))
    imageAnchor(get("anchor"))
    // Full emissive strength keeps colors from being dimmed by the map's lighting.
    imageEmissiveStrength(1.0.toLiteral())
    imageRotate(get("rotation"))
    imageOffset(get("offset"))
    // The per-feature "sort" value orders features within this layer.
    sortKey(get("sort"))
    // Zero-length transitions make property changes appear at once instead of animating.
    MapboxTransition(0, 0).let { transition ->
        imageTranslateTransition(transition)
        imageOpacityTransition(transition)
    }
    // The text part is empty, optional, allowed to overlap and ignored for placement, so it does
    // not stop the image from being placed.
    text("".toLiteral())
    textContentAllowOverlap(true)
    textContentEmissiveStrength(1.0.toLiteral())
    textContentIgnorePlacement(true)
    textContentOptional(true)
    // Every layer reads its styling from feature properties and keeps only features whose "type"
    // matches. Several layers can then share one source, each drawing its own kind of feature.
    setFilter(eq("type", "image"))
}

internal fun createFillLayer(
    layerId: String,
    sourceId: String,
    type: String,
    slot: String,
): FillLayer = createBasicFillLayer(layerId, sourceId, slot) {
    // This filter and the one in createTexturedFillLayer are complementary on "fillPattern". A
    // feature of a given type is drawn by exactly one of the two layers.
    setFilter(all(
        eq("type", type),
        has("fillPattern").not(),
    ))
}

private fun createBasicFillLayer(
    layerId: String,
    sourceId: String,
    slot: String,
    extraInit: FillLayer.() -> Unit,
): FillLayer = mapboxFactory.createFillLayer(layerId, sourceId).apply {
    this.slot = slot
    val colorValue = get("fillColor")
    color(colorValue)
    emissiveStrength(1.0)
    sortKey(get("sort"))
    MapboxTransition(0, 0).let { transition ->
        colorTransition(transition)
        opacityTransition(transition)
    }
    // Runs last, so the filter and any property it sets override the defaults above.
    extraInit()
}

internal fun createStrokeLayer(
    layerId: String,
    sourceId: String,
    type: String,
    slot: String,
): LineLayer = mapboxFactory.createLineLayer(layerId, sourceId).apply {
    this.slot = slot
    color(get("strokeColor"))
    emissiveStrength(1.0)
    sortKey(get("sort"))
    // A fixed join is used here, unlike line layers, which read "lineJoin" per feature.
    join("none".toLiteral())
    MapboxTransition(0, 0).let { transition ->
        blurTransition(transition)
        colorTransition(transition)
        offsetTransition(transition)
        opacityTransition(transition)
        widthTransition(transition)
    }
    // Strokes match on type alone, so patterned and unpatterned features of that type both get a
    // stroke.
    setFilter(eq("type", type))
}

internal fun createLineLayer(
    layerId: String,
    sourceId: String,
    slot: String,
): LineLayer = createBasicLineLayer(layerId, sourceId, slot) {
    // Complements createTexturedLineLayer: lines with a "linePattern" go there, the rest here.
    setFilter(all(
        eq("type", "line"),
        has("linePattern").not(),
    ))
}

internal fun createTexturedLineLayer(
    layerId: String,
    sourceId: String,
    slot: String,
): LineLayer = createBasicLineLayer(layerId, sourceId, slot) {
    pattern(get("linePattern"))
    setFilter(all(
        eq("type", "line"),
        has("linePattern"),
    ))
}

private fun createBasicLineLayer(
    layerId: String,
    sourceId: String,
    slot: String,
    extraInit: LineLayer.() -> Unit,
): LineLayer = mapboxFactory.createLineLayer(layerId, sourceId).apply {
    this.slot = slot
    color(get("strokeColor"))
    emissiveStrength(1.0)
    join(get("lineJoin"))
    sortKey(get("sort"))
    MapboxTransition(0, 0).let { transition ->
        blurTransition(transition)
        colorTransition(transition)
        offsetTransition(transition)
        opacityTransition(transition)
        widthTransition(transition)
    }
    extraInit()
}

internal fun createTextLayer(
    layerId: String,
    sourceId: String,
    slot: String,
): SymbolLayer =
    createBasicTextLayer(layerId, sourceId, slot) {
        setFilter(eq("type", "text"))
    }

internal fun createTextLineLayer(
    layerId: String,
    sourceId: String,
    slot: String,
): SymbolLayer =
    createBasicTextLayer(layerId, sourceId, slot) {
        // Places text along the line geometry instead of at a point.
        placement(SYMBOL_PLACEMENT_LINE)
        setFilter(eq("type", "textLine"))
    }

private fun createBasicTextLayer(
    layerId: String,
    sourceId: String,
    slot: String,
    extraInit: SymbolLayer.() -> Unit,
): SymbolLayer = mapboxFactory.createSymbolLayer(layerId, sourceId).apply {
    this.slot = slot
    text(get("text"))
    textContentAnchor(get("anchor"))
    textContentColor(get("fillColor"))
    textContentEmissiveStrength(1.0.toLiteral())
    textContentHaloColor(get("strokeColor"))
    textContentHaloBlur(get("blur"))
    textContentJustify(get("alignment"))
    textContentOffset(get("offset"))
    textContentRotate(get("rotation"))
    textContentFont(get("font"))
    sortKey(get("sort"))
    // Text features can also carry a background image, positioned by the "background…" properties.
    image(get("image"))
    imageAnchor(get("backgroundAnchor"))
    imageEmissiveStrength(1.0.toLiteral())
    imageRotate(get("backgroundRotation"))
    imageOffset(get("backgroundOffset"))
    MapboxTransition(0, 0).let { transition ->
        textContentTranslateTransition(transition)
        textContentOpacityTransition(transition)
        textContentColorTransition(transition)
        textContentHaloWidthTransition(transition)
        textContentHaloColorTransition(transition)
        textContentHaloBlurTransition(transition)
        imageTranslateTransition(transition)
        imageOpacityTransition(transition)
    }
    extraInit()
}

internal fun createCircleLayer(layerId: String, sourceId: String, slot: String): CircleLayer =
    mapboxFactory.createCircleLayer(layerId, sourceId).apply {
        this.slot = slot
        emissiveStrength(1.0)
        strokeColor(get("strokeColor"))
        color(get("fillColor"))
        sortKey(get("sort"))
        MapboxTransition(0, 0).let { transition ->
            blurTransition(transition)
            strokeColorTransition(transition)
            strokeWidthTransition(transition)
            strokeOpacityTransition(transition)
            colorTransition(transition)
            opacityTransition(transition)
            radiusTransition(transition)
        }
        setFilter(eq("type", "circle"))
    }

internal fun createFillExtrusionLayer(
    layerId: String,
    sourceId: String,
    slot: String
): FillExtrusionLayer =
    createBasicFillExtrusionLayer(layerId, sourceId, slot) {
        // Complements createFillExtrusionPatternLayer via has("fillPattern"), so each extrusion is
        // drawn by only one of them.
        setFilter(all(
            eq("type", "extrusion"),
            has("fillPattern").not(),
        ))
    }

internal fun createFillExtrusionPatternLayer(
    layerId: String,
    sourceId: String,
    slot: String,
): FillExtrusionLayer =
    createBasicFillExtrusionLayer(layerId, sourceId, slot) {
        pattern(get("fillPattern"))
        setFilter(all(
            eq("type", "extrusion"),
            has("fillPattern"),
        ))
    }

private fun createBasicFillExtrusionLayer(
    layerId: String,
    sourceId: String,
    slot: String,
    extraInit: FillExtrusionLayer.() -> Unit,
): FillExtrusionLayer = mapboxFactory.createFillExtrusionLayer(layerId, sourceId).apply {
    this.slot = slot
    base(get("base"))
    height(get("height"))
    color(get("fillColor"))
    emissiveStrength(1.0)
    MapboxTransition(0, 0).let { transition ->
        baseTransition(transition)
        heightTransition(transition)
        colorTransition(transition)
        opacityTransition(transition)
    }
    extraInit()
}

internal fun createTexturedFillLayer(
    layerId: String,
    sourceId: String,
    type: String,
    slot: String
): FillLayer = createBasicFillLayer(layerId, sourceId, slot) {
    pattern(get("fillPattern"))
    setFilter(all(
        eq("type", type),
        has("fillPattern"),
    ))
}

fun LineCap.toMapbox(): Any = when (this) {
    LineCap.BUTT -> LINE_BUTT_CAP
    LineCap.ROUND -> LINE_ROUND_CAP
    LineCap.SQUARE -> LINE_SQUARE_CAP
}

fun Direction.toMapbox(): Any = when (this) {
    Direction.BOTH -> IMAGE_TEXT_FIT_BOTH
    Direction.NONE -> IMAGE_TEXT_FIT_NONE
    // VERTICAL and HORIZONTAL map to height and width fitting respectively.
    Direction.VERTICAL -> IMAGE_TEXT_FIT_HEIGHT
    Direction.HORIZONTAL -> IMAGE_TEXT_FIT_WIDTH
}
