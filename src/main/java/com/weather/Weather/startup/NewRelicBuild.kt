/*
 * Decides how New Relic launches at startup from the build kind, the Loki diagnostics data and a
 * remote feature flag. newRelicLaunch resolves the environment and the gate, and it reads the flag
 * only when the launch is gated. laterNewRelicLaunch is for a gated launch that ended with no
 * config. It waits on a flag stream for the first on value and then repeats the decision with the
 * same build and Loki data.
 */
package com.weather.Weather.startup

import com.weather.Weather.BuildConfig
import com.weather.corgikit.diagnostics.LokiData
import com.weather.corgikit.features.ResolvedFeature
import com.weather.corgikit.features.config.NewRelicConfig
import com.weather.corgikit.security.Keys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

/** Build facts the New Relic feature switch depends on. */
data class NewRelicBuild(
    val isDebug: Boolean,
    val isUnsecured: Boolean,
) {
    /** Neither a debug nor an unsecured build. */
    val isRelease: Boolean get() = !isDebug && !isUnsecured

    companion object {
        /**
         * isDebug is fixed to false here, so isRelease for the current build depends only on
         * BuildConfig.IS_UNSECURED_BUILD.
         */
        val current: NewRelicBuild = NewRelicBuild(isDebug = false, isUnsecured = BuildConfig.IS_UNSECURED_BUILD)
    }
}

/**
 * A second launch decision for a gated [first] launch that started without a config: waits for the
 * first [flag] value that is on and decides again with it. Null when no second launch is needed or
 * the flag never turns on.
 */
suspend fun laterNewRelicLaunch(
    first: NewRelicLaunch,
    loki: LokiData,
    flag: Flow<ResolvedFeature<NewRelicConfig>>,
): NewRelicLaunch? {
    if (!first.isGated || first.config != null) {
        return null
    }
    // firstOrNull suspends until an on value arrives. If the flow completes without one, the
    // result is null and no second launch happens.
    val on = flag.firstOrNull { it.isOn } ?: return null
    return newRelicLaunch(first.build, loki) { on }
}

/**
 * Gathers the New Relic launch inputs. The [flag] is only read when the launch is gated: a release
 * build with a prod environment and Loki diagnostics off.
 */
suspend fun newRelicLaunch(
    build: NewRelicBuild,
    loki: LokiData,
    flag: suspend () -> ResolvedFeature<NewRelicConfig>,
): NewRelicLaunch {
    val lokiEnv = loki.newRelic?.env
    val env = Keys.newRelicEnv(lokiEnv, build.isRelease)
    val isGated = !loki.isDiagnosticsEnabled && Keys.isNewRelicProdEnv(env) && build.isRelease
    val feature = if (isGated) flag() else null
    return NewRelicLaunch(
        build = build,
        isDiagnosticsEnabled = loki.isDiagnosticsEnabled,
        lokiEnv = lokiEnv,
        env = env,
        isGated = isGated,
        flag = feature,
        config = if (feature == null) NewRelicConfig() else feature.takeIf { it.isOn }?.config,
    )
}
