package com.weather.privacy

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Reads the device setting that a privacy purpose depends on (the PrivacyManager asks it whether
 * the user has to be prompted about the purpose).
 */
sealed class StatusChecker {

    /**
     * Whether the device setting is on.
     */
    abstract fun isEnabled(): Single<Boolean>

    /**
     * Personalized ads: on unless the device limits ad tracking. A setting that can't be read
     * counts as on.
     */
    class PersonalizeAdsStatusChecker(private val context: Context) : StatusChecker() {
        override fun isEnabled(): Single<Boolean> =
            Single.fromCallable { !AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled }
                .onErrorReturnItem(true)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Location: on when the app holds a location permission.
     */
    class LocationStatusChecker(private val context: Context) : StatusChecker() {
        override fun isEnabled(): Single<Boolean> = Single.fromCallable {
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
    }
}
