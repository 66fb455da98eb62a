// Stand-ins for Mapbox Maps v10/v11's generated style enums (com.mapbox.maps:android is not served);
// each carries the string Mapbox writes for it.
package com.mapbox.maps.extension.style.layers.properties.generated

import com.mapbox.maps.extension.style.layers.PropertyEnum

enum class Visibility(override val value: String) : PropertyEnum {
    VISIBLE("visible"), NONE("none"),
}

enum class ProjectionName(override val value: String) : PropertyEnum {
    MERCATOR("mercator"), GLOBE("globe"),
}

enum class CirclePitchAlignment(override val value: String) : PropertyEnum {
    MAP("map"), VIEWPORT("viewport"),
}

enum class CirclePitchScale(override val value: String) : PropertyEnum {
    MAP("map"), VIEWPORT("viewport"),
}

enum class CircleTranslateAnchor(override val value: String) : PropertyEnum {
    MAP("map"), VIEWPORT("viewport"),
}

enum class FillExtrusionTranslateAnchor(override val value: String) : PropertyEnum {
    MAP("map"), VIEWPORT("viewport"),
}

enum class FillTranslateAnchor(override val value: String) : PropertyEnum {
    MAP("map"), VIEWPORT("viewport"),
}

enum class IconPitchAlignment(override val value: String) : PropertyEnum {
    MAP("map"), VIEWPORT("viewport"), AUTO("auto"),
}

enum class IconRotationAlignment(override val value: String) : PropertyEnum {
    MAP("map"), VIEWPORT("viewport"), AUTO("auto"),
}

enum class IconTextFit(override val value: String) : PropertyEnum {
    NONE("none"), WIDTH("width"), HEIGHT("height"), BOTH("both"),
}

enum class IconTranslateAnchor(override val value: String) : PropertyEnum {
    MAP("map"), VIEWPORT("viewport"),
}

enum class LineCap(override val value: String) : PropertyEnum {
    BUTT("butt"), ROUND("round"), SQUARE("square"),
}

enum class LineJoin(override val value: String) : PropertyEnum {
    BEVEL("bevel"), ROUND("round"), MITER("miter"),
}

enum class LineTranslateAnchor(override val value: String) : PropertyEnum {
    MAP("map"), VIEWPORT("viewport"),
}

enum class RasterResampling(override val value: String) : PropertyEnum {
    LINEAR("linear"), NEAREST("nearest"),
}

enum class SkyType(override val value: String) : PropertyEnum {
    GRADIENT("gradient"), ATMOSPHERE("atmosphere"),
}

enum class SymbolPlacement(override val value: String) : PropertyEnum {
    POINT("point"), LINE("line"), LINE_CENTER("line-center"),
}

enum class SymbolZOrder(override val value: String) : PropertyEnum {
    AUTO("auto"), VIEWPORT_Y("viewport-y"), SOURCE("source"),
}

enum class TextPitchAlignment(override val value: String) : PropertyEnum {
    MAP("map"), VIEWPORT("viewport"), AUTO("auto"),
}

enum class TextRotationAlignment(override val value: String) : PropertyEnum {
    MAP("map"), VIEWPORT("viewport"), AUTO("auto"),
}

enum class TextTranslateAnchor(override val value: String) : PropertyEnum {
    MAP("map"), VIEWPORT("viewport"),
}

enum class IconAnchor(override val value: String) : PropertyEnum {
    CENTER("center"), LEFT("left"), RIGHT("right"), TOP("top"), BOTTOM("bottom"), TOP_LEFT("top-left"), TOP_RIGHT("top-right"), BOTTOM_LEFT("bottom-left"), BOTTOM_RIGHT("bottom-right"),
}

enum class TextAnchor(override val value: String) : PropertyEnum {
    CENTER("center"), LEFT("left"), RIGHT("right"), TOP("top"), BOTTOM("bottom"), TOP_LEFT("top-left"), TOP_RIGHT("top-right"), BOTTOM_LEFT("bottom-left"), BOTTOM_RIGHT("bottom-right"),
}

enum class TextJustify(override val value: String) : PropertyEnum {
    AUTO("auto"), LEFT("left"), CENTER("center"), RIGHT("right"),
}

enum class TextTransform(override val value: String) : PropertyEnum {
    NONE("none"), UPPERCASE("uppercase"), LOWERCASE("lowercase"),
}

enum class TextWritingMode(override val value: String) : PropertyEnum {
    HORIZONTAL("horizontal"), VERTICAL("vertical"),
}
