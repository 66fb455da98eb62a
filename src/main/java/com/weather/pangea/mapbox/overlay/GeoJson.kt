/*
 * Serializes an Overlay into a GeoJSON Feature string for Mapbox. toMapbox creates a
 * JsonObjectDsl, toJson writes the feature id, the geometry object and a properties object, and
 * create() returns the text. Geometry.toJson maps each geometry kind to its GeoJSON type with
 * [longitude, latitude] coordinate arrays, nesting through fillPoint, fillLine and fillPolygon.
 * The properties hold style values flattened by the style's kind, plus the overlay type, id, sort
 * index and any radius or text. Every nested object or array is closed and then followed by a
 * comma, so open and close calls must stay balanced when the writers are changed.
 */
package com.weather.pangea.mapbox.overlay

import com.weather.pangea.geography.GeoCircle
import com.weather.pangea.geography.GeoLine
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.geography.GeoPolygon
import com.weather.pangea.geography.Geometry
import com.weather.pangea.geography.MultiGeoCircle
import com.weather.pangea.geography.MultiGeoLine
import com.weather.pangea.geography.MultiGeoPoint
import com.weather.pangea.geography.MultiGeoPolygon
import com.weather.pangea.overlay.CircleMarker
import com.weather.pangea.overlay.CirclePath
import com.weather.pangea.overlay.ImageMarker
import com.weather.pangea.overlay.LinePath
import com.weather.pangea.overlay.MultiCircleMarker
import com.weather.pangea.overlay.MultiCirclePath
import com.weather.pangea.overlay.MultiImageMarker
import com.weather.pangea.overlay.MultiLinePath
import com.weather.pangea.overlay.MultiPolygonExtrusion
import com.weather.pangea.overlay.MultiPolygonPath
import com.weather.pangea.overlay.MultiTextLine
import com.weather.pangea.overlay.MultiTextMarker
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.overlay.PolygonExtrusion
import com.weather.pangea.overlay.PolygonPath
import com.weather.pangea.overlay.TextLine
import com.weather.pangea.overlay.TextMarker
import com.weather.pangea.visual.Alignment
import com.weather.pangea.visual.Anchor
import com.weather.pangea.visual.ExtrusionStyle
import com.weather.pangea.visual.FillExtrusionStyle
import com.weather.pangea.visual.FillStyle
import com.weather.pangea.visual.Font
import com.weather.pangea.visual.ImageStyle
import com.weather.pangea.visual.LineStyle
import com.weather.pangea.visual.ShapeStyle
import com.weather.pangea.visual.StrokeStyle
import com.weather.pangea.visual.Style
import com.weather.pangea.visual.TextStyle
import com.weather.pangea.visual.TRANSPARENT
import com.weather.pangea.visual.copy
import com.weather.pangea.visual.a
import com.weather.pangea.visual.b
import com.weather.pangea.visual.g
import com.weather.pangea.visual.r
import com.weather.pangea.visual.colorOfRgba

/**
 * Property names written into each feature's properties object; several style writers share names
 * such as STROKE_COLOR_KEY, IMAGE_KEY or OFFSET_KEY, so one feature never gets two conflicting
 * style kinds.
 */
const val ID_KEY = "overlayId"
const val TYPE_KEY = "type"
const val RADIUS_KEY = "radius"
const val TEXT_KEY = "text"
const val IMAGE_OPACITY_KEY = "opacity"
const val IMAGE_KEY = "image"
const val BLUR_KEY = "blur"
const val STROKE_COLOR_KEY = "strokeColor"
const val STROKE_WIDTH_KEY = "strokeWidth"
const val STROKE_OPACITY_KEY = "strokeOpacity"
const val FILL_COLOR_KEY = "fillColor"
const val FILL_OPACITY_KEY = "fillOpacity"
const val FILL_PATTERN_KEY = "fillPattern"
const val TEXT_SIZE_KEY = "textSize"
const val TEXT_LETTER_SPACING_KEY = "letterSpacing"
const val TEXT_MAXIMUM_WIDTH = "textMaxWidth"
const val ALIGNMENT_KEY = "alignment"
const val ANCHOR_KEY = "anchor"
const val OFFSET_KEY = "offset"
const val BACKGROUND_ANCHOR_KEY = "backgroundAnchor"
const val BACKGROUND_OFFSET_KEY = "backgroundOffset"
const val BACKGROUND_ROTATION_KEY = "backgroundRotation"
const val ROTATION_KEY = "rotation"
const val SCALE_KEY = "scale"
const val EXTRUSION_BASE_KEY = "base"
const val EXTRUSION_HEIGHT_KEY = "height"

