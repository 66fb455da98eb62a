// Stand-in for Mapbox Maps v10/v11's generated SymbolLayer (com.mapbox.maps:android is not served):
// each call stores the style property under its Mapbox name.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

/**
 * Builds a symbol layer of type "symbol" by recording each style property under its style-spec
 * name through the Layer base class, returning the same layer from every setter so calls can be
 * chained, and reads back the source layer, the filter and a few properties as expressions.
 */
class SymbolLayer(layerId: String, override val sourceId: String) : Layer(layerId) {
    override fun getType(): String = "symbol"

    val sourceLayer: String? get() = getPropertyValue("source-layer") as? String
    fun sourceLayer(sourceLayer: String) = apply { setProperty("source-layer", sourceLayer) }

    val filter: Expression? get() = getExpression("filter")
    fun filter(filter: Expression) = apply { setProperty("filter", filter) }

    /**
     * Every setter in this stub takes Any and stores it with no type check, unlike the Mapbox
     * SymbolLayer, whose setters are typed overloads (for example Boolean or Expression here,
     * StyleTransition for the transition setters), so a value of the wrong type compiles against
     * this stub but not against the library.
     */
    fun iconAllowOverlap(value: Any) = apply { setProperty("icon-allow-overlap", value) }
    fun iconAnchor(value: Any) = apply { setProperty("icon-anchor", value) }
    fun iconColor(value: Any) = apply { setProperty("icon-color", value) }
    fun iconColorTransition(value: Any) = apply { setProperty("icon-color-transition", value) }
    fun iconEmissiveStrength(value: Any) = apply { setProperty("icon-emissive-strength", value) }
    fun iconHaloBlur(value: Any) = apply { setProperty("icon-halo-blur", value) }
    fun iconHaloBlurTransition(value: Any) = apply { setProperty("icon-halo-blur-transition", value) }
    fun iconHaloColor(value: Any) = apply { setProperty("icon-halo-color", value) }
    fun iconHaloColorTransition(value: Any) = apply { setProperty("icon-halo-color-transition", value) }
    fun iconHaloWidth(value: Any) = apply { setProperty("icon-halo-width", value) }
    fun iconHaloWidthTransition(value: Any) = apply { setProperty("icon-halo-width-transition", value) }
    fun iconIgnorePlacement(value: Any) = apply { setProperty("icon-ignore-placement", value) }
    fun iconImage(value: Any) = apply { setProperty("icon-image", value) }
    fun iconKeepUpright(value: Any) = apply { setProperty("icon-keep-upright", value) }
    fun iconOffset(value: Any) = apply { setProperty("icon-offset", value) }
    fun iconOpacity(value: Any) = apply { setProperty("icon-opacity", value) }
    fun iconOpacityTransition(value: Any) = apply { setProperty("icon-opacity-transition", value) }
    fun iconOptional(value: Any) = apply { setProperty("icon-optional", value) }
    fun iconPadding(value: Any) = apply { setProperty("icon-padding", value) }
    fun iconPitchAlignment(value: Any) = apply { setProperty("icon-pitch-alignment", value) }
    fun iconRotate(value: Any) = apply { setProperty("icon-rotate", value) }
    fun iconRotationAlignment(value: Any) = apply { setProperty("icon-rotation-alignment", value) }
    fun iconSize(value: Any) = apply { setProperty("icon-size", value) }
    fun iconTextFit(value: Any) = apply { setProperty("icon-text-fit", value) }
    fun iconTextFitPadding(value: Any) = apply { setProperty("icon-text-fit-padding", value) }
    fun iconTranslate(value: Any) = apply { setProperty("icon-translate", value) }
    fun iconTranslateAnchor(value: Any) = apply { setProperty("icon-translate-anchor", value) }
    fun iconTranslateTransition(value: Any) = apply { setProperty("icon-translate-transition", value) }
    fun symbolAvoidEdges(value: Any) = apply { setProperty("symbol-avoid-edges", value) }
    fun symbolPlacement(value: Any) = apply { setProperty("symbol-placement", value) }
    fun symbolSortKey(value: Any) = apply { setProperty("symbol-sort-key", value) }
    fun symbolSpacing(value: Any) = apply { setProperty("symbol-spacing", value) }
    fun symbolZOrder(value: Any) = apply { setProperty("symbol-z-order", value) }
    fun textAllowOverlap(value: Any) = apply { setProperty("text-allow-overlap", value) }
    fun textAnchor(value: Any) = apply { setProperty("text-anchor", value) }
    fun textColor(value: Any) = apply { setProperty("text-color", value) }
    fun textColorTransition(value: Any) = apply { setProperty("text-color-transition", value) }
    fun textEmissiveStrength(value: Any) = apply { setProperty("text-emissive-strength", value) }
    fun textField(value: Any) = apply { setProperty("text-field", value) }
    fun textFont(value: Any) = apply { setProperty("text-font", value) }
    fun textHaloBlur(value: Any) = apply { setProperty("text-halo-blur", value) }
    fun textHaloBlurTransition(value: Any) = apply { setProperty("text-halo-blur-transition", value) }
    fun textHaloColor(value: Any) = apply { setProperty("text-halo-color", value) }
    fun textHaloColorTransition(value: Any) = apply { setProperty("text-halo-color-transition", value) }
    fun textHaloWidth(value: Any) = apply { setProperty("text-halo-width", value) }
    fun textHaloWidthTransition(value: Any) = apply { setProperty("text-halo-width-transition", value) }
    fun textIgnorePlacement(value: Any) = apply { setProperty("text-ignore-placement", value) }
    fun textJustify(value: Any) = apply { setProperty("text-justify", value) }
    fun textKeepUpright(value: Any) = apply { setProperty("text-keep-upright", value) }
    fun textLetterSpacing(value: Any) = apply { setProperty("text-letter-spacing", value) }
    fun textLineHeight(value: Any) = apply { setProperty("text-line-height", value) }
    fun textMaxAngle(value: Any) = apply { setProperty("text-max-angle", value) }
    fun textMaxWidth(value: Any) = apply { setProperty("text-max-width", value) }
    fun textOffset(value: Any) = apply { setProperty("text-offset", value) }
    fun textOpacity(value: Any) = apply { setProperty("text-opacity", value) }
    fun textOpacityTransition(value: Any) = apply { setProperty("text-opacity-transition", value) }
    fun textOptional(value: Any) = apply { setProperty("text-optional", value) }
    fun textPadding(value: Any) = apply { setProperty("text-padding", value) }
    fun textPitchAlignment(value: Any) = apply { setProperty("text-pitch-alignment", value) }
    fun textRadialOffset(value: Any) = apply { setProperty("text-radial-offset", value) }
    fun textRotate(value: Any) = apply { setProperty("text-rotate", value) }
    fun textRotationAlignment(value: Any) = apply { setProperty("text-rotation-alignment", value) }
    fun textSize(value: Any) = apply { setProperty("text-size", value) }
    fun textTransform(value: Any) = apply { setProperty("text-transform", value) }
    fun textTranslate(value: Any) = apply { setProperty("text-translate", value) }
    fun textTranslateAnchor(value: Any) = apply { setProperty("text-translate-anchor", value) }
    fun textTranslateTransition(value: Any) = apply { setProperty("text-translate-transition", value) }
    fun textVariableAnchor(value: Any) = apply { setProperty("text-variable-anchor", value) }
    fun textWritingMode(value: Any) = apply { setProperty("text-writing-mode", value) }
    val iconOpacityAsExpression: Expression? get() = getExpression("icon-opacity")
    val textHaloColorAsExpression: Expression? get() = getExpression("text-halo-color")
    val textOpacityAsExpression: Expression? get() = getExpression("text-opacity")
}
