/*
 * Holds three shared MutableStateFlow slots, each starting at null, for two Eva values and the
 * response context parameters.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.sdui.composer.sdui.ContextDataModel.Eva
import kotlinx.coroutines.flow.MutableStateFlow

class ContextDataRepository(
    val evaStateFlow: MutableStateFlow<Eva?> = MutableStateFlow(null),
    val anyEvaStateFlow: MutableStateFlow<Eva?> = MutableStateFlow(null),
    val contextParams: MutableStateFlow<SduiResponseContextParams?> = MutableStateFlow(null),
)