const val LINE_PATTERN = "linePattern"
const val LINE_JOIN = "lineJoin"
const val LINE_OFFSET = "lineOffset"
const val FONT_KEY = "font"

const val SORT_KEY = "sort"

/**
 * Values of the TYPE_KEY property; each single and multi overlay variant maps to the same value.
 */
const val TEXT_TYPE = "text"
const val IMAGE_TYPE = "image"
const val LINE_TYPE = "line"
const val POLYGON_TYPE = "polygon"
const val CIRCLE_TYPE = "circle"
const val CIRCLE_PATH_TYPE = "circlePath"
const val TEXT_LINE_TYPE = "textLine"
const val EXTRUSION_TYPE = "extrusion"
/**
 * Used in place of a null stroke, fill or text background, so the same keys are written whether or
 * not the style sets them.
 */
private val EMPTY_STROKE = StrokeStyle(TRANSPARENT, 0.0, 0.0)
private val EMPTY_FILL = FillStyle(TRANSPARENT, 0.0)
private val DEFAULT_IMAGE_STYLE = ImageStyle("")

/**
 * fonts maps each Font to the font name written out; defaultFontFamily is the family swapped in
 * when a text font has no exact match.
 */
fun Overlay.toMapbox(fonts: Map<Font, String>, defaultFontFamily: String): String {
    val dsl = JsonObjectDsl()
    toJson(dsl, fonts, defaultFontFamily)
    return dsl.create()
}

/**
 * Writes the feature members in a fixed order: type, id, geometry and then properties, where style
 * values come first and TYPE_KEY, ID_KEY and SORT_KEY follow.
 */
private fun Overlay.toJson(objectDsl: JsonObjectDsl, fonts: Map<Font, String>, defaultFontFamily: String) {
    objectDsl.with("type", "Feature")
    objectDsl.with("id", id)
    objectDsl.appendFieldName("geometry").appendStartObject()
    geometry.toJson(objectDsl)
    objectDsl.resultBuilder.appendEndObject().append(',')
    objectDsl.appendFieldName("properties").appendStartObject()
    // Circle markers pass false, so their stroke blur is written as given instead of being
    // multiplied by the stroke width.
    fillWithStyle(objectDsl, style, fonts, defaultFontFamily, !(this is CircleMarker || this is MultiCircleMarker))
    objectDsl.with(TYPE_KEY, type)
    objectDsl.with(ID_KEY, id)
    objectDsl.with(SORT_KEY, sortIndex)
    // Covers every overlay variant; only circle markers add a radius and only the text kinds add
    // text, which goes through withEscaped unlike the other string values.
    when (this) {
        is CircleMarker -> objectDsl.with(RADIUS_KEY, radius)
        is MultiCircleMarker -> objectDsl.with(RADIUS_KEY, radius)
        is TextMarker -> objectDsl.withEscaped(TEXT_KEY, text)
        is MultiTextMarker -> objectDsl.withEscaped(TEXT_KEY, text)
        is TextLine -> objectDsl.withEscaped(TEXT_KEY, text)
        is MultiTextLine -> objectDsl.withEscaped(TEXT_KEY, text)
        is CirclePath,
        is ImageMarker,
        is LinePath,
        is MultiCirclePath,
        is MultiImageMarker,
        is MultiLinePath,
        is MultiPolygonExtrusion,
        is MultiPolygonPath,
        is PolygonExtrusion,
        is PolygonPath -> {
        }
    }
    objectDsl.resultBuilder.appendEndObject().append(',')
}

/**
 * Kind name stored under TYPE_KEY, e.g. a MultiTextLine yields TEXT_LINE_TYPE just as a TextLine
 * does.
 */
