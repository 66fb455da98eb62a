/*
 * Acts as a Coil image target: each placeholder, error or loaded image is drawn into one ImageView
 * of a widget's RemoteViews and pushed to that widget.
 */
package com.weather.Weather.widgets.view

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import coil.target.Target

class RemoteViewsTarget(
    private val context: Context,
    private val componentName: ComponentName,
    private val remoteViews: RemoteViews,
    private val widgetId: Int,
    private val imageViewResId: Int
) : Target {
    private fun setDrawable(drawable: Drawable?) {
        // A null placeholder or error drawable is passed on as a null bitmap.
        remoteViews.setImageViewBitmap(imageViewResId, drawable?.toBitmap())
        // Changes to RemoteViews reach the screen only through this update call.
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews)
    }

    override fun onError(error: Drawable?) {
        setDrawable(error)
    }

    override fun onStart(placeholder: Drawable?) {
        setDrawable(placeholder)
    }

    override fun onSuccess(result: Drawable) {
        setDrawable(result)
    }
}
