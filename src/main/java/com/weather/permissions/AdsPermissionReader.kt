/*
 * Reports whether ad tracking is allowed by reading the advertising-ID info from Google Play
 * services and inverting its limit-ad-tracking flag, and falls back to allowed when the lookup
 * fails.
 */
package com.weather.permissions

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Simple wrapper around the AdvertisingIdClient which grabs the "limited ad
 * tracking" setting of the device.
 */
internal class AdsPermissionReader(private val context: Context,
                                   private val scope: CoroutineScope) :
        AdsPermissionReaderInterface {

    /**
     * Runs in the injected scope's coroutine context rather than the caller's.
     */
    override suspend fun isTrackingEnabled(): Boolean = withContext(scope.coroutineContext) {
        try {
            val value = AdvertisingIdClient
                    .getAdvertisingIdInfo(context)
                    .isLimitAdTrackingEnabled

            !value
        } catch (e: IOException) {
            // These four failures all count as tracking enabled; any other exception reaches the
            // caller.
            true
        } catch (e: GooglePlayServicesNotAvailableException) {
            true
        } catch (e: GooglePlayServicesRepairableException) {
            true
        } catch (e: TimeoutException) {
            true
        }
    }
}