private val Overlay.type: String
    get() = when (this) {
        is CircleMarker -> CIRCLE_TYPE
        is MultiCircleMarker -> CIRCLE_TYPE
        is CirclePath -> CIRCLE_PATH_TYPE
        is MultiCirclePath -> CIRCLE_PATH_TYPE
        is TextMarker -> TEXT_TYPE
        is MultiTextMarker -> TEXT_TYPE
        is ImageMarker -> IMAGE_TYPE
        is MultiImageMarker -> IMAGE_TYPE
        is LinePath -> LINE_TYPE
        is MultiLinePath -> LINE_TYPE
        is PolygonPath -> POLYGON_TYPE
        is MultiPolygonPath -> POLYGON_TYPE
        is PolygonExtrusion -> EXTRUSION_TYPE
        is MultiPolygonExtrusion -> EXTRUSION_TYPE
        is TextLine -> TEXT_LINE_TYPE
        is MultiTextLine -> TEXT_LINE_TYPE
    }

private fun Geometry.toJson(objectDsl: JsonObjectDsl) {
    // Each branch writes the GeoJSON type and then a coordinates array whose nesting depth matches
    // that type; circles are first turned into polygons and written through the polygon branches.
    when (this) {
        is GeoPoint -> {
            objectDsl.with("type", "Point")
            objectDsl.appendFieldName("coordinates").appendStartArray()
            objectDsl.arrayDsl.fillPoint(this)
            objectDsl.resultBuilder.appendEndArray().append(',')
        }

        is MultiGeoPoint -> {
            objectDsl.with("type", "MultiPoint")
            objectDsl.appendFieldName("coordinates").appendStartArray()
            val dsl = objectDsl.arrayDsl
            // Each point is wrapped in its own array, so two points give [[lon,lat],[lon,lat]].
            points.forEach { point ->
                dsl.resultBuilder.appendStartArray()
                dsl.fillPoint(point)
                dsl.resultBuilder.appendEndArray().append(',')
            }
            objectDsl.resultBuilder.appendEndArray().append(',')
        }

        is GeoLine -> {
            objectDsl.with("type", "LineString")
            objectDsl.appendFieldName("coordinates").appendStartArray()
            val dsl = objectDsl.arrayDsl
            dsl.fillLine(this)
            objectDsl.resultBuilder.appendEndArray().append(',')
        }

        is MultiGeoLine -> {
            objectDsl.with("type", "MultiLineString")
            objectDsl.appendFieldName("coordinates").appendStartArray()
            val dsl = objectDsl.arrayDsl
            lines.forEach { line ->
                dsl.resultBuilder.appendStartArray()
                dsl.fillLine(line)
                dsl.resultBuilder.appendEndArray().append(',')
            }
            objectDsl.resultBuilder.appendEndArray().append(',')
        }

        is GeoPolygon -> {
            objectDsl.with("type", "Polygon")
            objectDsl.appendFieldName("coordinates").appendStartArray()
            val dsl = objectDsl.arrayDsl
            dsl.fillPolygon(this)
            objectDsl.resultBuilder.appendEndArray().append(',')
        }

        is MultiGeoPolygon -> {
            objectDsl.with("type", "MultiPolygon")
            objectDsl.appendFieldName("coordinates").appendStartArray()
            val dsl = objectDsl.arrayDsl
            polygons.forEach { polygon ->
                dsl.resultBuilder.appendStartArray()
                dsl.fillPolygon(polygon)
                dsl.resultBuilder.appendEndArray().append(',')
            }
            objectDsl.resultBuilder.appendEndArray().append(',')
        }

        is GeoCircle -> toGeoPolygon().toJson(objectDsl)
        is MultiGeoCircle -> toMultiGeoPolygon().toJson(objectDsl)
    }
}

/**
 * Writes each point of the line as its own [longitude, latitude] array inside the caller's open
 * array.
 */
private fun JsonArrayDsl.fillLine(line: GeoLine) {
    line.points.forEach { point ->
        resultBuilder.appendStartArray()
        fillPoint(point)
        resultBuilder.appendEndArray().append(',')
    }
}

/**
 * Writes each line of the polygon as a ring array of point arrays, giving the three levels of
 * nesting a GeoJSON Polygon uses.
 */
private fun JsonArrayDsl.fillPolygon(polygon: GeoPolygon) {
    polygon.lines.forEach { line ->
        resultBuilder.appendStartArray()
        fillLine(line)
        resultBuilder.appendEndArray().append(',')
    }
}

/**
 * Longitude goes before latitude, the GeoJSON coordinate order.
 */
private fun JsonArrayDsl.fillPoint(point: GeoPoint) {
    append(point.longitude)
    append(point.latitude)
}

