package com.weather.helios.web

import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.FlowCollector

internal class SlotChangeFilterCollector<T>(
    private val collector: FlowCollector<HeliosEvent>,
    private val heliosCoreService: HeliosCoreService,
    private val current: () -> WebAdPrepared?
): FlowCollector<HeliosEvent> {
    /**
     * Config is read on every event, so the check uses consent as it is when the event arrives.
     */
    override suspend fun emit(value: HeliosEvent) {
        val cfg = heliosCoreService.getHeliosConfig()
        // A missing consent flag counts as false.
        val need = cfg.privacyConfig.saleOfDataConsent ?: false
        val cur = current()
        // Only forward when a slot is already prepared and its sale-of-data flag is out of date
        val differ = cur != null && cur.slotConfig?.sod != need
        if (differ) collector.emit(value)
    }
}
