/*
 * Builds the video view for an in-app widget by handing it, with the primary container kept from
 * construction, to a fresh VideoNudgeBuilder and returning the view it creates.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.view.View
import android.widget.RelativeLayout
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.engine.builder.nudges.VideoNudgeBuilder
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.Orientation
import java.io.IOException

internal class VideoWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val primaryContainer: RelativeLayout
) : BaseWidget(widgetBuilderMeta) {

    private val tag = "InApp_11.2.1_VideoWidget"

    /**
     * Nothing here catches errors, so the declared exceptions reach the caller straight from
     * createView.
     */
    @Throws(CouldNotCreateViewException::class, VideoNotFoundException::class, IOException::class)
    fun create(
        widget: InAppWidget,
        parentOrientation: Orientation,
        toExclude: ViewDimension
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag create(): will create video view" })
        // A new builder per call keeps no state between calls; orientation and toExclude pass
        // through unchanged.
        return VideoNudgeBuilder(
            widgetBuilderMeta,
            widget
        ).createView(parentOrientation, primaryContainer, toExclude)
    }
}