/**
 * Picks the writer for the concrete style kind; blurIsPixels matters only for shape styles.
 */
private fun fillWithStyle(
    json: JsonObjectDsl,
    style: Style,
    fonts: Map<Font, String>,
    defaultFontFamily: String,
    blurIsPixels: Boolean,
) {
    when (style) {
        is ShapeStyle -> {
            // A shape always writes both stroke and fill keys, falling back to transparent
            // zero-width values when either part is null.
            json.fillWithStyle(style.stroke ?: EMPTY_STROKE, blurIsPixels)
            json.fillWithStyle(style.fill ?: EMPTY_FILL)
        }

        is TextStyle -> json.fillWithStyle(style, fonts, defaultFontFamily)
        is ImageStyle -> json.fillWithStyle(style)
        is LineStyle -> json.fillWithStyle(style)
        is ExtrusionStyle -> json.fillWithStyle(style)
        is FillExtrusionStyle -> json.fillWithStyle(style)
    }
}

/**
 * applyOpacityToColor folds the stroke opacity into the color alpha; STROKE_OPACITY_KEY is still
 * written with the raw opacity.
 */
private fun JsonObjectDsl.fillWithStyle(
    style: StrokeStyle,
    blurIsPixels: Boolean = true,
    applyOpacityToColor: Boolean = false,
) {
    // With pixel blur the blur is taken relative to the width: width 4 and blur 0.5 give 2.0;
    // otherwise 0.5 is written unchanged.
    val blur = if (blurIsPixels) {
        style.width * style.blur
    } else {
        style.blur
    }
    // For example a color alpha of 0.8 and an opacity of 0.5 give an alpha of 0.4.
    val color = when (applyOpacityToColor) {
        true -> style.color.copy(alpha = style.color.a * style.opacity)
        else -> style.color
    }
    with(BLUR_KEY, blur)
    with(STROKE_COLOR_KEY) { builder -> builder.appendRgbaColor(color) }
    with(STROKE_WIDTH_KEY, style.width)
    with(STROKE_OPACITY_KEY, style.opacity)
}

private fun JsonObjectDsl.fillWithStyle(style: FillStyle) {
    with(FILL_COLOR_KEY) { builder -> builder.appendRgbaColor(style.color) }
    with(FILL_OPACITY_KEY, style.opacity)
    // The pattern key is left out entirely when the fill has no pattern.
    if (style.pattern != null) {
        with(FILL_PATTERN_KEY, style.pattern)
    }
}

/**
 * Line blur is always scaled by the line width, with no unscaled case as in the stroke writer.
 */
private fun JsonObjectDsl.fillWithStyle(style: LineStyle) {
    with(STROKE_COLOR_KEY) { builder -> builder.appendRgbaColor(style.color) }
    with(STROKE_OPACITY_KEY, style.opacity)
    with(STROKE_WIDTH_KEY, style.width)
    with(BLUR_KEY, style.width * style.blur)
    // The join enum's constant name is lowercased, so a constant named ROUND is written as round.
    with(LINE_JOIN, style.join.name.lowercase())
    with(LINE_OFFSET, style.offset)
    with(LINE_PATTERN, style.pattern)
}

/**
 * Text writes its stroke as a halo with opacity folded into the color, a background image with its
 * own rotation, offset, anchor and scale, and then the text's size, color, offset, anchor,
 * alignment, width, spacing and font.
 */
