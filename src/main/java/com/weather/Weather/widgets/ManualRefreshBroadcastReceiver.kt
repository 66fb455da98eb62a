/*
 * Handles a manual refresh broadcast for a widget: it reads the widget ids and a layout id from
 * the intent extras, then asks WidgetsAutoRefreshManager to refresh the first id on an IO
 * coroutine of the injected scope.
 */
package com.weather.Weather.widgets

import android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ManualRefreshBroadcastReceiver: BroadcastReceiver(), KoinComponent {

    companion object {
        const val TAG = "ManualRefreshBroadcastReceiver"
    }

    private val coroutineScope by inject<CoroutineScope>()

    override fun onReceive(context: Context, intent: Intent?) {
        val extras = intent?.extras ?: return
        val appWidgetIds = extras.getIntArray(EXTRA_APPWIDGET_IDS)
        val layoutId = extras.getInt("com.weather.corgikit.widgets.LAYOUT_ID")
        // getInt returns 0 when the layout extra is missing, so 0 counts as no layout; every id
        // after the first is ignored below.
        if (appWidgetIds == null || appWidgetIds.isEmpty() || layoutId == 0) {
            return
        }
        coroutineScope.launch(Dispatchers.IO) {
            WidgetsAutoRefreshManager().triggerWidgetRefresh(
                context = context,
                appWidgetId = appWidgetIds[0],
                widgetLayoutId = layoutId,
                null,
            )

        }
    }
}
