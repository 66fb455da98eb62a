/*
 * Describes the settings a remote configuration supplies, as one immutable Settings object decoded
 * by kotlinx.serialization from flat, dotted JSON keys such as "inApp.enable.rate". The in-app
 * values get typed fields, some read through dedicated serializers for URLs, time intervals and
 * script versions. Every inWebView value stays a raw JsonElement that nothing in this code reads
 * or checks. Each field defaults to null, so a key absent from the JSON decodes to null instead of
 * failing. Several configuration layers combine by calling merge on the lower-priority Settings
 * with the higher-priority one, which builds a new object and leaves both inputs unchanged.
 */
package com.confiant.sdk

import java.net.URL
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import serializers.IntegrationScriptVersionSerializer
import serializers.TimeIntervalSerializer
import serializers.UrlSerializer

/**
 * Holds no state or members of its own; it only scopes the nested type, so callers refer to it as
 * ConfigCDN.Settings.
 */
class ConfigCDN {
    /**
     * Merging goes field by field and is not symmetric: with this.enableRate = 0.5,
     * other.enableRate = null gives 0.5, while other.enableRate = 0.1 gives 0.1, so a.merge(b)
     * differs from b.merge(a) wherever both set the same field. Because null stands for "unset", a
     * later layer cannot clear a value that an earlier layer set. A field added to the constructor
     * must also be added to merge, or every merged result resets it to its null default. Settings
     * is a plain class rather than a data class, so two instances compare by identity, not by
     * content.
     */
    @Serializable
    class Settings(
        @SerialName("global.servers.metrics") @Serializable(with = UrlSerializer::class) val metricsUrl: URL? = null,
        @SerialName("inApp.config.mergePolicy") val mergePolicy: ConfigMergePolicy? = null,
        @SerialName("inApp.config.timeToLive") @Serializable(with = TimeIntervalSerializer::class) val timeToLive: TimeInterval? = null,
        @SerialName("inApp.debug.enabled") val inAppDebugEnabled: Boolean? = null,
        @SerialName("inApp.enable.rate") val enableRate: Double? = null,
        @SerialName("inApp.exclusion.environment.exclude") val environmentExclude: Exclusion.EnvironmentMatching? = null,
        @SerialName("inApp.exclusion.environment.include") val environmentInclude: Exclusion.EnvironmentMatching? = null,
        @SerialName("inApp.exclusion.environment.policy") val environmentPolicy: Exclusion.Policy? = null,
        @SerialName("inApp.integration.enabled") val inAppIntegrationEnabled: Boolean? = null,
        @SerialName("inApp.integration.script.version") @Serializable(with = IntegrationScriptVersionSerializer::class) val integrationScriptVersion: IntegrationScriptVersion? = null,
        @SerialName("inApp.sampling.environment.rate") val samplingEnvironmentRate: Double? = null,
        @SerialName("inApp.servers.integration.script") @Serializable(with = UrlSerializer::class) val integrationScriptUrl: URL? = null,
        @SerialName("inWebView.adProviders") val adProviders: JsonElement? = null,
        @SerialName("inWebView.adReporter.enabled") val adReporterEnabled: JsonElement? = null,
        @SerialName("inWebView.debug.enabled") val webViewDebugEnabled: JsonElement? = null,
        @SerialName("inWebView.enabled") val webViewEnabled: JsonElement? = null,
        @SerialName("inWebView.errors.reportGeneric") val reportGeneric: JsonElement? = null,
        @SerialName("inWebView.errors.reportSpecific") val reportSpecific: JsonElement? = null,
        @SerialName("inWebView.exclusion.scanning.rules") val scanningRules: JsonElement? = null,
        @SerialName("inWebView.malware.passback.variables") val passbackVariables: JsonElement? = null,
        @SerialName("inWebView.malware.scanning.rules") val malwareScanningRules: JsonElement? = null,
        @SerialName("inWebView.mraid.autoCloseInterstitials") val autoCloseInterstitials: JsonElement? = null,
        @SerialName("inWebView.sampling.creative.rate") val samplingCreativeRate: JsonElement? = null,
        @SerialName("inWebView.scanning.enabled") val scanningEnabled: JsonElement? = null
    ) {
        // Values set in [other] take precedence; unset ones fall back to this instance.
        fun merge(other: Settings) = Settings(
            metricsUrl                  = other.metricsUrl ?: metricsUrl,
            mergePolicy                 = other.mergePolicy ?: mergePolicy,
            timeToLive                  = other.timeToLive ?: timeToLive,
            inAppDebugEnabled           = other.inAppDebugEnabled ?: inAppDebugEnabled,
            enableRate                  = other.enableRate ?: enableRate,
            environmentExclude          = other.environmentExclude ?: environmentExclude,
            environmentInclude          = other.environmentInclude ?: environmentInclude,
            environmentPolicy           = other.environmentPolicy ?: environmentPolicy,
            inAppIntegrationEnabled     = other.inAppIntegrationEnabled ?: inAppIntegrationEnabled,
            integrationScriptVersion    = other.integrationScriptVersion ?: integrationScriptVersion,
            samplingEnvironmentRate     = other.samplingEnvironmentRate ?: samplingEnvironmentRate,
            integrationScriptUrl        = other.integrationScriptUrl ?: integrationScriptUrl,
            adProviders                 = other.adProviders ?: adProviders,
            adReporterEnabled           = other.adReporterEnabled ?: adReporterEnabled,
            webViewDebugEnabled         = other.webViewDebugEnabled ?: webViewDebugEnabled,
            webViewEnabled              = other.webViewEnabled ?: webViewEnabled,
            reportGeneric               = other.reportGeneric ?: reportGeneric,
            reportSpecific              = other.reportSpecific ?: reportSpecific,
            scanningRules               = other.scanningRules ?: scanningRules,
            passbackVariables           = other.passbackVariables ?: passbackVariables,
            malwareScanningRules        = other.malwareScanningRules ?: malwareScanningRules,
            autoCloseInterstitials      = other.autoCloseInterstitials ?: autoCloseInterstitials,
            samplingCreativeRate        = other.samplingCreativeRate ?: samplingCreativeRate,
            scanningEnabled             = other.scanningEnabled ?: scanningEnabled,
        )
    }
}
