/*
 * Sets whether the image picker is visible from each emitted scan URL.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

import kotlinx.coroutines.flow.FlowCollector

internal class ScanGateCollector(private val model: TravelAddFlightViewModel) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // When the repository has no key, the URL is dropped, so scanUrl becomes null and the
        // picker hides.
        model.scanUrl = value?.takeIf { model.scanRepository.hasKey() }
        model._uiState.value = model._uiState.value.copy(imagePickerVisible = model.scanUrl != null)
    }
}
