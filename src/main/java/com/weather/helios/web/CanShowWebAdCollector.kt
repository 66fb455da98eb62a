/*
 * Each Helios event, whatever it is, triggers a fresh check for this slot, and the result is
 * written into a Compose state.
 */
package com.weather.helios.web

import androidx.compose.runtime.MutableState
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class CanShowWebAdCollector(
    private val heliosCoreService: HeliosCoreService,
    private val slotName: String,
    private val logger: Logger,
    private val canShowState: MutableState<Boolean>
): FlowCollector<HeliosEvent> {
    override suspend fun emit(value: HeliosEvent) {
        val canShow = check(heliosCoreService, slotName, logger)
        canShowState.value = canShow
    }
}
