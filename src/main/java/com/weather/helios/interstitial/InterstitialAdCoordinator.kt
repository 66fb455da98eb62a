/*
 * Declares how interstitial ads are shown when the user moves between pages. It covers a
 * suspending initialize step, a show call that takes the exiting and entering page keys, and
 * background and foreground lifecycle hooks. It also exposes a read-only request count, refresh
 * age and cache expiration time.
 */
package com.weather.helios.interstitial

import android.app.Activity
import android.content.Context

interface InterstitialAdCoordinator {

    suspend fun initialize(context: Context, skipTimeoutCheck: Boolean)

    /**
     * @param pageKeyExiting Key of the page being exited
     */
    suspend fun showInterstitialAdIfEnabled(
        pageKeyExiting: String,
        pageKeyEntering: String,
        activity: Activity,
        isSubTabEntryPage: Boolean,
        isSubTabExitPage: Boolean,
        isFromTabTap: Boolean = false
    )

    fun appDidEnterBackground()

    fun appDidBecomeActive()

    val adRequestCount: Int

    val refreshAge: Long

    val cacheExpirationTime: Long
}
