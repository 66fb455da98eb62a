/*
 * Shows or hides the widget's refresh status line, writing to RemoteViews and to an optional
 * ViewGroup.
 */
package com.weather.Weather.widgets.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import android.widget.TextView

import com.weather.Weather.widgets.model.WidgetType
import com.weather.corgikit.R

class DefaultRefreshTextSubView: RefreshTextSubView {

    /**
     * The one text view id that both methods act on.
     */
    private val viewId = R.id.refresh_text

    /// region RefreshTextSubView

    override fun hideRefreshText(view: ViewGroup?, remoteViews: RemoteViews?) {
        // GONE in both targets, so the line takes no space.
        remoteViews?.setViewVisibility(viewId, View.GONE)
        view?.findViewById<TextView>(viewId)?.visibility = View.GONE
    }

    override fun showUpdateRefreshText(view: ViewGroup?, remoteViews: RemoteViews?, text: String?) {
        // A null text becomes an empty string. Visibility is left as it is, so this method does
        // not undo a previous hideRefreshText.
        remoteViews?.setTextViewText(viewId, text ?: "")
        view?.findViewById<TextView>(viewId)?.text = text ?: ""
    }

    /// endregion

    /// region SubView

    override fun setupInteraction(
        remoteViews: RemoteViews,
        widgetId: Int,
        url: String?,
        widgetType: WidgetType,
        context: Context,
    ) {
        super.setupInteraction(remoteViews, widgetId, url, widgetType, context)
    }
    /// endregion
}
