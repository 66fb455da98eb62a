/*
 * Starts one or two child coroutines in the receiver scope that each run helios, and returns
 * without waiting for them. The second one starts only when weatherFx is non-null.
 */
package com.weather.helios.module.optable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.runIdentifyAndTargetFive(service: OptableService) {
    launch { helios() }
    if (service.heliosCoreService.weatherFx != null) {
        launch { helios() }
    }
}
