/*
 * Holds the inputs gathered for a New Relic launch as a value record. Its toString renders the
 * build, environment and gate facts on one line.
 */
package com.weather.Weather.startup

import com.weather.corgikit.features.ResolvedFeature
import com.weather.corgikit.features.config.NewRelicConfig

/**
 * The inputs the New Relic launch decision rests on, gathered once; [toString] spells them out.
 */
data class NewRelicLaunch(
    val build: NewRelicBuild,
    /** Whether Loki diagnostics are enabled. */
    val isDiagnosticsEnabled: Boolean,
    /** The New Relic environment named by the Loki data, if any. */
    val lokiEnv: String?,
    /** The New Relic environment resolved from [lokiEnv] and the build. */
    val env: String?,
    /** True for a release build with a prod environment and diagnostics off, where the feature flag is read. */
    val isGated: Boolean,
    /** The feature flag read when [isGated]; null when it was not read. */
    val flag: ResolvedFeature<NewRelicConfig>?,
    /** The config to launch with: defaults when the flag was not read, null when it was read and off. */
    val config: NewRelicConfig?,
) {
    override fun toString(): String {
        val onOff = flag?.let { "isOn=${it.isOn} source=${it.source}" }
        // on reports only whether a config exists. A gated launch with the flag off shows
        // on=false, and an ungated one shows flag=not read, on=true.
        val gate = "gated=$isGated, flag=${onOff ?: "not read"}, on=${config != null}"
        // A null env is printed as prod in this text only; the env field itself stays null.
        val ids = "diagnostics=$isDiagnosticsEnabled, lokiEnv=$lokiEnv, env=${env ?: "prod"}"
        val buildText = "release=${build.isRelease} (debug=${build.isDebug}, unsecured=${build.isUnsecured})"
        return "$buildText, $ids, $gate"
    }
}
