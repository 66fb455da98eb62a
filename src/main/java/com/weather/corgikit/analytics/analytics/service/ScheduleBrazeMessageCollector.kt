/*
 * Flow collector that switches to the main dispatcher and displays its Braze message whenever any
 * value reaches it.
 */
package com.weather.corgikit.analytics.analytics.service

import com.braze.models.inappmessage.IInAppMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class ScheduleBrazeMessageCollector(
    private val service: BrazeAnalyticsService,
    private val message: IInAppMessage
): FlowCollector<Boolean> {
    /**
     * The emitted value is ignored, so true and false both trigger the display.
     */
    override suspend fun emit(value: Boolean) : Unit = withContext(Dispatchers.Main) {
        displayBrazeMessage(service, message)
    }
}
