/*
 * Fetches fresh weather data for home-screen widgets in the background, stores it in the widget
 * database, and pushes it to the widget providers and to the Glance widgets. When the input
 * carries a widget id, the worker shows a refresh spinner, schedules it to be hidden and
 * rebroadcasts the stored data right away. It then optionally fetches and stores a location passed
 * in the input and refreshes that widget's stored row. When the input has no widget id, it
 * refreshes every stored row one after another. Both paths wait for translations and app-state
 * activation, end in updateAllWidgets, and report results as WorkerResult values instead of
 * throwing.
 */
package com.weather.Weather.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.WorkerParameters
import com.google.common.primitives.Ints
import com.weather.Weather.widgets.repository.WidgetData
import com.weather.Weather.widgets.repository.WidgetDatabase
import com.weather.Weather.widgets.repository.WidgetRepository
import com.weather.corgikit.R
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.hasCurrent
import com.weather.corgikit.location.getWidgetDisplayName
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.resources.RemoteTranslationsProvider
import com.weather.corgikit.resources.WEATHER_ICON_NO_DATA
import com.weather.util.UtilKit
import com.weather.util.android.workmanager.BaseCompletableWorker
import com.weather.util.logging.Logger
import com.weather.util.validation.suspendRetryOnError
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Dependencies come from Koin through inject(), so each one is resolved only when it is first used
 * inside doWorkInternal.
 */
