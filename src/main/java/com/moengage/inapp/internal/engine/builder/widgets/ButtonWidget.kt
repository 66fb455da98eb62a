/*
 * Builds a styled Android Button for an in-app widget from the widget's ButtonStyle and returns
 * it. The flow runs in one pass: text and font first, then size and padding, then layout params
 * with gravity and margins, then the background, then text alignment. The size comes from
 * percentage-based dimensions against the device size. A minimum height and a width cut for
 * non-intrusive templates can override it. Log messages are built through the private helpers at
 * the end.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.moengage.core.internal.model.ViewDimension
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.inapp.internal.getUnspecifiedViewDimension
import com.moengage.inapp.internal.engine.applyBackgroundToView
import com.moengage.inapp.internal.engine.getFontColorStateList
import com.moengage.inapp.internal.engine.getStateLisDrawable
import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.engine.viewAlignmentToGravity
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.engine.utils.transformPadding
import com.moengage.inapp.internal.engine.utils.getPrimaryContainerStyle
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.style.ButtonStyle

/**
 * The updateStartFocusView callback hands the finished button back to the caller, but only for
 * styles that define a focused state.
 */
internal class ButtonWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val updateStartFocusView: (view: View) -> Unit
) : BaseWidget(widgetBuilderMeta) {

    /**
     * Prefix for every log message this class writes.
     */
    private val tag = "InApp_11.0.0_ButtonWidget"

    /**
     * Provide the instance to create a background button view for a widget.
     *
     * @param widget in-app widget for rendering
     * @param parentOrientation orientation of the parent
     * @param toExclude dimension subtracted from the width for non-intrusive templates
     * @return Button widget
     */
    fun create(
        widget: InAppWidget,
        parentOrientation: Orientation,
        toExclude: ViewDimension
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log(
            message = { createLog(this, widget) }
        )
        val button = Button(widgetBuilderMeta.context)
        // Sets the text from the component content with all-caps turned off, so the text keeps the
        // case given in the payload.
        setTextContent(button, widget.component)

        val buttonStyle = widget.component.style

        // Unchecked cast: a ClassCastException is thrown if the component style is not a
        // ButtonStyle; after it, buttonStyle is smart-cast for the rest of the method.
        buttonStyle as ButtonStyle
        widgetBuilderMeta.sdkInstance.logger.log(
            message = { styleLog(this, buttonStyle) }
        )
        // Button.textSize takes scaled pixels, so the font size is read as sp.
        button.textSize = buttonStyle.font.size
        button.setTextColor(getFontColorStateList(widgetBuilderMeta.sdkInstance, buttonStyle))

        // getIdentifier returns 0 when no font resource of that name exists in the app package.
        // The check below then leaves the default typeface in place.
        val fontId =
            widgetBuilderMeta.context.resources.getIdentifier(
                buttonStyle.font.name,
                "font",
                widgetBuilderMeta.context.packageName
            )
        if (fontId > 0) {
            button.typeface = ResourcesCompat.getFont(widgetBuilderMeta.context, fontId)
        }

        // This is the starting size, taken from the style's percentages of the device dimensions.
        // It is mutable, so the later steps adjust its height and width in place.
        val calculatedDimensions =
            getViewDimensionsFromPercentage(
                displayDetail = widgetBuilderMeta.viewCreationMeta.deviceDimensions,
                style = widget.component.style
            )
        widgetBuilderMeta.sdkInstance.logger.log(
            message = { campaignDimensionLog(this, calculatedDimensions) }
        )
        val spacing =
            transformPadding(
                buttonStyle.padding,
                widgetBuilderMeta.viewCreationMeta.deviceDimensions
            )
        widgetBuilderMeta.sdkInstance.logger.log(message = { paddingLog(this, spacing) })
        // Padding is applied before measuring so that the measured size below includes it.
        button.setPadding(spacing.left, spacing.top, spacing.right, spacing.bottom)

        val unspecifiedDimensionsAfterPadding = getUnspecifiedViewDimension(button)
        widgetBuilderMeta.sdkInstance.logger.log(
            message = { calculatedDimensionLog(this, unspecifiedDimensionsAfterPadding) }
        )
        // This is a floor only. If the converted minimum height is, say, 80 px and the measured
        // height is 60 px, the height becomes 80. If the measured height is 90 px, the
        // percentage-based height is kept, not the measured 90.
        val minHeightInPx = CoreUtils.transformToPx(widgetBuilderMeta.context, buttonStyle.minHeight)
        widgetBuilderMeta.sdkInstance.logger.log(message = { minHeightLog(this, minHeightInPx) })
        if (minHeightInPx > unspecifiedDimensionsAfterPadding.height) {
            calculatedDimensions.height = minHeightInPx
        }
        // For non-intrusive templates the excluded width is subtracted, for example 600 − 100 =
        // 500 px. It has no effect when the branch below uses MATCH_PARENT.
        if (widgetBuilderMeta.payload.templateType == "NON_INTRUSIVE") {
            calculatedDimensions.width = calculatedDimensions.width - toExclude.width
        }
        widgetBuilderMeta.sdkInstance.logger.log(
            message = { finalDimensionLog(this, calculatedDimensions) }
        )
        // When the primary container has a display size, the button fills the parent's width and
        // only the calculated height is used; otherwise both calculated dimensions are used.
        val layoutParams =
            if (getPrimaryContainerStyle(widgetBuilderMeta.payload).displaySize != null) {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    calculatedDimensions.height
                )
            } else {
                LinearLayout.LayoutParams(
                    calculatedDimensions.width,
                    calculatedDimensions.height
                )
            }

        // Layout gravity is set from the parent's orientation and the style, before margins are
        // added to the same params.
        layoutParams.setLayoutGravity(parentOrientation, buttonStyle)

        val margin =
            transformMargin(widgetBuilderMeta.viewCreationMeta.deviceDimensions, buttonStyle.margin)
        layoutParams.setMargins(margin.left, margin.top, margin.right, margin.bottom)

        button.layoutParams = layoutParams

        // A state-list background is built from the style and the density scale, so the look can
        // change per view state.
        val drawable =
            getStateLisDrawable(
                widgetBuilderMeta.sdkInstance,
                widgetBuilderMeta.densityScale,
                buttonStyle
            )
        applyBackgroundToView(button, drawable)

        // Gravity.CENTER is always kept. OR-ing in a horizontal gravity such as LEFT or RIGHT
        // replaces only the horizontal part, so the text stays vertically centred. With no mapped
        // alignment, the text is centred both ways.
        val horizontalGravity = viewAlignmentToGravity(buttonStyle.textAlignment)
        button.gravity =
            if (horizontalGravity != null) Gravity.CENTER or horizontalGravity
            else Gravity.CENTER

        if (buttonStyle.focusedStateStyle != null) {
            updateStartFocusView(button)
        }
        return button
    }

    /**
     * These helpers only format log text with the tag prefix; they are passed as lambdas to the
     * logger.
     */
    private fun createLog(buttonWidget: ButtonWidget, widget: InAppWidget) =
        " ${buttonWidget.tag} create() : Will create button widget: $widget"

    private fun styleLog(buttonWidget: ButtonWidget, buttonStyle: ButtonStyle) =
        " ${buttonWidget.tag} create() : Style: $buttonStyle"

    private fun campaignDimensionLog(
        buttonWidget: ButtonWidget,
        preProcessingDimension: ViewDimension
    ) =
        " ${buttonWidget.tag} create() : Campaign Dimension: $preProcessingDimension"

    private fun paddingLog(buttonWidget: ButtonWidget, padding: Spacing) =
        " ${buttonWidget.tag} create() : Padding: $padding"

    private fun calculatedDimensionLog(
        buttonWidget: ButtonWidget,
        calculatedDimensions: ViewDimension
    ) =
        " ${buttonWidget.tag} create() : Calculated Dimensions: $calculatedDimensions"

    private fun finalDimensionLog(
        buttonWidget: ButtonWidget,
        finalDimension: ViewDimension
    ) =
        " ${buttonWidget.tag} create() : Final Dimensions: $finalDimension"

    private fun minHeightLog(
        buttonWidget: ButtonWidget,
        minHeightInPx: Int
    ) =
        " ${buttonWidget.tag} create() : Minimum height for widget: $minHeightInPx"
}
