/*
 * Builds RadarMapBinder instances wired to a Mapbox-backed engine and to a location layer whose
 * location, heading and availability streams come from sensors and permission state. Each create
 * call builds a fresh LocationLayerConfiguration, so binders never share these flows. The location
 * flow is cold: the permission check runs each time it is collected. If neither permission level
 * holds, the flow completes without emitting.
 */
package com.weather.corgikit.ui.impl.radar.map

import android.app.Application
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.maps.LayerProvider
import com.weather.corgikit.maps.headingTrackingStream
import com.weather.corgikit.maps.locationAvailabilityStream
import com.weather.corgikit.maps.config.LocationLayerConfiguration
import com.weather.pangea.map.MapViewport
import com.weather.pangea.mapbox.MapboxViewport
import com.weather.permissions.PermissionLevelReader
import com.weather.sensorkit.SensorKit
import com.weather.sensorkit.location.LocationSensor
import com.weather.util.logging.Logger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Holds the Android, sensor, permission and feature dependencies that each created binder and its
 * location layer need.
 */
class MainRadarMapBinderFactory(
    private val layerProvider: LayerProvider,
    private val application: Application,
    private val appStateRepository: AppStateRepository,
    private val featureProvider: FeatureProvider,
    private val permissionLevelReader: PermissionLevelReader,
    private val sensorKit: SensorKit,
    private val logger: Logger,
) : RadarMapBinderFactory {

    /**
     * Heading comes from headingTrackingStream, using the feature provider and app state.
     * Availability comes from locationAvailabilityStream, which reads the permission reader.
     */
    private fun locationLayer(): LocationLayerConfiguration =
        LocationLayerConfiguration(
            appStateRepository,
            currentLocationStream = flow {
                // Location is only streamed while a location permission is granted
                if (permissionLevelReader.isAllowAllTheTime() || permissionLevelReader.isOnlyWhileInUse()) {
                    // emitAll forwards foreground sensor readings for as long as the sensor flow
                    // runs. distinctUntilChanged drops any reading equal to the one before it.
                    emitAll(
                        sensorKit.location.foreground.flow(
                            LocationSensor.Config(
                                intervalInSeconds = TimeUnit.MINUTES.toSeconds(1),
                            )
                        ).distinctUntilChanged()
                    )
                }
            },
            headingStream = headingTrackingStream(featureProvider, appStateRepository, sensorKit.heading),
            locationAvailabilityStream = locationAvailabilityStream(application, permissionLevelReader)
        )

    /**
     * The viewport is cast to MapboxViewport, so any other MapViewport implementation throws
     * ClassCastException here. Screen density is read from the application's display metrics when
     * the binder is created.
     */
    override fun create(
        viewport: MapViewport,
        listener: RadarMapListener,
        scope: CoroutineScope,
        initialStyleUrl: String,
    ): RadarMap = RadarMapBinder(
        viewport = viewport,
        engine = MapboxRadarMapEngine(viewport as MapboxViewport, layerProvider),
        listener = listener,
        scope = scope,
        initialStyleUrl = initialStyleUrl,
        density = application.resources.displayMetrics.density,
        logger = logger,
        locationLayer = locationLayer(),
    )
}
