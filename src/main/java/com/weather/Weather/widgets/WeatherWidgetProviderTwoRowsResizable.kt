/*
 * Renders the two-row resizable home-screen widget into RemoteViews and pushes it through
 * AppWidgetManager. Each screen region is drawn by an injected sub-view, and the class implements
 * every sub-view interface by delegating to those instances, so calls such as updateTemperature go
 * straight to them. The update entry points first pick the layout from the overall type, then
 * build RemoteViews from getLayoutId, fill shared content in updateBase, set the background and
 * layer, and push. The layout choice lives in layoutViewId, so it must be set before the
 * RemoteViews are created, and it carries over to later calls.
 */
package com.weather.Weather.widgets

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews

import com.weather.Weather.widgets.model.WidgetType
import com.weather.Weather.widgets.model.WidgetUpdateRequest
import com.weather.Weather.widgets.view.BackgroundSubView
import com.weather.Weather.widgets.view.DailyTableSubView
import com.weather.Weather.widgets.view.DayAndNightTemperatureSubView
import com.weather.Weather.widgets.view.DefaultBackgroundSubView
import com.weather.Weather.widgets.view.DefaultDailyTableSubView
import com.weather.Weather.widgets.view.DefaultDayAndNightTemperatureSubView
import com.weather.Weather.widgets.view.DefaultHourlyTableSubView
import com.weather.Weather.widgets.view.DefaultLayerSubView
import com.weather.Weather.widgets.view.DefaultLocationSubView
import com.weather.Weather.widgets.view.DefaultMapSubView
import com.weather.Weather.widgets.view.DefaultRefreshTextSubView
import com.weather.Weather.widgets.view.DefaultTemperatureSubView
import com.weather.Weather.widgets.view.DefaultWeatherPhraseSubView
import com.weather.Weather.widgets.view.HourlyTableSubView
import com.weather.Weather.widgets.view.LayerSubView
import com.weather.Weather.widgets.view.LocationSubView
import com.weather.Weather.widgets.view.MapSubView
import com.weather.Weather.widgets.view.RefreshTextSubView
import com.weather.Weather.widgets.view.TemperatureSubView
import com.weather.Weather.widgets.view.WeatherPhraseSubView
import com.weather.corgikit.R

import org.koin.core.component.KoinComponent

/**
 * Implements widget class for the two rows resizable widget.
 */
