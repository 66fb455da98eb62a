package com.weather.helios.module.optable

import com.weather.helios.module.transUnion.TransUnionIdentities
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Starts background waits for whichever identifiers are still missing:
 * the TransUnion identities, and the PPID when a WeatherFx instance exists.
 */
suspend fun identifyAndTargetChecks(
    transUnionIdentities: TransUnionIdentities?,
    gamId: String?,
    optableService: OptableService
) = coroutineScope {
    // The caller stays suspended until every launched wait finishes; both waits run concurrently,
    // and nothing waits when both identifiers are present.
    if (transUnionIdentities == null) {
        launch { awaitTransUnionIdentities() }
    }
    if (gamId == null && optableService.heliosCoreService.weatherFx != null) {
        launch { awaitPpid() }
    }
}
