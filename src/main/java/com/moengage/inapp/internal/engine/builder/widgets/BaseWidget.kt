package com.moengage.inapp.internal.engine.builder.widgets

import android.widget.TextView
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.components.InAppComponent

internal abstract class BaseWidget(
    internal val widgetBuilderMeta: WidgetBuilderMeta
) {

    /**
     * Apply based on campaign payload.
     *
     * @param view the text view to apply
     * @param component the component whose content is shown
     */
    internal fun setTextContent(view: TextView, component: InAppComponent) {
        view.text = component.content
        // Buttons often default to all-caps text; turning it off shows the campaign content
        // exactly as written.
        view.isAllCaps = false
    }
}
