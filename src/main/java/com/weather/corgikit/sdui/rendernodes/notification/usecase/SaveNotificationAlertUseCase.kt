/*
 * Saves a notification alert with a static radar map URL centred on its coordinates. The current
 * time in whole seconds and the sun API key are read first. The URL is built only when the alert's
 * coordinate string parses to both a latitude and a longitude; otherwise the alert is saved with a
 * null map URL.
 */
package com.weather.corgikit.sdui.rendernodes.notification.usecase

import com.weather.Weather.widgets.StaticMapConfig
import com.weather.Weather.widgets.StaticMapParams
import com.weather.Weather.widgets.ViewPort
import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlert
import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlertRepository
import com.weather.corgikit.security.ApiKeys
import com.weather.corgikit.security.Keys
import com.weather.util.datetime.TimeProvider

class SaveNotificationAlertUseCase(
    private val notificationAlertRepository: NotificationAlertRepository,
    private val keys: Keys,
    private val timeProvider: TimeProvider,
) {
    private fun getMapUrl(
        key: ApiKeys.SunKey,
        unixTimeSeconds: Long,
        lat: Double,
        long: Double,
    ): String = StaticMapConfig.getParametrizedStaticMapsUrl(
        StaticMapParams(
            key = key.apiKey,
            lat = lat,
            lng = long,
            viewport = ViewPort.w450xh450,
            lod = 7,
            product = "twcRadarHcMosaic",
            timeSlice = unixTimeSeconds,
        ),
    )

    suspend operator fun invoke(notificationAlert: NotificationAlert) {
        // Integer division truncates, so 12_345 ms becomes 12 s; this value is the map's time slice.
        val unixTimeSeconds = timeProvider.millis / 1000
        // Without a key the alert is not saved
        val sunKey = keys.sun.key().getOrNull() ?: return
        // Null or empty coordinates skip parsing and leave the URL null.
        val staticMapUrl = notificationAlert.latLng.takeIf { !it.isNullOrEmpty() }?.let {
            it.toLatLng().let { (lat, long) ->
                if (lat != null && long != null) {
                    getMapUrl(
                        key = sunKey,
                        unixTimeSeconds = unixTimeSeconds,
                        lat = lat,
                        long = long,
                    )
                } else {
                    null
                }
            }
        }
        // The copy always sets staticMapUrl, so any URL already on the incoming alert is replaced,
        // with null if none could be built.
        notificationAlertRepository.saveNotification(
            notificationAlert.copy(imageUrl = staticMapUrl),
        )
    }
}
