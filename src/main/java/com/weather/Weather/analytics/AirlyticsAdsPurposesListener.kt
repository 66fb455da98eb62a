/*
 * Reports the sale-of-data authorization as a user attribute each time the privacy snapshot
 * reloads. startListening subscribes to observeOnReload; on each emission it reads isAuthorized
 * for the sale-of-data purpose id, wraps the result in an AirlyticsUserAttributesChangedEvent,
 * sends it through the beacon sender and calls itself to subscribe again. The error path only logs
 * and does not subscribe again.
 */
package com.weather.Weather.analytics

import android.annotation.SuppressLint

import com.weather.Weather.beacons.UserAttributesBeaconSender
import com.weather.privacy.config.PurposeIdProvider
import com.weather.privacy.manager.PrivacyManager
import com.weather.util.airlock.AirlyticsUserAttributesChangedEvent
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import javax.inject.Inject

class AirlyticsAdsPurposesListener @Inject constructor(private val privacyManager: PrivacyManager,
                                                       private val purposeIdProvider: PurposeIdProvider,
                                                       private val userAttributesBeaconSender: UserAttributesBeaconSender) {

    /**
     * The Disposable returned by subscribe is dropped, so nothing here can cancel the
     * subscription.
     */
    @SuppressLint("CheckResult")
    fun startListening() {
        privacyManager.observeOnReload()
                .subscribe({
                    val saleOfDataAuthorization = privacyManager.isAuthorized(purposeIdProvider.getSaleOfDataPurposeId())
                    // The key is not the advertising id key, so the event stores this Boolean
                    // under saleOfDataAuthorization as is.
                    userAttributesBeaconSender.sendUserAttributesBeacon(AirlyticsUserAttributesChangedEvent("saleOfDataAuthorization", saleOfDataAuthorization))
                    // re-subscribe to be notified of the next reload
                    startListening()
                }) {
                    LogUtil.d(TAG, LoggingMetaTags.TWC_PRIVACY, "Privacy snapshot reload failed", it)
                }
    }

    companion object {
        private const val TAG = "AirlyticsAdsPurposesListener"
    }
}
