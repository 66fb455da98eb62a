package com.weather.Weather.beacons

import com.weather.beaconkit.BeaconService
import com.weather.beaconkit.Event
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named

/**
 * Sends the page-viewed beacon: the page's name, where the user came from and, when known, the
 * page before, are set in [BeaconState] and the "Beacons.Page Viewed" event is sent with them.
 */
open class PageViewedBeaconSender @Inject constructor(
    private val beaconService: BeaconService,
    private val beaconState: BeaconState,
    @Named("Beacons.Page Viewed") private val pageViewedEvent: Lazy<Event>,
) {

    @JvmOverloads
    open fun sendPageViewedBeacon(pageName: String, source: String?, previousPage: String? = null) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_BEACON, "sendPageViewedBeacon: page=%s, source=%s, previousPage=%s", pageName, source, previousPage)
        beaconState.set(BeaconAttributeKey.PAGE_VIEWED_PAGE_NAME, pageName)
        beaconState.set(BeaconAttributeKey.PAGE_VIEWED_SOURCE, source)
        beaconState.set(BeaconAttributeKey.PAGE_VIEWED_PREVIOUS_PAGE, previousPage)
        beaconService.sendBeacons(pageViewedEvent.get())
    }

    private companion object {
        const val TAG = "PageViewedBeaconSender"
    }
}
