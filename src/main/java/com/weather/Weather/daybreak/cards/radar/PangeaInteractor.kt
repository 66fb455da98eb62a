/*
 * Drives an animated, non-interactive radar map inside a Mapbox view. The init block builds the
 * Pangea map with the given HTTP client and turns off zoom and scroll gestures. It then centers
 * the map on the current location, applies the radar layer configuration and style, and calls
 * onStart. Pangea bus events reach this class through pangeaRx. Layer time changes update the
 * shared activeLayer and restart the animation, while displayed-frame times are formatted in the
 * location's time zone and passed to onFrameTimeChange. Each onStart adds subscriptions that only
 * onStop clears, so the two calls are meant to be paired.
 */
package com.weather.Weather.daybreak.cards.radar

import android.content.Context

import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.map.config.MapConfigProvider
import com.weather.Weather.map.interactive.pangea.ActiveLayer
import com.weather.Weather.map.interactive.pangea.AnimationSpeed
import com.weather.Weather.map.interactive.pangea.MapConfiguration
import com.weather.Weather.map.interactive.pangea.MapUtil
import com.weather.Weather.map.interactive.pangea.MetaLayer
import com.weather.Weather.map.interactive.pangea.NeoLayerController
import com.weather.Weather.map.interactive.pangea.NeoMapAnimationController
import com.weather.Weather.map.interactive.pangea.prefs.MapPrefsType
import com.weather.Weather.map.interactive.pangea.settings.MapStyleSettings
import com.weather.Weather.map.interactive.pangea.util.PangeaBusRxMapper
import com.weather.dal2.locations.SavedLocation
import com.weather.pangea.PangeaConfig
import com.weather.pangea.PangeaConfigBuilder
import com.weather.pangea.event.LayerTimeChangeEvent
import com.weather.pangea.event.LayerTimesChangedEvent
import com.weather.pangea.mapbox.MapboxPangeaMap
import com.weather.pangea.mapbox.MapboxPangeaMapBuilder
import com.weather.util.date.DateUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

import okhttp3.OkHttpClient

/**
 * onFrameTimeChange receives the formatted weekday-hour label of each displayed frame, and
 * pangeaClient is handed to the Pangea config for the map's requests.
 */
