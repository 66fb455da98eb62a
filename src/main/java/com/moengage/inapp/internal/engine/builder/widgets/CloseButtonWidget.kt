/*
 * Creates a square ImageView that serves as the close button for an in-app widget. The widget
 * content is treated as an image URL and fetched for the campaign; if there is no content or the
 * fetch gives nothing, a bundled close drawable is decoded instead. The bitmap is scaled to a
 * small content size and placed inside a larger padded touch area sized from the density scale.
 * The view is made clickable and given the component's accessibility description.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.R
import com.moengage.inapp.internal.engine.getScaledBitmap
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.repository.InAppFileManager
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class CloseButtonWidget(
    widgetBuilderMeta: WidgetBuilderMeta
) : BaseWidget(widgetBuilderMeta) {
    /**
     * Prefix for every log message this class writes.
     */
    private val tag = "InApp_11.0.0_CloseButtonWidget"

    /**
     * Provide the instance to create a close button view for a widget.
     *
     * @param widget in-app widget for rendering
     * @param parentOrientation orientation of the parent
     * @return Close Button widget
     */
    fun create(
        widget: InAppWidget,
        parentOrientation: Orientation,
        toExclude: ViewDimension
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log(
            message = { createLog(this, widget) }
        )
        // The content is read as an image URL and loaded for the campaign. Null content skips the
        // load and goes straight to the fallback.
        val closeImageBitmap: Bitmap? =
            if (widget.component.content != null)
                InAppFileManager(
                    widgetBuilderMeta.context,
                    widgetBuilderMeta.sdkInstance
                ).getImageFromUrl(
                    widgetBuilderMeta.context,
                    widget.component.content,
                    widgetBuilderMeta.payload.campaignId
                )
            else
                null
        // fallback to default close image
        val closeImage =
            closeImageBitmap
                ?: BitmapFactoryInstrumentation.decodeResource(
                    widgetBuilderMeta.context.resources,
                    R.drawable.moengage_inapp_close
                )

        // The touch area is 48 times the density scale, square. At scale 2.0 it is 96 by 96 px.
        val touchableAreaHeight = (widgetBuilderMeta.densityScale * 48).toInt()
        val clickableAreaDimension = ViewDimension(touchableAreaHeight, touchableAreaHeight)

        // Scaled content
        val contentHeight = (widgetBuilderMeta.densityScale * 24).toInt()

        val closeButton = ImageView(widgetBuilderMeta.context)

        val scaledCloseImage =
            closeImage?.let {
                widgetBuilderMeta.sdkInstance.logger.log(
                    message = { scalingLog(this) }
                )
                getScaledBitmap(
                    it,
                    ViewDimension(contentHeight, contentHeight)
                )
            }
        // If no bitmap could be obtained, null is passed, leaving the ImageView with no image.
        closeButton.setImageBitmap(scaledCloseImage)
        // These are RelativeLayout params, so the parent is expected to be a RelativeLayout. The
        // size is the full touch area, not the image size.
        val layoutParams =
            RelativeLayout.LayoutParams(
                clickableAreaDimension.width,
                clickableAreaDimension.height
            )

        // The padding is 8 times the density scale on every side. At scale 2.0, 96 − 2 × 16 leaves
        // 64 px inside for the 48 px image.
        val padding = (widgetBuilderMeta.densityScale * 8).toInt()
        val spacing =
            Spacing(
                top = padding,
                left = padding,
                right = padding,
                bottom = padding
            )
        closeButton.setPadding(
            spacing.left,
            spacing.top,
            spacing.right,
            spacing.bottom
        )
        closeButton.layoutParams = layoutParams
        // Makes the view clickable; this method sets no click listener.
        closeButton.isClickable = true
        // This is null when the component has no accessibility data, leaving no description.
        closeButton.contentDescription =
            widget.component.accessibilityData?.contentDescription
        widgetBuilderMeta.sdkInstance.logger.log(
            message = { completionLog(this, widget) }
        )
        return closeButton
    }

    /**
     * These helpers only format log text with the tag prefix; they are passed as lambdas to the
     * logger.
     */
    private fun createLog(closeButtonWidget: CloseButtonWidget, widget: InAppWidget) =
        "${closeButtonWidget.tag} create() : Will create close button." + widget

    private fun scalingLog(closeButtonWidget: CloseButtonWidget) =
        "${closeButtonWidget.tag} create(): scaling close button."

    private fun completionLog(closeButtonWidget: CloseButtonWidget, widget: InAppWidget) =
        "${closeButtonWidget.tag} create() : widget: $widget creation completed"
}
