/*
 * Decides whether cold and flu data may be fetched and, when it may, starts the weather request
 * for the current location. Each emission of the config handler's feature flag is checked against
 * the privacy regime and turned into one Boolean downstream. When that Boolean is true, it is held
 * back until the data request completes. Callers therefore see true only after the fetch has
 * finished, and see false at once when the feature is off or the regime is restricted.
 */
package com.weather.Weather.daybreak.cards.healthactivities

import androidx.annotation.VisibleForTesting
import com.weather.Weather.locations.LocationManager
import com.weather.dal2.weatherconnections.RequestManager
import com.weather.privacy.manager.PrivacyManager
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

open class ColdFluRequestHandler @Inject constructor(
    private val configHandler: HealthActivitiesConfigHandler,
    private val privacyManager: PrivacyManager,
    private val locationManager: LocationManager,
    private val requestManager: RequestManager
) {
    companion object {
        private const val TAG = "ColdFluRequestHandler"
    }

    /**
     * Both conditions must hold. The privacy regime is read again on every call, so a change takes
     * effect at the next flag emission.
     */
    @VisibleForTesting
    fun isDataRequestAvailable(isConfigOn: Boolean): Boolean {
        val isNotRestricted = !privacyManager.isRegimeRestricted()
        LogUtil.d(TAG,  LoggingMetaTags.TWC_HEALTH_ACTIVITIES, "Checking cold and flu is available to request: " +
            "isConfigOn=$isConfigOn, isNotPolicyRestricted=${isNotRestricted}")
        return (isConfigOn && isNotRestricted)
    }

    fun requestColdFluData() : Observable<Boolean> {
        return configHandler.isColdFluFeatureOn()
            .map { isDataRequestAvailable(it) }
            .flatMap { isDataAvailableForRequest ->
                Observable.fromArray(isDataAvailableForRequest)
                    .run {
                        if (isDataAvailableForRequest) {
                            LogUtil.d(TAG,  LoggingMetaTags.TWC_HEALTH_ACTIVITIES,
                                "Request cold & flu for location=${locationManager.getCurrentLocation()?.displayName}")
                            // andThen subscribes to the single-item Observable only after
                            // requestData completes, so true is emitted after the fetch. If the
                            // fetch fails, the error reaches the subscriber in place of true.
                            requestData().andThen(this)
                        } else {
                            LogUtil.d(TAG,  LoggingMetaTags.TWC_HEALTH_ACTIVITIES,
                                "Could not request for cold & flu: check privacy policy or configuration.")
                            this
                        }
                    }
            }
    }

    /**
     * Overridable. With no current location it returns an already completed Completable and makes
     * no request, so the caller still emits true.
     */
    open fun requestData(): Completable {
        val currentLocation = locationManager.currentLocation
        return currentLocation?.let {
            requestManager.requestWeather(it, listOf("v3-wx-flu-historical-1year", "vt1flu", "vt1sickWeatherMarkerCount"))
        } ?: Completable.complete()
    }
}
