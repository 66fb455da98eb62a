/*
 * Builds a TextView for an in-app text widget and styles it from its TextStyle. It sets content,
 * font size and color, and an optional font resource looked up by name. The width comes from the
 * style's percentage less the excluded width, while the height always wraps content. Padding,
 * margins, background color, border, gravity, visibility and a line limit follow. When the style
 * defines a focused state, the finished view is passed to the updateStartFocusView callback before
 * being returned.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.engine.applyBackgroundToView
import com.moengage.inapp.internal.engine.getBorder
import com.moengage.inapp.internal.engine.getColor
import com.moengage.inapp.internal.engine.getFontColorStateList
import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.engine.utils.transformPadding
import com.moengage.inapp.internal.engine.viewAlignmentToGravity
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.style.TextStyle

/**
 *
 * Builder class for creating text widget.
 *
 * Use this class to create text view for the given widget.
 *
 * @param widgetBuilderMeta Meta information is shared across builders.
 * @param updateStartFocusView Callback invoked with the text view when its style has a focused state
 *
 */
public class TextWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val updateStartFocusView: (inputTextView: View) -> Unit,
) : BaseWidget(widgetBuilderMeta) {

    private val tag = "InApp_11.0.0_TextWidget"

    /**
     * Create text view with inapp widget
     *
     * @param widget Inapp specific widget
     * @param parentOrientation Orientation of the view this will be attached to
     * @param toExclude Dimension to be excluded from the width of the view
     *
     * @return TextView
     */
    @SuppressLint("DiscouragedApi")
    public fun create(widget: InAppWidget, parentOrientation: Orientation, toExclude: ViewDimension): TextView {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag create() : Will create text widget: $widget" }

        val textView = TextView(widgetBuilderMeta.context)

        setTextContent(textView, widget.component)
        // The cast requires the widget's style to be a TextStyle; any other style type throws
        // ClassCastException.
        val textComponentStyle = widget.component.style as TextStyle

        // A plain float passed to textSize is interpreted in scaled pixels (sp), so the font size
        // follows the user's text-size setting.
        textView.textSize = textComponentStyle.font.size
        textView.setTextColor(getFontColorStateList(widgetBuilderMeta.sdkInstance, textComponentStyle))

        @SuppressLint("DiscouragedApi")
        val fontId = widgetBuilderMeta.context.resources.getIdentifier(
            textComponentStyle.font.name,
            "font",
            widgetBuilderMeta.context.packageName,
        )
        if (fontId > 0) {
            textView.typeface = ResourcesCompat.getFont(widgetBuilderMeta.context, fontId)
        }

        val dimension = getViewDimensionsFromPercentage(
            widgetBuilderMeta.viewCreationMeta.deviceDimensions,
            widget.component.style,
        )

        // Unlike the rating builder, the excluded width is always subtracted here, whatever the
        // template, e.g. 320 − 48 = 272.
        dimension.width = dimension.width - toExclude.width
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createTextView() : Campaign Dimension: $dimension"
        }
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createTextView() : toExclude: $toExclude"
        }
        // For any text the height will be based on the content.
        // so using -2 from the SDK side
        dimension.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Padding is converted against the device dimensions, the same way margins are converted
        // below.
        val padding = transformPadding(
            textComponentStyle.padding,
            widgetBuilderMeta.viewCreationMeta.deviceDimensions,
        )
        widgetBuilderMeta.sdkInstance.logger.log { "$tag createTextView() : Padding: $padding" }
        textView.setPadding(padding.left, padding.top, padding.right, padding.bottom)

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createTextView() : Final Dimensions: $dimension"
        }
        val layoutParams = LinearLayout.LayoutParams(dimension.width, dimension.height)
        layoutParams.setLayoutGravity(parentOrientation, textComponentStyle)
        val margin = transformMargin(widgetBuilderMeta.viewCreationMeta.deviceDimensions, textComponentStyle.margin)
        layoutParams.setMargins(margin.left, margin.top, margin.right, margin.bottom)
        textView.apply { this.layoutParams = layoutParams }

        val imageBackground = GradientDrawable()
        // The fill color is set only when both a background and its color are present; otherwise
        // the drawable carries just the optional border.
        textComponentStyle.background?.color?.let {
            imageBackground.setColor(getColor(it))
        }
        textComponentStyle.border?.let { getBorder(it, imageBackground, widgetBuilderMeta.densityScale) }
        textView.applyBackgroundToView(imageBackground)

        // The style's alignment is mapped to a gravity and ORed with CENTER. The alignment's
        // horizontal bits then win while the text stays vertically centered, e.g. a left gravity
        // combined with CENTER gives left-aligned, vertically centered text.
        val activityOverrideGravity = textComponentStyle.textAlignment.viewAlignmentToGravity()
        if (activityOverrideGravity != null) {
            textView.gravity = activityOverrideGravity or Gravity.CENTER
        } else if (widgetBuilderMeta.payload.templateType != "NON_INTRUSIVE" ||
            widget.viewType == ViewType.FEEDBACK_TEXT
        ) {
            textView.gravity = Gravity.CENTER
        }

        textView.visibility = textComponentStyle.visibility.toViewVisibility()
        // A maxLines of -1 means no limit; any other value caps the lines and ends overflowing
        // text with an ellipsis.
        if (textComponentStyle.maxLines != -1) {
            textView.maxLines = textComponentStyle.maxLines
            textView.ellipsize = TextUtils.TruncateAt.END
        }

        // Only styles with a focused state report the view, so the caller learns which text view
        // should receive starting focus.
        if (textComponentStyle.focusedStateStyle != null) {
            updateStartFocusView(textView)
        }
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create() : widget: $widget creation completed"
        }
        return textView
    }
}
