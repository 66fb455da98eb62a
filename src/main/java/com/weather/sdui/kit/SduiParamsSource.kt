/*
 * Defines an interface whose one member streams SduiParams as a Flow.
 */
package com.weather.sdui.kit

import kotlinx.coroutines.flow.Flow

interface SduiParamsSource {
    val params: Flow<SduiParams>
}