class WidgetRefreshWorker(
    context: Context,
    workerParameters: WorkerParameters
) : BaseCompletableWorker(context, workerParameters), KoinComponent {

    val appStateRepository: AppStateRepository by inject()
    val translationsProvider: RemoteTranslationsProvider by inject()
    val logger: Logger by inject()

    /**
     * Assigned in doWorkInternal before any read on the single-widget path; the batch path builds
     * its own local repository instead and never touches this field.
     */
    private lateinit var widgetRepository: WidgetRepository

    /**
     * Every read of this database in the worker goes through suspendRetryOnError rather than using
     * the property directly.
     */
    private val widgetDB: WidgetDatabase by inject()

    companion object {
        // Delay in milliseconds (15 seconds) that scheduleRefreshTimeout waits before broadcasting
        // the intent that hides the refresh spinner.
        const val REFRESH_TIMEOUT_MILLIS: Int = 15000
        // Input-data keys; whoever enqueues this worker must use these exact strings, or
        // doWorkInternal falls back to its defaults.
        const val KEY_WIDGET_ID = "WidgetWorkManager.KEY_WIDGET_ID"
        const val KEY_WIDGET_LAT = "WidgetWorkManager.KEY_WIDGET_LAT"
        const val KEY_WIDGET_LNG = "WidgetWorkManager.KEY_WIDGET_LNG"
        const val KEY_WIDGET_PLACEID = "WidgetWorkManager.KEY_WIDGET_PLACEID"
        const val KEY_WIDGET_IS_CURRENT = "WidgetWorkManager.KEY_WIDGET_IS_CURRENT"
        const val KEY_WIDGET_LAT_LNG = "WidgetWorkManager.KEY_WIDGET_LAT_LNG"
        const val KEY_WIDGET_CITY = "WidgetWorkManager.KEY_WIDGET_CITY"
        const val KEY_WIDGET_LAYOUT = "WidgetWorkManager.KEY_WIDGET_LAYOUT"

        private const val TAG = "WidgetRefreshWorker"
        // Upper bound for the translations wait in broadcastExistingDataBestEffort only; the main
        // refresh paths wait without any timeout.
        private const val TRANSLATIONS_READY_TIMEOUT_MILLIS = 2_000L

        // ICON_KEY and ALERT_ICON_ID both carry the value from iconOrNoData(iconCode), and
        // EXTRA_APPWIDGET_IDS is a one-element array, for example widgetId 42 gives [42].
        private fun getBundleFromData(widgetId: Int, widgetData: WidgetData) = bundleOf(
            "com.weather.corgikit.widgets.LOCATION_NAME_KEY" to widgetData.cityName,
            "com.weather.corgikit.widgets.LOCATION_KEY" to widgetData.placeId,
            "com.weather.corgikit.widgets.TEMPERATURE_KEY" to widgetData.temp,
            "com.weather.corgikit.widgets.PHRASE_KEY" to widgetData.phrase,
            "com.weather.corgikit.widgets.ICON_KEY" to iconOrNoData(widgetData.iconCode),
            "com.weather.corgikit.widgets.ALERT_COUNT_KEY" to 0,
            "com.weather.corgikit.widgets.ALERT_SEVERITY_KEY" to 0,
            "com.weather.corgikit.widgets.DAY_TEMP" to widgetData.dayTemp,
            "com.weather.corgikit.widgets.NIGHT_TEMP" to widgetData.nightTemp,
            "com.weather.corgikit.widgets.HOURLY_LIST" to widgetData.hourlyList,
            "com.weather.corgikit.widgets.DAILY_LIST" to widgetData.dailyList,
            "com.weather.corgikit.widgets.OVERALL_KEY" to widgetData.overAllType,
            "com.weather.corgikit.widgets.EVENT_DESCRIPTION_KEY" to widgetData.eventDescription,
            "com.weather.corgikit.widgets.ALERT_ICON_ID" to iconOrNoData(widgetData.iconCode),
            "com.weather.corgikit.widgets.MAP_PATH" to widgetData.mapPath,
            "com.weather.corgikit.widgets.REFRESH_TEXT" to widgetData.refreshText,
            AppWidgetManager.EXTRA_APPWIDGET_IDS to Ints.toArray(setOf(widgetId)),
            "TIME_OFFSET" to widgetData.timeOffset,
        )

        // Returns exactly what getBundleFromData builds; note that its parameters come in the
        // opposite order, data first and then id.
        private fun parseWidgetJSON(widgetData: WidgetData, appWidgetId: Int): Bundle {
            return getBundleFromData(appWidgetId, widgetData)
        }

        // Send the gathered data to the widget provider class at the given index
        private fun sendData(widgetData: WidgetData, appWidgetId: Int, class_id: Int) {

            // The bundle is rebuilt for every provider class, so updating one row across four
            // classes builds four identical bundles.
            val bundle = parseWidgetJSON(widgetData, appWidgetId)

            // The explicit intent targets WIDGET_CLASSES[class_id], so class_id must be a valid
            // index; callers only pass values from WIDGET_CLASSES.indices.
            val updateWidget =
                Intent(UtilKit.context, WeatherWidgetProvider.WIDGET_CLASSES[class_id]).apply {
                    // The receiving provider has to match this action string, or it will not treat
                    // the broadcast as a refresh.
                    action = "com.weather.Weather.widgets.action.REFRESH"
                    putExtras(bundle)
                }
            UtilKit.context.sendBroadcast(updateWidget)
            // Note: Glance widgets are not notified here; updateAllWidgets() updates them separately
        }


        // Gives a tag that is unique per widget and stable across runs, for example id 7 gives
        // "WidgetRefreshWorker_7".
        fun getWorkTagByWidgetId(appWidgetId: Int): String {
            // Unique work ID for the widget id
            return "WidgetRefreshWorker_$appWidgetId"
        }

        // Only a null code is replaced with WEATHER_ICON_NO_DATA; every non-null code passes
        // through unchanged.
        internal fun iconOrNoData(iconCode: Int?) = iconCode ?: WEATHER_ICON_NO_DATA

        // Sends the stored data of every widget to the providers and updates the Glance widgets
        suspend fun updateAllWidgets(logger: Logger, widgetDB: WidgetDatabase) =
            widgetDB.widgetDao().getAll().forEach { widgetData: WidgetData ->
                logger.d("Widgets", LoggingMetaTags.widget) { "new  widgetData:${widgetData}" }
                // Each stored row goes to every provider class, so 3 rows and 4 classes produce 12
                // broadcasts.
                for (i in WeatherWidgetProvider.WIDGET_CLASSES.indices) {
                    sendData(
                        widgetData,
                        widgetData.widgetId,
                        i
                    )
                }
                // Trigger Glance widget UI updates
                try {
                    logger.d(TAG, LoggingMetaTags.widget) {
                        "updateAllWidgets: Triggering Glance widget update for widgetId: ${widgetData.widgetId}"
                    }

                    // Get all glance widget instances and update them
                    val glanceAppWidgetManager = GlanceAppWidgetManager(UtilKit.context)
                    // The Glance lookup is not filtered by widgetData.widgetId, and it sits inside
                    // the per-row loop, so every WeatherWidget1x1 instance is updated once for
                    // each stored row.
                    val glanceIds = glanceAppWidgetManager.getGlanceIds(WeatherWidget1x1::class.java)

                    logger.d(TAG, LoggingMetaTags.widget) {
                        "updateAllWidgets: Found ${glanceIds.size} Glance widget instances"
                    }

                    for (glanceId in glanceIds) {
                        logger.d(TAG, LoggingMetaTags.widget) {
                            "updateAllWidgets: Updating Glance widget with ID: $glanceId"
                        }
                        // A new WeatherWidget1x1 object is created for each update call; no Glance
                        // widget instance is kept between calls.
                        WeatherWidget1x1().update(UtilKit.context, glanceId)
                    }
                    logger.d(TAG, LoggingMetaTags.widget) {
                        "updateAllWidgets: Glance widget update completed for widgetId: ${widgetData.widgetId}"
                    }
                } catch (e: Exception) {
                    // Glance failures are logged and swallowed here, so the remaining rows still
                    // get their provider broadcasts and Glance updates.
                    logger.e(TAG, LoggingMetaTags.widget, e) {
                        "updateAllWidgets: Error updating Glance widgets"
                    }
                }
            }

        // Sends one row to every provider class without reading the database or touching Glance;
        // appWidgetId is used in the bundle even if it differs from widgetData.widgetId.
        fun updateWidgets(widgetData: WidgetData, appWidgetId: Int) {
            for (class_id in WeatherWidgetProvider.WIDGET_CLASSES.indices) {
                sendData(
                    widgetData,
                    appWidgetId,
                    class_id
                )
            }

        }
    }

    /**
     * Shows whatever is already stored before any network fetch, so widgets are not left blank
     * while the refresh runs; every exception is downgraded to a warning.
     */
    private suspend fun broadcastExistingDataBestEffort() {
        try {
            // Small wait so translations are available in-app; do not block the worker on this.
            withTimeoutOrNull(TRANSLATIONS_READY_TIMEOUT_MILLIS) {
                // withTimeoutOrNull returns null after 2 seconds and cancels the wait; the
                // broadcast below runs either way, possibly before translations are ready.
                translationsProvider.awaitTranslations()
            }
            updateAllWidgets(
                logger = logger,
                widgetDB = suspendRetryOnError { widgetDB }
            )
        } catch (ex: Exception) {
            logger.w(TAG, LoggingMetaTags.widget) {
                "broadcastExistingDataBestEffort failed (continuing with refresh): ${ex::class.simpleName}: ${ex.message}"
            }
        }
    }

    /**
     * The hide intent is built by WeatherWidgetProviderResizable for the given widget id and
     * layout; it is sent from scheduleRefreshTimeout's thread.
     */
    private fun broadcastIntentToHideRefreshSpinner(appWidgetId: Int, layoutId: Int) {
        applicationContext.sendBroadcast(
            WeatherWidgetProviderResizable.getIntentToHideRefreshSpinner(
                UtilKit.context,
                appWidgetId,
                layoutId
            )
        )
    }

    /**
     * Sent before the stored-data rebroadcast and before any waiting, so the spinner shows as
     * early as possible.
     */
    private fun broadcastIntentToShowRefreshSpinner(appWidgetId: Int, layoutId: Int) {
        applicationContext.sendBroadcast(
            WeatherWidgetProviderResizable.getIntentToShowRefreshSpinner(
                UtilKit.context,
                appWidgetId,
                layoutId
            )
        )
    }

    // Refreshes every stored widget when the worker was started without a widget id
    private suspend fun doBatchRefresh(): WorkerResult {
        // Stored data is pushed first, so the widgets show their previous values while the slower
        // per-row fetches run.
        broadcastExistingDataBestEffort()
        // One repository instance is shared by every row in the batch.
        val repository = WidgetRepository()
        try {
            // Unlike the best-effort wait, this one has no timeout; a failure here ends the whole
            // batch before anything is fetched.
            translationsProvider.awaitTranslations()
        } catch (e: Exception) {
            val message = "Batch refresh: Failed to load translations: ${e.message}"
            logger.e(TAG, LoggingMetaTags.widget, e) { message }
            return WorkerResult.Failure(message)
        }
        val appState = try {
            appStateRepository.awaitActivation()
        } catch (e: Exception) {
            val message = "Batch refresh: Failed to get app state: ${e.message}"
            logger.e(TAG, LoggingMetaTags.widget, e) { message }
            return WorkerResult.Failure(message)
        }
        val db = suspendRetryOnError { widgetDB }
        // The row list is read once, so rows inserted while the batch is running are not refreshed
        // in this run.
        val widgets = db.widgetDao().getAll()
        logger.d(TAG, LoggingMetaTags.widget) { "Batch refresh: found ${widgets.size} widgets" }

        var successCount = 0
        var failedCount = 0
        // Rows are refreshed one at a time, and a failing row only increments failedCount; it
        // never stops the loop.
        for (widgetData in widgets) {
            if (refreshSingleWidgetData(widgetData, repository, appState, db)) {
                successCount++
            } else {
                failedCount++
            }
        }
        logger.d(TAG, LoggingMetaTags.widget) {
            "Batch refresh: completed. success=$successCount, failed=$failedCount"
        }

        try {
            // Views are pushed even when some rows failed, so rows that did refresh are still
            // shown; for example, 5 rows with 1 failure update every view and then return Failure
            // naming 1 widget. An empty table returns Success.
            updateAllWidgets(logger, db)
            if (failedCount > 0) {
                return WorkerResult.Failure("Batch refresh: $failedCount widget(s) failed to refresh")
            }
            return WorkerResult.Success
        } catch (e: Exception) {
            val message = "Batch refresh: Failed to update widget views: ${e.message}"
            logger.e(TAG, LoggingMetaTags.widget, e) { message }
            return WorkerResult.Failure(message)
        }
    }

    // Fetches fresh data for one widget and stores it; returns whether new data was stored
    private suspend fun refreshSingleWidgetData(
        data: WidgetData,
        widgetRepository: WidgetRepository,
        appState: AppState,
        database: WidgetDatabase
    ): Boolean {
        // The current location is used only when the row is marked current and the app state
        // actually has a current location; otherwise the row's stored coordinates are used.
        val useCurrentLocation = data.isCurrent && appState.hasCurrent()
        val currentLocation = appState.currentLocation
        // When this flag is set, originalLat/originalLng are sent instead of lat/lng, and the
        // geocode string follows is3decimalsAllowedForSduiData.
        val useOriginalCoordinates = appState.isGpsSensorOverrideForSduiCoordinatesEnabled
        val newData: WidgetData? = try {
            if (useCurrentLocation && currentLocation != null) {
                logger.d(TAG, LoggingMetaTags.widget) { "current location widget=$currentLocation" }
                // The display name gets geoIPCountry only when it is not blank; a blank value is
                // passed as null.
                widgetRepository.getWidgetData(
                    data.widgetId,
                    currentLocation.getWidgetDisplayName(appState.geoIPCountry.takeIf { it.isNotBlank() }),
                    currentLocation.placeId,
                    if (useOriginalCoordinates) currentLocation.originalLat else currentLocation.lat,
                    if (useOriginalCoordinates) currentLocation.originalLng else currentLocation.lng,
                    if (useOriginalCoordinates) {
                        if (appState.is3decimalsAllowedForSduiData) {
                            currentLocation.originalLatLng3precision
                        } else {
                            currentLocation.originalLatLng
                        }
                    } else {
                        currentLocation.latLng
                    },
                    appState.upsxUnitsPreference,
                    appState.deviceLanguage,
                    true
                )
            } else {
                logger.d(TAG, LoggingMetaTags.widget) { "saved/recent location widget" }
                // A stored row with a null latlng skips the fetch and yields null, which makes the
                // method return false and counts as a failure in a batch.
                data.latlng?.let { latlng ->
                    widgetRepository.getWidgetData(
                        data.widgetId,
                        data.cityName,
                        data.placeId,
                        data.lat,
                        data.lng,
                        latlng,
                        appState.upsxUnitsPreference,
                        appState.deviceLanguage,
                        data.isCurrent
                    )
                }
            }
        } catch (e: Exception) {
            // Fetch errors are contained per row: the row is logged and reported as not refreshed,
            // and the caller carries on.
            logger.e(TAG, LoggingMetaTags.widget, e) { "Failed to fetch data for widget ${data.widgetId}" }
            return false
        }

        if (newData != null) {
            try {
                // The fetched data is written back through insert, and a write failure also counts
                // as not refreshed.
                database.widgetDao().insert(newData)
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.widget, e) { "Failed to insert data for widget ${data.widgetId}" }
                return false
            }
        }
        // True only when data was fetched and written successfully.
        return newData != null
    }

    /**
     * Uses a plain thread rather than a coroutine, so the hide broadcast still fires 15 seconds
     * later after the worker has returned; an interrupt cuts the wait short and hides the spinner
     * at once.
     */
    private fun scheduleRefreshTimeout(appWidgetId: Int, layoutId: Int) {
        Thread(
            {
                try {
                    Thread.sleep(REFRESH_TIMEOUT_MILLIS.toLong())
                } catch (interruptedException: InterruptedException) {
                    // continue to hide the spinner
                }
                broadcastIntentToHideRefreshSpinner(appWidgetId, layoutId)
            },
            "wdrs-hideRefreshSpinner"
        ).start()
    }

    override suspend fun doWorkInternal(): WorkerResult {
        try {
            logger.d(TAG, LoggingMetaTags.widget) { "starting worker" }
            // A missing id reads as 0, which selects the batch refresh of every stored widget.
            val widgetId = inputData.getInt(KEY_WIDGET_ID, 0)
            // When no layout is given, the spinner intents use widget_refresh_5x1.
            val layoutId = inputData.getInt(KEY_WIDGET_LAYOUT, R.layout.widget_refresh_5x1)
            if (widgetId == 0) {
                return doBatchRefresh()
            }
            broadcastIntentToShowRefreshSpinner(widgetId, layoutId)
            scheduleRefreshTimeout(widgetId, layoutId)
            // Exceptions from this call never reach the outer catch, because
            // broadcastExistingDataBestEffort logs them itself.
            broadcastExistingDataBestEffort()

            val appState = try {
                appStateRepository.awaitActivation()
            } catch (e: Exception) {
                val message = "Failed to get app state: ${e.message}"
                logger.e(TAG, LoggingMetaTags.widget, e) { message }
                return WorkerResult.Failure(message)
            }

            // Double.MIN_VALUE marks a missing coordinate, and the parameter branch below checks
            // for that marker.
            val lat = inputData.getDouble(KEY_WIDGET_LAT, Double.MIN_VALUE)
            val lng = inputData.getDouble(KEY_WIDGET_LNG, Double.MIN_VALUE)
            val city = inputData.getString(KEY_WIDGET_CITY)
            val placeId = inputData.getString(KEY_WIDGET_PLACEID)
            val latLng = inputData.getString(KEY_WIDGET_LAT_LNG)
            val isCurrent = inputData.getBoolean(KEY_WIDGET_IS_CURRENT, false)
            // Assigned here, before any use below, which satisfies the lateinit field.
            widgetRepository = WidgetRepository()

            try {
                translationsProvider.awaitTranslations()
            } catch (e: Exception) {
                val message = "Failed to load translations: ${e.message}"
                logger.e(TAG, LoggingMetaTags.widget, e) { message }
                return WorkerResult.Failure(message)
            }

            // A location passed in the parameters is fetched and stored before the stored widget is refreshed
            if (latLng != null && lat != Double.MIN_VALUE && lng != Double.MIN_VALUE && city != null && placeId != null) {
                // All five of latLng, lat, lng, city and placeId must be present; if any is
                // missing, this branch is skipped and only the stored row is refreshed.
                logger.d(TAG, LoggingMetaTags.widget) {
                    "Using location from parameters: lat=$lat, lng=$lng, city=$city, geocode=$latLng"
                }
                try {
                    val widgetData = widgetRepository.getWidgetData(
                        widgetId,
                        city,
                        placeId,
                        lat,
                        lng,
                        latLng,
                        appState.upsxUnitsPreference,
                        appState.deviceLanguage,
                        isCurrent
                    )
                    // Written before the read at 382, so the lookup below sees the location passed
                    // in the input.
                    suspendRetryOnError { widgetDB }.widgetDao().insert(widgetData)
                } catch (e: Exception) {
                    val message = "Failed to get or insert widget data from parameters: ${e.message}"
                    logger.e(TAG, LoggingMetaTags.widget, e) { message }
                    return WorkerResult.Failure(message)
                }
            }

            val storedWidgetData = try {
                // A null result means no row exists for this id; that case logs a warning and
                // still returns Success.
                suspendRetryOnError { widgetDB }.widgetDao().getWidgetData(widgetId)
            } catch (e: Exception) {
                val message = "Failed to get widget data from database: ${e.message}"
                logger.e(TAG, LoggingMetaTags.widget, e) { message }
                return WorkerResult.Failure(message)
            }
            logger.d(TAG, LoggingMetaTags.widget) { "widget location from db=$storedWidgetData" }

            if (storedWidgetData != null) {
                // When parameters were given, the row just stored is fetched a second time here,
                // either from its stored coordinates or from the current location if it is marked
                // current.
                val refreshed = refreshSingleWidgetData(
                    storedWidgetData,
                    widgetRepository,
                    appState,
                    suspendRetryOnError { widgetDB }
                )
                try {
                    updateAllWidgets(logger, suspendRetryOnError { widgetDB })
                } catch (e: Exception) {
                    val message = "Failed to update widgets: ${e.message}"
                    logger.e(TAG, LoggingMetaTags.widget, e) { message }
                    return WorkerResult.Failure(message)
                }
                // The failure is reported only after the views were pushed, so widgets still show
                // the stored data.
                if (!refreshed) {
                    return WorkerResult.Failure("Failed to refresh widget data for widget ID: $widgetId")
                }
            } else {
                logger.w(TAG, LoggingMetaTags.widget) { "No widget data found for widget ID: $widgetId" }
            }

            logger.d(TAG, LoggingMetaTags.widget) { "worker completed successfully" }
            return WorkerResult.Success
        } catch (e: Exception) {
            // Any other exception, including one from doBatchRefresh, becomes a Failure result
            // instead of propagating out of the worker.
            val message = "Unexpected error in widget refresh worker: ${e.message}"
            logger.e(TAG, LoggingMetaTags.widget, e) { message }
            return WorkerResult.Failure(message)
        }
    }
}
