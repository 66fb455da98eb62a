/*
 * Records where the app was launched from. setAnalyticsLaunchSource runs asynchronously under a
 * mutex, maps a source that matches an AlertType key to its analytics label, saves it through the
 * context repository and publishes it on launchSource. When the source comes from a widget, an
 * ongoing notification or an alert type, it also saves a "sourceModule" context value.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.sdui.rendernodes.notification.database.AlertType
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MainAnalyticsLaunchSourceHandler(
    private val contextRepository: AnalyticsContextRepository,
    private val coroutineScope: CoroutineScope
): AnalyticsLaunchSourceHandler {

    /**
     * Makes the read, check and write of _launchSource in each launched coroutine happen as one
     * step with respect to other calls.
     */
    private val mutex = Mutex()

    override val launchSource: StateFlow<LaunchSource?>
        get() = _launchSource

    /**
     * Starts as null, so the first call is always applied.
     */
    private val _launchSource = MutableStateFlow<LaunchSource?>(null)

    /**
     * Initial launch source values that must not overwrite a launch source
     * already set for the current session.
     * */
    private val launchSourceInitValues = listOf("clean","background")

    override fun setAnalyticsLaunchSource(source: String, isCurrentSessionLaunchSource: Boolean) {
        coroutineScope.launch {
            mutex.withLock {
                // For example, if a current-session source is already set, another current-session
                // call with "clean" is skipped, but "widget" replaces it. A "clean" call with
                // isCurrentSessionLaunchSource false also applies and clears the current-session
                // flag.
                val loadedLaunchSource = _launchSource.value
                //Skip initial values when a current-session launch source is already set
                if(loadedLaunchSource == null || !loadedLaunchSource.isCurrentSessionLaunchSource || !isCurrentSessionLaunchSource || !launchSourceInitValues.contains(source))
                {
                    // The match ignores case, so "Pollen" and "pollen" both resolve to the same
                    // alert type.
                    val alertType = AlertType.values().find { it.key.lowercase() == source.lowercase() }
                    // Sources that match no alert type are saved unchanged.
                    val truncatedLaunchSource = alertType?.let { mapAlertTypeToAnalyticsLaunchSource(it) } ?: source
                    contextRepository.saveLaunchSource(source = truncatedLaunchSource)
                    _launchSource.value = LaunchSource(source = truncatedLaunchSource, isCurrentSessionLaunchSource = isCurrentSessionLaunchSource)
                    // This uses the raw source, not the mapped label, so the module is inferred
                    // from the alert key.
                    val sourceModule = inferSourceModuleFromLaunchSource(source)
                    sourceModule?.let {
                        contextRepository.saveContextData(mapOf("sourceModule" to it))
                    }
                }
            }
        }
    }

    /**
     * The when is used as an expression over the enum, so a new AlertType constant fails to
     * compile until it gets a label here.
     */
    private fun mapAlertTypeToAnalyticsLaunchSource(alertType: AlertType) = when (alertType) {
        AlertType.EXTREMECOLD -> "ALI push significant extreme cold"
        AlertType.EXTREMEHEAT -> "ALI push significant extreme heat"
        AlertType.HEAVYSNOW -> "ALI push significant heavy snow"
        AlertType.DENSEFOG -> "ALI push significant dense fog"
        AlertType.HEAVYRAIN -> "ALI push significant heavy rain"
        AlertType.HIGHWIND -> "ALI push significant high wind"
        AlertType.ICEFORECAST -> "ALI push significant ice forecast"
        AlertType.HEAVYTHUNDERSTORM -> "ALI push significant thunderstorms"

        AlertType.AIRQUALITY -> "ALI push air quality"
        AlertType.AVALANCHE -> "ALI push avalanche"
        AlertType.COASTAL -> "ALI push coastal"
        AlertType.MISCELLANEOUS -> "ALI push miscellaneous"
        AlertType.RAINFLOOD -> "ALI push rain flood"
        AlertType.TEMPERATURE -> "ALI push temperature"
        AlertType.THUNDERSTORM -> "ALI push thunderstorm"
        AlertType.VISIBILITY -> "ALI push visibility"
        AlertType.WIND -> "ALI push wind"
        AlertType.WINTERPRECIPITATION -> "ALI push winter precipitation"
        AlertType.NEWS -> "breaking news"
        AlertType.LIGHTNING -> "ALI push lightning nearby"
        AlertType.PRECIPITATIONRTR -> "ALI push real-time rain"
        AlertType.FLUX -> "ALI push flux"
        AlertType.POLLEN -> "ALI push pollen"
        AlertType.FLU -> "ALI push flu risk"
        AlertType.DAILYPRECIPI -> "ALI push daily precipitation forecast"
        AlertType.WEBEMAIL -> "ALI push web email"
        AlertType.DAILYDIGEST -> "ALI push daily digest"
        AlertType.CUSTOM -> "ALI push custom"
        AlertType.BRAZE -> "braze"
        AlertType.MOENGAGE -> "moengage-push"
        AlertType.ROUTINE -> "ALI push routine"
        AlertType.FLIGHTREMINDER -> "ALI push flightreminder"
        AlertType.UNKNOWN -> "unknown"
    }

    /**
     * Infers and returns the source module based on the provided launch source.
     *
     * @param source The launch source string.
     */
    private fun inferSourceModuleFromLaunchSource(source: String?): String? {
        return when {
            // This comparison is exact. A MOENGAGE key in different casing skips this branch and
            // reaches the case-insensitive check below, which yields "notification" instead.
            source == AlertType.MOENGAGE.key -> {
                "moengage-push"
            }

            source == "widget" -> {
                "widget"
            }

            source == "ongoing notification" -> {
                "notification"
            }

            // Any other alert key, matched ignoring case, counts as a notification. A null source
            // matches nothing and returns null.
            AlertType.values().any { alertType ->
                alertType.key.lowercase(Locale.ROOT) == source?.lowercase(Locale.ROOT)
            } -> {
                "notification"
            }

            else -> { null }
        }
    }
}
