/*
 * Adapts one Mapbox symbol layer to the shared SymbolLayer interface by passing each call straight
 * to the matching Mapbox layer property. Names in the "image" group set Mapbox icon properties and
 * names in the "textContent" group set Mapbox text properties, so a maintainer searching the style
 * spec should translate the prefix. The only state is the wrapped Mapbox layer, and every setter
 * changes it as soon as it is called, so later calls for the same property overwrite earlier ones.
 * Three getters read an opacity or halo colour back, and the tile source layer property can be
 * both read and set.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.IconPitchAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.IconRotationAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.IconTextFit
import com.mapbox.maps.extension.style.layers.properties.generated.IconTranslateAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolPlacement
import com.mapbox.maps.extension.style.layers.properties.generated.SymbolZOrder
import com.mapbox.maps.extension.style.layers.properties.generated.TextPitchAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.TextRotationAlignment
import com.mapbox.maps.extension.style.layers.properties.generated.TextTranslateAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.types.StyleTransition

/**
 * Holds the Mapbox layer as the single source of truth. No value is cached here, so reads always
 * reflect what the Mapbox layer currently holds, including changes made on that layer directly.
 */
internal class AndroidSymbolLayer(
    override val layer: com.mapbox.maps.extension.style.layers.generated.SymbolLayer
) : AndroidMapboxLayer(), SymbolLayer {

    /**
     * The expression is stored as the layer's icon-image property unchanged. Any data-driven
     * lookup is evaluated by Mapbox per feature, not here.
     */
    override fun image(image: Expression) {
        layer.iconImage(image)
    }

    override fun imageAllowOverlap(allowOverlap: Boolean) {
        layer.iconAllowOverlap(allowOverlap)
    }

    override fun imageAnchor(anchor: Expression) {
        layer.iconAnchor(anchor)
    }

    override fun imageColor(color: Expression) {
        layer.iconColor(color)
    }

    /**
     * Transition setters only change how the matching colour, blur, width, opacity or translate
     * value animates. They do not set the value itself, which still needs its own call.
     */
    override fun imageColorTransition(transition: StyleTransition) {
        layer.iconColorTransition(transition)
    }

    override fun imageEmissiveStrength(strength: Expression) {
        layer.iconEmissiveStrength(strength)
    }

    override fun imageHaloBlur(blur: Expression) {
        layer.iconHaloBlur(blur)
    }

    override fun imageHaloBlurTransition(transition: StyleTransition) {
        layer.iconHaloBlurTransition(transition)
    }

    override fun imageHaloColor(color: Expression) {
        layer.iconHaloColor(color)
    }

    override fun imageHaloColorTransition(transition: StyleTransition) {
        layer.iconHaloColorTransition(transition)
    }

    override fun imageHaloWidth(width: Expression) {
        layer.iconHaloWidth(width)
    }

    override fun imageHaloWidthTransition(transition: StyleTransition) {
        layer.iconHaloWidthTransition(transition)
    }

    override fun imageIgnorePlacement(ignorePlacement: Boolean) {
        layer.iconIgnorePlacement(ignorePlacement)
    }

    override fun imageKeepUpright(keepUpright: Boolean) {
        layer.iconKeepUpright(keepUpright)
    }

    override fun imageOffset(offset: Expression) {
        layer.iconOffset(offset)
    }

    /**
     * Reads the icon opacity back as an expression. The result is nullable and is whatever the
     * Mapbox layer reports.
     */
    override fun imageOpacity(): Expression? = layer.iconOpacityAsExpression

    override fun imageOpacity(opacity: Expression) {
        layer.iconOpacity(opacity)
    }

    override fun imageOpacityTransition(transition: StyleTransition) {
        layer.iconOpacityTransition(transition)
    }

    override fun imageOptional(optional: Boolean) {
        layer.iconOptional(optional)
    }

    /**
     * Padding, like spacing and max angle, takes a plain Double rather than an Expression, so it
     * cannot vary per feature through this interface.
     */
    override fun imagePadding(padding: Double) {
        layer.iconPadding(padding)
    }

    // Enum-like arguments arrive as opaque objects holding the matching Mapbox value.
    override fun imagePitchAlignment(pitchAlignment: Any) {
        // The cast throws ClassCastException if the caller passes anything other than an
        // IconPitchAlignment. The same holds for every other Any parameter in this class, each
        // cast to its own Mapbox enum type.
        layer.iconPitchAlignment(pitchAlignment as IconPitchAlignment)
    }

    override fun imageRotate(rotate: Expression) {
        layer.iconRotate(rotate)
    }

    override fun imageRotationAlignment(rotationAlignment: Any) {
        layer.iconRotationAlignment(rotationAlignment as IconRotationAlignment)
    }

    override fun imageSize(size: Expression) {
        layer.iconSize(size)
    }

    override fun imageTextFit(textFit: Any) {
        layer.iconTextFit(textFit as IconTextFit)
    }

    /**
     * The list is passed through without a check on its length or contents, so any validation is
     * left to Mapbox.
     */
    override fun imageTextFitPadding(textFitPadding: List<Double>) {
        layer.iconTextFitPadding(textFitPadding)
    }

    /**
     * The translate offset is a plain list of doubles rather than an expression, unlike the icon
     * offset above.
     */
    override fun imageTranslate(offset: List<Double>) {
        layer.iconTranslate(offset)
    }

    override fun imageTranslateAnchor(anchor: Any) {
        layer.iconTranslateAnchor(anchor as IconTranslateAnchor)
    }

    override fun imageTranslateTransition(transition: StyleTransition) {
        layer.iconTranslateTransition(transition)
    }

    /**
     * Expects one of the SYMBOL_PLACEMENT values exposed alongside this class. Any other type
     * fails the cast.
     */
    override fun placement(placement: Any) {
        layer.symbolPlacement(placement as SymbolPlacement)
    }

    /**
     * Replaces the layer's filter with the given predicate rather than combining it with an
     * earlier one.
     */
    override fun setFilter(predicate: Expression) {
        layer.filter(predicate)
    }

    /**
     * Sets the symbol sort key as an expression, so the ordering can depend on feature data.
     */
    override fun sortKey(key: Expression) {
        layer.symbolSortKey(key)
    }

    override fun spacing(spacing: Double) {
        layer.symbolSpacing(spacing)
    }

    /**
     * Gives the name of the layer inside a vector tile source that this symbol layer draws from.
     */
    override var tileSourceLayer: String?
        get() = layer.sourceLayer
        set(value) {
            // Assigning null is ignored, so the previous source layer stays in place and the
            // getter keeps returning it.
            if (value != null) {
                layer.sourceLayer(value)
            }
        }

    /**
     * Maps the Boolean onto Mapbox visibility: true becomes VISIBLE and false becomes NONE.
     */
    override fun visible(visible: Boolean) {
        layer.visibility(if (visible) Visibility.VISIBLE else Visibility.NONE)
    }

    /**
     * Expects one of the SYMBOL_Z_ORDER values. A value of any other type throws at the cast.
     */
    override fun zOrder(zOrder: Any) {
        layer.symbolZOrder(zOrder as SymbolZOrder)
    }

    override fun avoidEdges(avoid: Boolean) {
        layer.symbolAvoidEdges(avoid)
    }

    /**
     * Sets the text-field property, meaning the label content itself. The other textContent
     * methods only style or place that content.
     */
    override fun text(text: Expression) {
        layer.textField(text)
    }

    override fun textContentAllowOverlap(allowOverlap: Boolean) {
        layer.textAllowOverlap(allowOverlap)
    }

    override fun textContentAnchor(anchor: Expression) {
        layer.textAnchor(anchor)
    }

    override fun textContentColor(color: Expression) {
        layer.textColor(color)
    }

    override fun textContentColorTransition(transition: StyleTransition) {
        layer.textColorTransition(transition)
    }

    override fun textContentEmissiveStrength(strength: Expression) {
        layer.textEmissiveStrength(strength)
    }

    override fun textContentFont(font: Expression) {
        layer.textFont(font)
    }

    override fun textContentHaloBlur(blur: Expression) {
        layer.textHaloBlur(blur)
    }

    override fun textContentHaloBlurTransition(transition: StyleTransition) {
        layer.textHaloBlurTransition(transition)
    }

    /**
     * Reads the text halo colour back as an expression. The result may be null, as reported by the
     * Mapbox layer.
     */
    override fun textContentHaloColor(): Expression? = layer.textHaloColorAsExpression

    override fun textContentHaloColor(color: Expression) {
        layer.textHaloColor(color)
    }

    override fun textContentHaloColorTransition(transition: StyleTransition) {
        layer.textHaloColorTransition(transition)
    }

    override fun textContentHaloWidth(width: Expression) {
        layer.textHaloWidth(width)
    }

    override fun textContentHaloWidthTransition(transition: StyleTransition) {
        layer.textHaloWidthTransition(transition)
    }

    override fun textContentIgnorePlacement(ignorePlacement: Boolean) {
        layer.textIgnorePlacement(ignorePlacement)
    }

    override fun textContentJustify(justification: Expression) {
        layer.textJustify(justification)
    }

    override fun textContentKeepUpright(textKeepUpright: Boolean) {
        layer.textKeepUpright(textKeepUpright)
    }

    override fun textContentLetterSpacing(letterSpacing: Expression) {
        layer.textLetterSpacing(letterSpacing)
    }

    override fun textContentLineHeight(lineHeight: Expression) {
        layer.textLineHeight(lineHeight)
    }

    /**
     * Max angle is a plain Double, so unlike most text properties here it cannot be data-driven.
     */
    override fun textContentMaxAngle(maxAngle: Double) {
        layer.textMaxAngle(maxAngle)
    }

    override fun textContentMaxWidth(maxWidth: Expression) {
        layer.textMaxWidth(maxWidth)
    }

    override fun textContentOffset(offset: Expression) {
        layer.textOffset(offset)
    }

    /**
     * Reads the text opacity back as a nullable expression taken from the Mapbox layer.
     */
    override fun textContentOpacity(): Expression? = layer.textOpacityAsExpression

    override fun textContentOpacity(opacity: Expression) {
        layer.textOpacity(opacity)
    }

    override fun textContentOpacityTransition(transition: StyleTransition) {
        layer.textOpacityTransition(transition)
    }

    override fun textContentOptional(optional: Boolean) {
        layer.textOptional(optional)
    }

    override fun textContentPadding(padding: Double) {
        layer.textPadding(padding)
    }

    override fun textContentPitchAlignment(pitchAlignment: Any) {
        layer.textPitchAlignment(pitchAlignment as TextPitchAlignment)
    }

    override fun textContentRadialOffset(offset: Expression) {
        layer.textRadialOffset(offset)
    }

    override fun textContentRotate(rotate: Expression) {
        layer.textRotate(rotate)
    }

    override fun textContentRotationAlignment(rotationAlignment: Any) {
        layer.textRotationAlignment(rotationAlignment as TextRotationAlignment)
    }

    override fun textContentSize(size: Expression) {
        layer.textSize(size)
    }

    override fun textContentTransform(transform: Expression) {
        layer.textTransform(transform)
    }

    override fun textContentTranslate(offset: List<Double>) {
        layer.textTranslate(offset)
    }

    override fun textContentTranslateAnchor(anchor: Any) {
        layer.textTranslateAnchor(anchor as TextTranslateAnchor)
    }

    override fun textContentTranslateTransition(transition: StyleTransition) {
        layer.textTranslateTransition(transition)
    }

    /**
     * Anchor names are given as raw strings and are passed on without checking them against the
     * allowed anchor values.
     */
    override fun textContentVariableAnchor(anchors: List<String>) {
        layer.textVariableAnchor(anchors)
    }

    /**
     * Writing modes are passed as strings in the order supplied, and Mapbox receives that list
     * unchanged.
     */
    override fun textContentWritingMode(mode: List<String>) {
        layer.textWritingMode(mode)
    }

}
