/*
 * Declares the symbol layer setters used for labels and icons, plus a style method that maps a
 * TextStyle onto them. style turns the label's size, color, halo, opacity, offset, anchor,
 * wrapping and font into text properties. It turns the optional background into image properties
 * that are fitted around the text. The two opacity getters return the current expression or null,
 * so SymbolLayerOpacityAdjuster can reuse it as a base.
 */
package com.weather.pangea.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.types.StyleTransition
import com.weather.pangea.core.DoubleRange
import com.weather.pangea.core.Point
import com.weather.pangea.mapbox.createOpacityExpression
import com.weather.pangea.mapbox.overlay.toMapbox
import com.weather.pangea.visual.Anchor
import com.weather.pangea.visual.Font
import com.weather.pangea.visual.TRANSPARENT
import com.weather.pangea.visual.TextStyle
import com.weather.pangea.visual.a
import com.weather.pangea.visual.copy

/** @exclude */
@Suppress("TooManyFunctions")
interface SymbolLayer : MapboxLayer {
    var tileSourceLayer: String?

    fun avoidEdges(avoid: Boolean)
    fun image(image: Expression)
    fun imageAllowOverlap(allowOverlap: Boolean)
    fun imageAnchor(anchor: Expression)
    fun imageColor(color: Expression)
    fun imageColorTransition(transition: StyleTransition)
    fun imageEmissiveStrength(strength: Expression)
    fun imageHaloBlur(blur: Expression)
    fun imageHaloBlurTransition(transition: StyleTransition)
    fun imageHaloColor(color: Expression)
    fun imageHaloColorTransition(transition: StyleTransition)
    fun imageHaloWidth(width: Expression)
    fun imageHaloWidthTransition(transition: StyleTransition)
    fun imageIgnorePlacement(ignorePlacement: Boolean)
    fun imageKeepUpright(keepUpright: Boolean)
    fun imageOffset(offset: Expression)
    /**
     * Returns the image opacity expression currently set, or null. SymbolLayerOpacityAdjuster
     * captures this value as its base.
     */
    fun imageOpacity(): Expression?
    fun imageOpacity(opacity: Expression)
    fun imageOpacityTransition(transition: StyleTransition)
    fun imageOptional(optional: Boolean)
    fun imagePadding(padding: Double)
    fun imagePitchAlignment(pitchAlignment: Any)
    fun imageRotate(rotate: Expression)
    fun imageRotationAlignment(rotationAlignment: Any)
    fun imageSize(size: Expression)
    fun imageTextFit(textFit: Any)
    fun imageTextFitPadding(textFitPadding: List<Double>)
    fun imageTranslate(offset: List<Double>)
    fun imageTranslateAnchor(anchor: Any)
    fun imageTranslateTransition(transition: StyleTransition)
    fun placement(placement: Any)
    fun setFilter(predicate: Expression)
    fun sortKey(key: Expression)
    fun spacing(spacing: Double)
    fun text(text: Expression)
    fun textContentAllowOverlap(allowOverlap: Boolean)
    fun textContentAnchor(anchor: Expression)
    fun textContentColor(color: Expression)
    fun textContentColorTransition(transition: StyleTransition)
    fun textContentEmissiveStrength(strength: Expression)
    fun textContentFont(font: Expression)
    fun textContentHaloBlur(blur: Expression)
    fun textContentHaloBlurTransition(transition: StyleTransition)
    fun textContentHaloColor(): Expression?
    fun textContentHaloColor(color: Expression)
    fun textContentHaloColorTransition(transition: StyleTransition)
    fun textContentHaloWidth(width: Expression)
    fun textContentHaloWidthTransition(transition: StyleTransition)
    fun textContentIgnorePlacement(ignorePlacement: Boolean)
    fun textContentJustify(justification: Expression)
    fun textContentKeepUpright(textKeepUpright: Boolean)
    fun textContentLetterSpacing(letterSpacing: Expression)
    fun textContentLineHeight(lineHeight: Expression)
    fun textContentMaxAngle(maxAngle: Double)
    fun textContentMaxWidth(maxWidth: Expression)
    fun textContentOffset(offset: Expression)
    fun textContentOpacity(): Expression?
    fun textContentOpacity(opacity: Expression)
    fun textContentOpacityTransition(transition: StyleTransition)
    fun textContentOptional(optional: Boolean)
    fun textContentPadding(padding: Double)
    fun textContentPitchAlignment(pitchAlignment: Any)
    fun textContentRadialOffset(offset: Expression)
    fun textContentRotate(rotate: Expression)
    fun textContentRotationAlignment(rotationAlignment: Any)
    fun textContentSize(size: Expression)
    fun textContentTransform(transform: Expression)
    fun textContentTranslate(offset: List<Double>)
    fun textContentTranslateAnchor(anchor: Any)
    fun textContentTranslateTransition(transition: StyleTransition)
    fun textContentVariableAnchor(anchors: List<String>)
    fun textContentWritingMode(mode: List<String>)
    fun visible(visible: Boolean)
    fun zOrder(zOrder: Any)

