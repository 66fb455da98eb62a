/*
 * Copies context data from each new SDUI page into the injected repository's flows, and clears the
 * any-eva flow when a new root starts.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.AbstractSduiHook
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import com.weather.corgikit.sdui.composer.sdui.SduiResponseContextParams
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ContextDataHook : AbstractSduiHook<PageDefinition>,
    KoinComponent {

    private val contextDataRepository: ContextDataRepository by inject()

    override fun onNewRoot() {
        super.onNewRoot()
        // onNewPage writes this flow only when eva is present, so clearing here stops one root's
        // eva from carrying into the next.
        contextDataRepository.anyEvaStateFlow.value = null
    }

    override fun onNewPage(
        viewData: PageDefinition,
        isPageVisible: Boolean
    ) {
        super.onNewPage(viewData, isPageVisible)
        // The eva flow changes only when the primary ad unit is non-empty; a null primary or empty
        // ad unit keeps the earlier value.
        viewData.data.contextData.eva?.let { evaData ->
            if (evaData.primary?.getAdUnit()?.isNotEmpty() == true) {
                contextDataRepository.evaStateFlow.value = viewData.data.contextData.eva
            }
        }
        // Unlike the eva flow, this is set for any present eva, whatever its ad unit.
        viewData.data.contextData.eva?.let { evaData ->
            contextDataRepository.anyEvaStateFlow.value = evaData
        }
        // With map plus, the deviceShouldLogout entry replaces any same-named key already in
        // contextParams.
        contextDataRepository.contextParams.value = SduiResponseContextParams(
            (viewData.data.contextParams + mapOf("deviceShouldLogout" to viewData.data.contextData.deviceShouldLogout)) as Map<String, Any>
        )
    }
}