class WeatherWidgetProviderTwoRowsResizable(
    private val backgroundSubView: BackgroundSubView = DefaultBackgroundSubView(),
    private val refreshTextSubView: RefreshTextSubView = DefaultRefreshTextSubView(),
    private val hourlyTableSubView: HourlyTableSubView = DefaultHourlyTableSubView(),
    private val dailyTableSubView: DailyTableSubView = DefaultDailyTableSubView(),
    private val mapSubView: MapSubView = DefaultMapSubView(),
    private val weatherPhaseSubView: WeatherPhraseSubView = DefaultWeatherPhraseSubView(),
    private val dayAndNightTemperatureSubView: DayAndNightTemperatureSubView = DefaultDayAndNightTemperatureSubView(),
    private val locationSubView: LocationSubView = DefaultLocationSubView(),
    private val temperatureSubView: TemperatureSubView = DefaultTemperatureSubView(),
    private val layerSubView: LayerSubView = DefaultLayerSubView()
) : WeatherWidgetProvider(),
    KoinComponent,
    BackgroundSubView by backgroundSubView,
    RefreshTextSubView by refreshTextSubView,
    HourlyTableSubView by hourlyTableSubView,
    DailyTableSubView by dailyTableSubView,
    MapSubView by mapSubView,
    WeatherPhraseSubView by weatherPhaseSubView,
    DayAndNightTemperatureSubView by dayAndNightTemperatureSubView,
    LocationSubView by locationSubView,
    TemperatureSubView by temperatureSubView,
    LayerSubView by layerSubView
{
    // Picks the phrase by priority: a non-empty eventDescription always wins; for overall types
    // 1-4 a non-null tersePhrase comes next; for other types a blank phrase key falls back to the
    // first hourly entry; otherwise the phrase key is returned, or an empty string when it is
    // null. For example, overall type 3 with no terse phrase returns the phrase key even when it
    // is blank, because the hourly fallback exists only on the non-precipitation branch.
    private fun getPhrase(updateRequest: WidgetUpdateRequest): String {
        var phrase = updateRequest.phraseKey
        if (phrase == null)
            phrase = ""
        val severePhrase = updateRequest.eventDescription
        if (!severePhrase.isNullOrEmpty())
            return severePhrase // Severe alerts override all other alerts

        // Only overall type 1 - 4 shows precipitation phrase
        if (updateRequest.overallType?.isPrecip() == true) {
            val tersePhrase = updateRequest.tersePhrase
            if (tersePhrase != null) {
                return tersePhrase
            }
        } else if (phrase.isBlank() && updateRequest.hourlyList.isNotEmpty()) {
            // Otherwise fall back to the first hourly phrase when there is no phrase key
            return updateRequest.hourlyList[0].phrase
        }
        return phrase
    }

      /**
     * @return True for overall type 1-4 indicating user is going to expect precipitation
     */
    private fun Int.isPrecip() = this in (1..4)

    // Layout resource used when building RemoteViews. The alert update methods switch it between
    // the radar and plain layouts, and it keeps its last value for later calls such as
    // updateWidgetDataNotAvailable.
    private var layoutViewId = R.layout.ng_widget_resizable

    override fun getLayoutId(): Int {
        return layoutViewId
    }
    private var previewView: ViewGroup? = null
    // Reports UNKNOWN, while the concrete widget types are passed explicitly to setupInteraction.
    override fun getType() = WidgetType.UNKNOWN

    // Refresh start and end are no-ops, so this widget shows no refreshing state.
    override fun showWidgetRefreshing(widgetId: Int, updateRequest: WidgetUpdateRequest) {
    }

    override fun hideWidgetRefreshing(widgetId: Int, updateRequest: WidgetUpdateRequest) {
    }

    // The background gets the caller's widget type, which updateBase varies by whether the map is
    // shown, while the map region is fixed to the radar type.
    override fun setupInteraction(remoteViews: RemoteViews, widgetId: Int, bundle: String?, widgetType: WidgetType, context: Context) {
        backgroundSubView.setupInteraction(remoteViews, widgetId, bundle, widgetType, context)
        // The map area always uses the radar widget type
        mapSubView.setupInteraction(remoteViews, widgetId, bundle, WidgetType.ResizableTwoRowsFourByTwoRadar, context)
    }

    // Builds a fresh view on the last chosen layout with the error layer and the plain four-by-two
    // interaction, without any weather content.
    override fun updateWidgetDataNotAvailable(widgetId: Int, updateRequest: WidgetUpdateRequest) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val views = RemoteViews(context.packageName, getLayoutId())
        showLayer(previewView, views, LayerSubView.Type.ERROR)
        setupInteraction(views, widgetId, updateRequest.locationKey, WidgetType.ResizableTwoRowsFourByTwo, context)
        appWidgetManager.updateAppWidget(widgetId, views)
    }

    // Fills the content common to both alert paths. The map is drawn and the radar-data
    // interaction type chosen only for overall types 1-4, and the refresh text is shown only when
    // one is present.
    private fun updateBase(previewView: ViewGroup?, views: RemoteViews, updateRequest: WidgetUpdateRequest, widgetId: Int) {
        updateTemperature(previewView, views, updateRequest.temperatureKey)
        updateLocationName(previewView, views, updateRequest.locationName)
        updateGpsIconVisibility(previewView, views, updateRequest.isFollowMe)
        updateHourlyTable(previewView, context, views, updateRequest.hourlyList)
        updateDailyTable(previewView, context, views, updateRequest.dailyList)
        val showMap = updateRequest.overallType?.isPrecip() == true
        if (showMap)
            updateMap(ComponentName(context, WeatherWidgetProviderTwoRowsResizable::class.java.name), previewView, context, views, widgetId, updateRequest.mapUrl)
        updateRequest.refreshText?.let {
            val updateTime = it.getAsOf(resourceProvider)
            showUpdateRefreshText(previewView, views, updateTime)
        }

        // A null temperatureKey yields an empty first part, so the displayed text starts with a
        // space before the phrase.
        val tempWithDegreeSymbol = updateRequest.temperatureKey?.let { it.addDegreeSymbol(resourceProvider) } ?: ""
        val displayTextPhrase = "%s %s".format(tempWithDegreeSymbol, getPhrase(updateRequest))
        updateWidgetPhrase(previewView, views, displayTextPhrase)
        // The severe icon follows the same non-empty eventDescription test that makes getPhrase
        // return the event description.
        if (!updateRequest.eventDescription.isNullOrEmpty()) {
            views.setViewVisibility(R.id.widget_severe_icon, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.widget_severe_icon, View.GONE)
        }
        updateDayAndNightTemperature(previewView, views, updateRequest.dayTemp, updateRequest.nightTemp)

        setupInteraction(views, widgetId, updateRequest.locationKey, if (showMap) WidgetType.ResizableTwoRowsFourByTwoDataWithRadar else WidgetType.ResizableTwoRowsFourByTwo, context)
    }

    // The layout must be chosen before RemoteViews is created, because getLayoutId reads
    // layoutViewId. updateBase then fills the content, and the background comes from iconKey.
    override fun updateWidgetNoAlert(widgetId: Int, updateRequest: WidgetUpdateRequest) {
        // Modify view based on precipitation rule
        if (updateRequest.overallType?.isPrecip() == true) {
            layoutViewId = R.layout.ng_widget_radar_resizable
        } else {
            layoutViewId = R.layout.ng_widget_resizable
        }
        val views = RemoteViews(context.packageName, getLayoutId())

        // Update view
        updateBase(previewView, views, updateRequest, widgetId)
        val iconRes = getBackground(updateRequest.iconKey)
        updateBackground(previewView, views, iconRes)
        showLayer(previewView, views, LayerSubView.Type.NORMAL)

        // Push update
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
        appWidgetManager.updateAppWidget(widgetId, views)
    }

    // Runs the same steps as updateWidgetNoAlert; the severe text and icon come from
    // eventDescription inside updateBase rather than from anything specific here.
    override fun updateWidgetSevereAlert(widgetId: Int, updateRequest: WidgetUpdateRequest) {
        // Modify view based on precipitation rule
        if (updateRequest.overallType?.isPrecip() == true) {
            layoutViewId = R.layout.ng_widget_radar_resizable
        } else {
            layoutViewId = R.layout.ng_widget_resizable
        }

        // Update view
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val views = RemoteViews(context.packageName, getLayoutId())

        updateBase(previewView, views, updateRequest, widgetId)
        val iconRes = getBackground(updateRequest.iconKey)
        updateBackground(previewView, views, iconRes)
        showLayer(previewView, views, LayerSubView.Type.NORMAL)

        // Push update
        appWidgetManager.updateAppWidget(widgetId, views)
    }

    // Minor alerts push no update, so the widget keeps whatever it last showed.
    override fun updateWidgetMinorAlert(widgetId: Int, updateRequest: WidgetUpdateRequest) {
    }
}