    /**
     * Applies a whole label style in one pass. opacityModifier scales both the text and background
     * opacity, and fadeIn and fadeOut are passed to createOpacityExpression for both. fonts maps
     * each Font to a Mapbox font stack name.
     */
    @Suppress("MagicNumber")
    fun style(
        labelStyle: TextStyle,
        opacityModifier: Double,
        fonts: Map<Font, String>,
        defaultFontFamily: String,
        fadeIn: DoubleRange?,
        fadeOut: DoubleRange?,
    ) {
        // One transition value is reused for color, halo color, halo width and opacity. All four
        // properties therefore take their new values with the same MapboxTransition(0, 0)
        // settings.
        val immediateTransition = MapboxTransition(0, 0)

        textContentSize(labelStyle.size.toLiteral())
        textContentColor(labelStyle.color.toMapbox().toLiteral())
        textContentColorTransition(immediateTransition)

        // The halo uses the stroke color with its alpha scaled by the stroke opacity; for example,
        // alpha 0.8 with opacity 0.5 gives 0.4. With no stroke, the halo is TRANSPARENT and has
        // zero width and blur.
        textContentHaloColor(
            (labelStyle.stroke?.let { it.color.copy(alpha = it.opacity * it.color.a) } ?: TRANSPARENT)
                .toMapbox()
                .toLiteral(),
        )
        textContentHaloColorTransition(immediateTransition)
        textContentHaloWidth((labelStyle.stroke?.width ?: 0.0).toLiteral())
        textContentHaloWidthTransition(immediateTransition)
        textContentHaloBlur((labelStyle.stroke?.blur ?: 0.0).toLiteral())

        textContentRotate(labelStyle.rotation.toLiteral())

        // Text opacity is the style opacity times the modifier, so 0.8 times 0.5 gives 0.4. No
        // base expression is passed.
        textContentOpacity(
            createOpacityExpression(labelStyle.opacity * opacityModifier, fadeIn, fadeOut, null),
        )
        textContentOpacityTransition(immediateTransition)

        // The offset is divided by the font size because Mapbox text offset is measured in ems.
        // For example, (12, -6) at size 24 becomes (0.5, -0.25).
        textContentOffset(
            Point(
                labelStyle.offset.x / labelStyle.size,
                labelStyle.offset.y / labelStyle.size,
            ).toLiteral(),
        )
        textContentAnchor(labelStyle.anchor.toMapbox().toLiteral())
        textContentJustify(labelStyle.alignment.toMapbox().toLiteral())

        textContentMaxWidth(labelStyle.maximumWidth.toLiteral())
        textContentLineHeight(labelStyle.lineHeight.toLiteral())
        textContentLetterSpacing(labelStyle.letterSpacing.toLiteral())

        // Each background field falls back to a default when no background is set: center anchor,
        // zero offset, full opacity before the modifier, no extra rotation and a scale of 1.0.
        image((labelStyle.background?.source ?: "").toLiteral())
        imageAnchor((labelStyle.background?.anchor ?: Anchor.CENTER).toMapbox().toLiteral())
        imageOffset((labelStyle.background?.offset ?: Point(0.0, 0.0)).toLiteral())
        imageOpacity(
            createOpacityExpression((labelStyle.background?.opacity ?: 1.0) * opacityModifier, fadeIn, fadeOut, null),
        )
        // The background rotation is added to the label rotation, so the image turns with the
        // text; for example, 10 plus 30 gives 40.
        imageRotate(((labelStyle.background?.rotation ?: 0.0) + labelStyle.rotation).toLiteral())
        imageSize((labelStyle.background?.scale ?: 1.0).toLiteral())

        // The font lookup tries the exact Font first, then a copy built with defaultFontFamily,
        // and only then the fixed Open Sans Regular name. The chosen name is sent as a one-element
        // font stack.
        val font = fonts[labelStyle.font]
            ?: fonts[labelStyle.font.copy(defaultFontFamily)]
            ?: "Open Sans Regular"
        textContentFont(listOf(font).toLiteral())

        imageTextFit(labelStyle.fit.toMapbox())
        // Padding is listed top, right, bottom, left, the order Mapbox icon-text-fit-padding
        // expects.
        imageTextFitPadding(
            listOf(
                labelStyle.padding.top,
                labelStyle.padding.right,
                labelStyle.padding.bottom,
                labelStyle.padding.left,
            ),
        )
    }
}
