/*
 * Handles the premium billing manager's start result so that a thread waiting on the shared latch
 * can go on. Success logs the products and, if recalculateAirlock is set, asks Airlock sync to
 * recalculate. An error logs a warning. Both paths count the latch down exactly once.
 */
package com.weather.Weather.app

import com.weather.Weather.airlock.sync.AirlockSyncManager
import com.weather.premiumkit.billing.Product
import com.weather.premiumkit.billing.listener.BillingManagerStartListener
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import java.util.concurrent.CountDownLatch

class FlagshipApplicationBillingStartListener internal constructor(private val recalculateAirlock: Boolean, private val airlockSyncManager: AirlockSyncManager, private val latch: CountDownLatch) : BillingManagerStartListener {
    override fun onSuccess(products: Collection<Product>) {
        LogUtil.d("FlagshipApplication", LoggingMetaTags.TWC_STARTUP, "premiumManager.start onSuccess: products=%s", products)
        if (recalculateAirlock) {
            airlockSyncManager.calculate("premiumManager.start: onSuccess")
        }
        // The latch is counted down after the optional recalculation, so a thread waiting on it
        // resumes only after calculate has returned.
        latch.countDown()
    }

    override fun onError(e: Exception) {
        LogUtil.w("FlagshipApplication", LoggingMetaTags.TWC_STARTUP, "premiumManager.start onError: e=%s:%s", e.javaClass.simpleName, e.message)
        // Counting down on error too stops a waiting thread from staying blocked on a start that
        // failed.
        latch.countDown()
    }
}
