/*
 * Renders a home-screen weather widget whose layout follows its current size, on top of the shared
 * WeatherWidgetProvider callbacks. Each full update asks the presenter for a layout based on the
 * widget's size options and builds a fresh RemoteViews for it. It then fills in the icon,
 * background, temperature, phrase and place, wires the tap and refresh handlers, and replaces the
 * widget's whole view. Refresh feedback works differently: showWidgetRefreshing and
 * hideWidgetRefreshing send partial updates that only swap the visibility of the refresh button
 * and the spinner. A size change reloads the stored widget data off the main thread and runs the
 * normal update path again, so the layout can switch.
 */
package com.weather.Weather.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import com.weather.Weather.widgets.model.WidgetLayout
import com.weather.Weather.widgets.model.WidgetResizeEvent
import com.weather.Weather.widgets.model.WidgetType
import com.weather.Weather.widgets.model.WidgetUpdateRequest
import com.weather.Weather.widgets.repository.WidgetDatabase
import com.weather.corgikit.R
import com.weather.corgikit.resources.WeatherIconResourceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WeatherWidgetProviderResizable : WeatherWidgetProvider(), KoinComponent {

    private val weatherIconResourceProvider: WeatherIconResourceProvider by inject()
    /**
     * Injected scope; size-change work is launched in it so the options callback returns at once.
     */
    private val coroutineScope: CoroutineScope by inject()
    private val widgetDB: WidgetDatabase by inject()

    /**
     * Makes the refresh icon send a broadcast to ManualRefreshBroadcastReceiver carrying this
     * widget's id in an array and the layout id of the views being built, so the receiver knows
     * which widget and layout to refresh.
     */
    private fun enableRefreshButton(views: RemoteViews, widgetId: Int) {
        val refreshIntent = Intent(context, ManualRefreshBroadcastReceiver::class.java)
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
        refreshIntent.putExtra("com.weather.corgikit.widgets.LAYOUT_ID", views.layoutId)
        // Unique action so every refresh intent gets its own PendingIntent
        refreshIntent.action = "${System.currentTimeMillis()}_$widgetId"
        // The request code differs per widget id, and FLAG_IMMUTABLE keeps the extras from being
        // filled in by whoever fires the intent.
        views.setOnClickPendingIntent(
            R.id.widget_item_refresh,
            PendingIntent.getBroadcast(
                context,
                widgetId + 77077077,
                refreshIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    /**
     * Makes a tap anywhere on the main layout open the app through the base class helper, passing
     * the location key and the widget type key.
     */
    private fun enableScreenClick(views: RemoteViews, widgetId: Int, updateRequest: WidgetUpdateRequest, widgetType: WidgetType) {
        views.setOnClickPendingIntent(
            R.id.main_layout,
            getPendingIntentToLaunchApp(context, widgetId, updateRequest.locationKey, widgetType.key)
        )
    }

    /**
     * Reads the widget's current size range in dp from its options and lets the presenter choose
     * the layout and widget type for that size and request; keys the host has not set read as 0.
     */
    private fun getLayout(updateRequest: WidgetUpdateRequest, widgetId: Int): WidgetLayout {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val options = appWidgetManager.getAppWidgetOptions(widgetId)
        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        val maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
        val maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
        return makePresenter(this).getLayout(WidgetResizeEvent(minWidth, minHeight, maxWidth, maxHeight), updateRequest)
    }

    /**
     * Restores the idle state, with the refresh icon shown and the progress indicator gone; full
     * updates call it because a new RemoteViews starts from the layout XML's visibility.
     */
    private fun hideRefreshSpinner(views: RemoteViews) {
        views.setViewVisibility(R.id.widget_item_refresh, View.VISIBLE)
        views.setViewVisibility(R.id.widget_refresh_indicator, View.GONE)
    }

    /**
     * Partial update: only the two visibility changes are merged into the widget's current views,
     * so the weather already shown stays in place.
     */
    override fun hideWidgetRefreshing(widgetId: Int, updateRequest: WidgetUpdateRequest) {
        val updateView = RemoteViews(context.packageName, updateRequest.layoutId)
        hideRefreshSpinner(updateView)
        val manager = AppWidgetManager.getInstance(context)
        manager.partiallyUpdateAppWidget(widgetId, updateView)
    }

    /**
     * Called when the host resizes the widget. Stored data is read on the IO dispatcher and pushed
     * through WidgetRefreshWorker.updateWidgets, so getLayout picks a layout for the new size; a
     * widget with no stored row is left unchanged.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        widgetManager: AppWidgetManager,
        widgetId: Int,
        newOptions: Bundle
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            widgetDB.widgetDao().getWidgetData(widgetId)?.let {
                WidgetRefreshWorker.updateWidgets(it, widgetId)
            }
        }
    }

    /**
     * Mirror of hideRefreshSpinner, sent as a partial update so the spinner appears without
     * redrawing the weather.
     */
    override fun showWidgetRefreshing(widgetId: Int, updateRequest: WidgetUpdateRequest) {
        val updateView = RemoteViews(context.packageName, updateRequest.layoutId)
        updateView.setViewVisibility(R.id.widget_item_refresh, View.GONE)
        updateView.setViewVisibility(R.id.widget_refresh_indicator, View.VISIBLE)
        val manager = AppWidgetManager.getInstance(context)
        manager.partiallyUpdateAppWidget(widgetId, updateView)
    }

    /**
     * Used when there is no weather to show: the chosen layout is installed with only its tap and
     * refresh handlers, so the user can still open the app or retry.
     */
    override fun updateWidgetDataNotAvailable(widgetId: Int, updateRequest: WidgetUpdateRequest) {
        val layout = getLayout(updateRequest, widgetId)
        val updateView = RemoteViews(context.packageName, layout.layoutId)
        enableRefreshButton(updateView, widgetId)
        enableScreenClick(updateView, widgetId, updateRequest, layout.widgetType)
        hideRefreshSpinner(updateView)
        val manager = AppWidgetManager.getInstance(context)
        // updateAppWidget replaces the whole view, which is why the handlers are set again on
        // every full update.
        manager.updateAppWidget(widgetId, updateView)
    }

    override fun updateWidgetMinorAlert(widgetId: Int, updateRequest: WidgetUpdateRequest) {
    }

    /**
     * Normal path: pick the layout for the current size, fill every data field, reset the spinner,
     * then replace the whole view.
     */
    override fun updateWidgetNoAlert(widgetId: Int, updateRequest: WidgetUpdateRequest) {
        val layout = getLayout(updateRequest, widgetId)
        val updateView = RemoteViews(context.packageName, layout.layoutId)
        val widgetType = layout.widgetType
        updateWidgetCommon(updateView, widgetId, updateRequest, widgetType)
        hideRefreshSpinner(updateView)
        val manager = AppWidgetManager.getInstance(context)
        manager.updateAppWidget(widgetId, updateView)
    }

    override fun updateWidgetSevereAlert(widgetId: Int, updateRequest: WidgetUpdateRequest) {
    }

    /**
     * Fills the data views from the request and attaches both click handlers. A null temperature
     * shows an empty string; phrase and place are set as given.
     */
    private fun updateWidgetCommon(
        updateView: RemoteViews,
        widgetId: Int,
        updateRequest: WidgetUpdateRequest,
        widgetType: WidgetType,
    ) {

        updateView.setImageViewResource(
            R.id.widget_item_image_image,
            weatherIconResourceProvider.drawable(
                updateRequest.iconKey,
                WeatherIconResourceProvider.Style.DARK
            )
        )
        // The background image is chosen from the same icon key as the weather icon.
        updateView.setImageViewResource(R.id.widget_background, getBackground(updateRequest.iconKey))
        // Temp
        updateView.setTextViewText(
            R.id.widget_item_temp_temp,
            updateRequest.temperatureKey?.addDegreeSymbol(resourceProvider) ?: ""
        )
        // Phrase
        updateView.setTextViewText(R.id.widget_item_condition, updateRequest.phraseKey)
        // Place
        updateView.setTextViewText(R.id.widget_item_place, updateRequest.locationName)
        enableScreenClick(updateView, widgetId, updateRequest, widgetType)
        enableRefreshButton(updateView, widgetId)

        // If type has clock
        if (widgetType.hasClock()) {
            // Only widget types that report a clock get it set, using the request's GMT offset.
            updateView.updateClock(updateRequest.gmtOffset)
        }
    }

    /**
     * Fixed defaults for this provider; the layout actually shown on each update comes from
     * getLayout, not from layoutId.
     */
    override fun getType(): WidgetType = WidgetType.UNKNOWN
    override fun getLayoutId(): Int = R.layout.widget_refresh_5x1

    companion object {
        /**
         * Builds an explicit broadcast to this provider with the refreshing action, the widget id
         * wrapped in an array, and the layout id under the same extra key the refresh button uses.
         */
        @JvmStatic
        fun getIntentToShowRefreshSpinner(context: Context, widgetId: Int, layoutId: Int): Intent {
            val intent = Intent(context, WeatherWidgetProviderResizable::class.java)
            intent.action = "com.weather.Weather.widgets.action.REFRESHING"
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
            intent.putExtra("com.weather.corgikit.widgets.LAYOUT_ID", layoutId)
            return intent
        }

        /**
         * Same shape as the show intent, but with the refresh-timeout action.
         */
        @JvmStatic
        fun getIntentToHideRefreshSpinner(context: Context, widgetId: Int, layoutId: Int): Intent {
            val intent = Intent(context, WeatherWidgetProviderResizable::class.java)
            intent.action = "com.weather.Weather.widgets.action.REFRESH_TIMEOUT"
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
            intent.putExtra("com.weather.corgikit.widgets.LAYOUT_ID", layoutId)
            return intent
        }
    }
}
