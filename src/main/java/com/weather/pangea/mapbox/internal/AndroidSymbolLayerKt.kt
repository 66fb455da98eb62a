/*
 * Defines the Mapbox enum values that shared code uses for symbol layer options, so that code
 * never imports Mapbox types itself. Paired alignment and anchor constants hand a map value and a
 * viewport value to MapboxSurface. Single constants are typed as Any, and AndroidSymbolLayer later
 * casts each one back to its Mapbox enum.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.layers.properties.generated.IconPitchAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.IconRotationAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.IconTextFit
import com.mapbox.maps.extension.style.layers.properties.generated.IconTranslateAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolZOrder
import com.mapbox.maps.extension.style.layers.properties.generated.TextPitchAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.TextRotationAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.TextTranslateAnchor

/**
 * Each of these pairs passes the MAP value first and the VIEWPORT value second. The same order is
 * kept in all six pairs.
 */
internal val IMAGE_ROTATION_ALIGNMENT = MapboxSurface(
    IconRotationAlignment.MAP,
    IconRotationAlignment.VIEWPORT
)

internal val IMAGE_PITCH_ALIGNMENT = MapboxSurface(
    IconPitchAlignment.MAP,
    IconPitchAlignment.VIEWPORT
)

internal val IMAGE_TRANSLATE_ANCHOR = MapboxSurface(
    IconTranslateAnchor.MAP,
    IconTranslateAnchor.VIEWPORT
)

internal val TEXT_ROTATION_ALIGNMENT = MapboxSurface(
    TextRotationAlignment.MAP,
    TextRotationAlignment.VIEWPORT
)

internal val TEXT_PITCH_ALIGNMENT = MapboxSurface(
    TextPitchAlignment.MAP,
    TextPitchAlignment.VIEWPORT
)

internal val TEXT_TRANSLATE_ANCHOR = MapboxSurface(
    TextTranslateAnchor.MAP,
    TextTranslateAnchor.VIEWPORT
)

// Mapbox enum values exposed to shared code as opaque objects.
internal val IMAGE_TEXT_FIT_NONE: Any = IconTextFit.NONE

internal val IMAGE_TEXT_FIT_WIDTH: Any = IconTextFit.WIDTH

internal val IMAGE_TEXT_FIT_HEIGHT: Any = IconTextFit.HEIGHT

internal val IMAGE_TEXT_FIT_BOTH: Any = IconTextFit.BOTH

/**
 * Suitable for AndroidSymbolLayer.placement, which casts the value back to SymbolPlacement.
 */
internal val SYMBOL_PLACEMENT_POINT: Any = SymbolPlacement.POINT

internal val SYMBOL_PLACEMENT_LINE: Any = SymbolPlacement.LINE

internal val SYMBOL_PLACEMENT_LINE_CENTER: Any = SymbolPlacement.LINE_CENTER

/**
 * Suitable for AndroidSymbolLayer.zOrder. A placement or text-fit constant passed there instead
 * would fail the cast.
 */
internal val SYMBOL_Z_ORDER_AUTO: Any = SymbolZOrder.AUTO

internal val SYMBOL_Z_ORDER_VIEWPORT_Y: Any = SymbolZOrder.VIEWPORT_Y

internal val SYMBOL_Z_ORDER_SOURCE: Any = SymbolZOrder.SOURCE