private fun JsonObjectDsl.fillWithStyle(
    style: TextStyle,
    fonts: Map<Font, String>,
    defaultFont: String,
) {
    fillWithStyle(style.stroke ?: EMPTY_STROKE, applyOpacityToColor = true)
    // Without a background the default image style is used, so the background keys are still
    // present.
    val image = style.background ?: DEFAULT_IMAGE_STYLE
    with(IMAGE_KEY, image.source)
    with(IMAGE_OPACITY_KEY, image.opacity)
    // The background turns with the text: a text rotation of 30 and an image rotation of 15 give
    // 45.
    with(BACKGROUND_ROTATION_KEY, style.rotation + image.rotation)
    appendFieldName(BACKGROUND_OFFSET_KEY).appendStartArray()
    arrayDsl.apply {
        append(image.offset.x)
        append(image.offset.y)
    }
    resultBuilder.appendEndArray().append(',')
    with(BACKGROUND_ANCHOR_KEY, image.anchor.toMapbox())
    with(SCALE_KEY, image.scale)
    with(TEXT_SIZE_KEY, style.size)
    with(ROTATION_KEY, style.rotation)
    // The text opacity is folded into the fill color alpha; no separate fill opacity is written
    // for text.
    with(FILL_COLOR_KEY) { builder ->
        builder.appendRgbaColor(style.color.copy(alpha = style.color.a * style.opacity))
    }
    appendFieldName(OFFSET_KEY).appendStartArray()
    arrayDsl.apply {
        // The offset is divided by the text size, so it is expressed in text-size units: an offset
        // of 12 with size 24 is written as 0.5.
        append(style.offset.x / style.size)
        append(style.offset.y / style.size)
    }
    resultBuilder.appendEndArray().append(',')
    with(ANCHOR_KEY, style.anchor.toMapbox())
    with(ALIGNMENT_KEY, style.alignment.toMapbox())
    with(TEXT_MAXIMUM_WIDTH, style.maximumWidth)
    with(TEXT_LETTER_SPACING_KEY, style.letterSpacing)
    appendFieldName(FONT_KEY).appendStartArray()
    arrayDsl.apply {
        // Looks up the exact font first, then the same font with its family replaced by the
        // default family, and finally uses the literal font name; the result is written as a
        // one-element array.
        append(
            fonts[style.font] ?: fonts[style.font.copy(family = defaultFont)]
            ?: "Open Sans Regular"
        )
    }
    resultBuilder.appendEndArray().append(',')
}

/**
 * Unlike the text writer, the image offset is written in its own units without scaling.
 */
private fun JsonObjectDsl.fillWithStyle(
    style: ImageStyle,
) {
    with(IMAGE_KEY, style.source)
    with(ROTATION_KEY, style.rotation)
    with(IMAGE_OPACITY_KEY, style.opacity)
    appendFieldName(OFFSET_KEY).appendStartArray()
    arrayDsl.apply {
        append(style.offset.x)
        append(style.offset.y)
    }
    resultBuilder.appendEndArray().append(',')
    with(ANCHOR_KEY, style.anchor.toMapbox())
    with(SCALE_KEY, style.scale)
}

/**
 * Base and height are written in meters.
 */
private fun JsonObjectDsl.fillWithStyle(
    style: ExtrusionStyle,
) {
    with(EXTRUSION_BASE_KEY, style.base.meters)
    with(EXTRUSION_HEIGHT_KEY, style.height.meters)
}

private fun JsonObjectDsl.fillWithStyle(
    style: FillExtrusionStyle,
) {
    // The extrusion fill color is written fully opaque.
    val color = style.fill.color
    // Only the color's alpha is replaced; the fill's opacity and pattern are still written by the
    // FillStyle writer.
    fillWithStyle(style.fill.copy(colorOfRgba(color.r, color.g, color.b, 1.0)))
    fillWithStyle(style.extrusion)
}

/**
 * Maps each alignment to the lowercase name written under ALIGNMENT_KEY.
 */
fun Alignment.toMapbox(): String = when (this) {
    Alignment.LEFT -> "left"
    Alignment.RIGHT -> "right"
    Alignment.CENTER -> "center"
}

/**
 * Maps each anchor to a hyphenated lowercase name, e.g. TOP_LEFT becomes top-left.
 */
fun Anchor.toMapbox(): String = when (this) {
    Anchor.CENTER -> "center"
    Anchor.LEFT -> "left"
    Anchor.RIGHT -> "right"
    Anchor.TOP -> "top"
    Anchor.TOP_LEFT -> "top-left"
    Anchor.TOP_RIGHT -> "top-right"
    Anchor.BOTTOM -> "bottom"
    Anchor.BOTTOM_LEFT -> "bottom-left"
    Anchor.BOTTOM_RIGHT -> "bottom-right"
}

/**
 * Writes a quoted rgba string from the color's channels, e.g. red 255, green 128 and blue 0 give
 * "rgba(255,128,0,alpha)" with the alpha channel value last.
 */
private fun StringBuilder.appendRgbaColor(color: Int) {
    append("\"rgba(")
    append(color.r)
    append(',')
    append(color.g)
    append(',')
    append(color.b)
    append(",")
    append(color.a)
    append(")\"")
}
