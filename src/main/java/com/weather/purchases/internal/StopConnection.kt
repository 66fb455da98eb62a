/*
 * Collects every onStop event of the app lifecycle and hands each one to a
 * StopConnectionCollector, suspending while collection continues.
 */
package com.weather.purchases.internal

import com.weather.util.android.ApplicationLifeCycleFlow

internal class StopConnection(
    private val applicationLifeCycleFlow: ApplicationLifeCycleFlow,
    private val manager: RealBillingManager
) {
    suspend fun run() {
        applicationLifeCycleFlow.onStop.collect(StopConnectionCollector(manager))
    }
}
