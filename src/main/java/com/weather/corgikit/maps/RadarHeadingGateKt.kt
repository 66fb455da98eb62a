/*
 * Emits heading sensor events only while the radar GPS heading rotation feature is on and the app
 * state has a current location, and emits nothing otherwise.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.RadarGpsHeadingRotationFeatureKey
import com.weather.corgikit.features.isOn
import com.weather.sensorkit.heading.HeadingEvent
import com.weather.sensorkit.heading.HeadingSensor
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal fun headingTrackingStream(
    featureProvider: FeatureProvider,
    appStateRepository: AppStateRepository,
    headingSensor: HeadingSensor,
): Flow<HeadingEvent> =
    combine(
        featureProvider.isOn(RadarGpsHeadingRotationFeatureKey),
        appStateRepository.flow { currentLocation != null },
    ) { featureOn, hasLocation -> featureOn && hasLocation }
        .flatMapLatest { active ->
            if (active) {
                // flatMapLatest cancels any running sensor collection on each new combined value,
                // so a repeated true value also restarts it with the default config.
                headingSensor.flow(HeadingSensor.Config())
            } else {
                emptyFlow()
            }
        }
