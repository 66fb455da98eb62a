/*
 * Picks the Activities landing-page variant in priority order: the debug override if one is set,
 * else the variant that ActivityVariant.fromKey gives for the current segment key, else Generic.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

class MainResolveActivityDriverVariantUseCase(
    private val debugOverride: ActivityHubDebugOverrideStore,
    private val segmentStore: PersonalizedActivitySegmentStore,
) : ResolveActivityDriverVariantUseCase {

    /**
     * Reads each store's current StateFlow value once per call, so later changes to either store
     * only take effect on the next invoke.
     */
    override suspend fun invoke(): ActivityVariant? =
        debugOverride.override.value
            ?: ActivityVariant.fromKey(segmentStore.segmentKey.value)
            ?: ActivityVariant.Generic
}