class PangeaInteractor constructor(
        private val mapView: MapView,
        private val context: Context,
        private val onFrameTimeChange: (String) -> Unit,
        private val pangeaClient: OkHttpClient) {
    /* STATE */
    private var ianaTimeZone: TimeZone? = null
    /**
     * Turns Pangea bus events into the Rx streams used in createListeners; it is registered on the
     * map's event bus in onStart and unregistered in onStop.
     */
    private val pangeaRx: PangeaBusRxMapper = PangeaBusRxMapper()
    /**
     * Its past and future layers and times are filled in by time-change events; until one arrives
     * pastLayer is null, which makes onStart initialize the future frames.
     */
    private var activeLayer: ActiveLayer = ActiveLayer(MetaLayer.RADAR)
    private val compositeDisposable = CompositeDisposable()
    /**
     * The 0.7 opacity is reapplied each time the animation is reinitialized, and the speed is set
     * in onStart.
     */
    private var activeConfig: MapConfiguration = MapConfiguration(mainLayer = MetaLayer.RADAR_LIMITED_PAST,
            futureLayers = ArrayList(),
            animationSpeed = AnimationSpeed.MEDIUM_SLOW,
            layerOpacity = 0.7f)

    /* PANGEA */
    private var createdPangeaMap: MapboxPangeaMap
    /**
     * Assigned in init after updateViewedLocation has already run, so every use goes through a
     * safe call.
     */
    private var animationController: NeoMapAnimationController? = null

    init {
        val mapStyleSettings = MapStyleSettings(MapPrefsType.RADAR, MapConfigProvider)
        val config: PangeaConfig = PangeaConfigBuilder(context)
                .setHttpClient(pangeaClient)
                .build()
        createdPangeaMap = MapboxPangeaMapBuilder(config, mapView)
                .build()
        with(createdPangeaMap) {
            uiSettings.isZoomGesturesEnabled = false
            uiSettings.isScrollGesturesEnabled = false
        }
        // With no current location the map stays uncentered and ianaTimeZone stays null, so no
        // frame labels are sent until updateViewedLocation is called.
        LocationManager.getInstance().currentLocation?.let { updateViewedLocation(it) }
        animationController = NeoMapAnimationController(createdPangeaMap)
        val layerController = NeoLayerController(context, createdPangeaMap, config)
        layerController.updateConfig(activeConfig)
        MapUtil.setStyle(mapStyleSettings.activeStyle, activeConfig, createdPangeaMap, mapView)
        // Construction leaves the map started and listening, so the next lifecycle call expected
        // is onStop.
        onStart()
    }

    private fun createListeners() {
        compositeDisposable.add(pangeaRx.getTimeChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { layerTimesChangedEvent: LayerTimesChangedEvent ->
                    val layer = layerTimesChangedEvent.layer
                    // A layer id can match both past and future, and the two checks run
                    // independently.
                    if (activeLayer.idMatchesPast(layer.id)) {
                        activeLayer.updatePastTimes(layerTimesChangedEvent.requestTimes)
                        activeLayer.pastLayer = layerTimesChangedEvent.layer
                    }
                    if (activeLayer.idMatchesFuture(layer.id)) {
                        activeLayer.updateFutureTimes(layerTimesChangedEvent.requestTimes)
                        activeLayer.futureLayer = layerTimesChangedEvent.layer
                    }
                    // This runs on every time-change event, even one that matches neither layer,
                    // and restarts the animation from the past frames.
                    animationController?.stopAndInitializePast(activeLayer, activeConfig.layerOpacity)
                    animationController?.startAnimation()
                }))

        // This stream is not moved to the main thread, so the callback runs on whichever thread
        // delivers the event. The event is dropped if the time zone or the event time is null.
        compositeDisposable.add(pangeaRx.getDisplayedFrameTime().subscribe(Consumer { event: LayerTimeChangeEvent ->
            ianaTimeZone?.let { timezone ->
                event.time?.let { eventTime ->
                    val formattedWeekDayHour: String = DateUtil.getFormattedWeekdayHour(
                            Date(eventTime),
                            timezone,
                            context)
                    onFrameTimeChange(formattedWeekDayHour)
                }
            }
        }))
    }

    private fun toTimezone(timezoneId: String?): TimeZone {
        // A null id falls back to the device default zone, and an unknown id gives GMT, as
        // java.util.TimeZone does.
        return timezoneId?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
    }

    fun onStart() {
        // Registering before the map starts means no bus events are missed.
        createdPangeaMap.config?.eventBus?.register(pangeaRx)
        createdPangeaMap.onStart()
        createdPangeaMap.onResume()
        createListeners()
        animationController?.setAnimationSpeed(activeConfig.animationSpeed)
        animationController?.updateCurrentFrames(activeLayer)
        if (activeLayer.pastLayer != null) {
            animationController?.stopAndInitializePast(activeLayer, activeConfig.layerOpacity)

        } else {
            animationController?.stopAndInitializeFuture(activeLayer, activeConfig.layerOpacity)
        }
    }

    /**
     * Unregistering first stops new events, and clear() keeps the CompositeDisposable usable for
     * the next onStart.
     */
    fun onStop() {
        createdPangeaMap.config?.eventBus?.unregister(pangeaRx)
        createdPangeaMap.onPause()
        createdPangeaMap.onStop()
        compositeDisposable.clear()
    }

    fun updateViewedLocation(location: SavedLocation) {
        val center: LatLng = LatLng(location.lat, location.lng)
        MapUtil.centerMapOnLocation(mapView, center, 5.0, false)
        // The time zone is read from the location argument.
        ianaTimeZone = toTimezone(location.ianaTimezone)
    }
}
