/*
 * Runs one identify-then-targeting pass for a given identity generation, and drops the pass if the
 * service's generation has moved on since the work was queued. Targeting runs only after identify
 * reports success. On failure, the identity keys are recorded with an empty resolved list, so the
 * failed attempt still shows up in monitoring.
 */
package com.weather.helios.module.optable

import co.optable.sdk.OptableIdentifier
import co.optable.sdk.OptableTargeting
import com.weather.helios.common.recordIdentityKeys
import com.weather.helios.logging.LoggingMetaTags

internal suspend fun runIdentifyAndTargetWork(generation: Int, service: OptableService, ids: List<OptableIdentifier>, cachedTargeting: OptableTargeting?, identifiersResolved: Boolean, trigger: String, identitySource: String, idKeys: List<String>) {
    // A mismatch means a newer identity replaced this one, so nothing is sent for the stale
    // generation.
    if (generation != service.identityGeneration) {
        service.logger.d("OptableService", LoggingMetaTags.ads) { "Optable identity changed before identify; skipping stale identify/targeting." }
        return
    }
    val identityOk = service.identify(ids)
    if (identityOk) {
        service.runTargeting(ids, cachedTargeting, identifiersResolved, generation, trigger, identitySource)
    } else {
        service.logger.e("OptableService", LoggingMetaTags.ads) { "Optable identify failed, skipping targeting." }
        recordIdentityKeys(service.heliosCoreService.perfMonitor, service.name, idKeys, emptyList(), trigger, identitySource)
    }
}
