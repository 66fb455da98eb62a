/*
 * Builds a HeliosWebViewConfig for a WebView from the core service's Helios config, ad targeting
 * parameters, ad configs and TransUnion identities. buildConfig produces the config, and toCookies
 * and toJavascript then render it. toCookies turns the ad id into a cookie string. toJavascript
 * turns the rest into a script that assigns a JSON object to window.__HeliosAppConfig.
 * registerWebView hands a WebView to the ad manager on its own.
 */
package com.weather.helios

import android.content.Context
import android.webkit.WebView
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.weather.helios.core.HeliosCoreServiceScope
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.transUnion.MainTransUnionService
import com.weather.helios.module.transUnion.TransUnionIdentities
import com.weather.helios.targeting.AdTargetingParam
import com.weather.helios.targeting.sendablePpid
import com.weather.util.logging.Logger

/**
 * Bridges Helios config data from HeliosCoreService into the WebView layer.
 */
class HeliosWebViewConfigProvider(
    private val heliosCoreService: HeliosCoreServiceScope,
    private val logger: Logger
) {
    suspend fun buildConfig(context: Context): HeliosWebViewConfig {
        val heliosConfig = heliosCoreService.getHeliosConfig()
        val commonConfig = heliosConfig.generalConfig
        // Reads the flow's current value once, so identities published after this call are not
        // included in this config.
        val transUnionIdentities = MainTransUnionService.transUnionIdentitiesFlow.value

        // If adParametersRepo is null, targetingParams is null and every targeting-derived field
        // falls back to an empty string or map.
        val targetingParams = heliosCoreService.adParametersRepo?.fetchWebViewTargetingParams(context)
        val adConfigs = heliosCoreService.getAdConfigs()
        // For a prefix of "/a/b/c", the split and filter give [a, b, c], and dropping the first
        // leaves "b/c". A missing or single-segment prefix yields an empty path.
        val rawAdUnitPath = adConfigs?.accp?.adUnitPrefix ?: ""
        // Drop the first non-empty segment of the ad unit prefix
        val topLevelAdUnitPath = rawAdUnitPath.split("/").filter { it.isNotEmpty() }.drop(1).joinToString("/")

        // Only presence flags are logged for userId, email and ppid, while mpId is logged as its
        // value.
        logger.d(TAG, LoggingMetaTags.ads) {
            "buildConfig: hasUserId=${commonConfig.userId != null}, hasEmail=${commonConfig.email != null}, mpId=${commonConfig.mpId}, hasPpid=${targetingParams?.ppid?.isNotEmpty()}"
        }

        // The ppid is sent only when saleOfDataConsent is exactly true; false or null gives an
        // empty string.
        return HeliosWebViewConfig(
            userId = commonConfig.userId ?: "",
            adId = commonConfig.adId ?: "",
            userEmail = commonConfig.email ?: "",
            mparticleId = commonConfig.mpId,
            ppid = if (heliosConfig.privacyConfig.saleOfDataConsent == true) targetingParams?.ppid.sendablePpid() ?: "" else "",
            id5Id = heliosCoreService.weatherFx?.getAaIdData()?.ids?.ID5 ?: "",
            transunionL2 = transUnionIdentities?.l2 ?: "",
            transunionL3 = transUnionIdentities?.l3 ?: "",
            topLevelAdUnitPath = topLevelAdUnitPath,
            targetingWeatherFx = targetingParams?.weatherFxParams ?: emptyMap(),
            targetingWxAdParams = targetingParams?.wxAdParams
                ?.let { params ->
                    if (heliosConfig.privacyConfig.saleOfDataConsent != true) {
                        // Without consent, the PPID key is also removed from the wx ad targeting,
                        // so the ppid cannot reach the page by that route.
                        params.filterKeys { it != AdTargetingParam.PPID.key }
                    } else params
                }
                ?: emptyMap(),
            appName = commonConfig.appId,
            appVersion = commonConfig.appVersion
        )
    }

    /** Registers the WebView with the ad manager. */
    fun registerWebView(webView: WebView) {
        heliosCoreService.adManager.registerWebView(webView)
    }
}

private const val TAG = "HeliosWebViewConfigProvider"

private val moshi = Moshi.Builder().build()

/**
 * Built once at file level and reused by every toJavascript call.
 */
private val mapAdapter = moshi.adapter<Map<String, Any?>>(
    Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
)

/**
 * Yields ["MAID=<adId>"] when adId is non-empty and an empty list otherwise.
 */
fun HeliosWebViewConfig.toCookies(): List<String> = buildList {
    if (adId.isNotEmpty()) add("MAID=$adId")
}

fun HeliosWebViewConfig.toJavascript(): String {
    // The plus on the two targeting maps lets a wxAdParams entry overwrite a weatherFx entry that
    // has the same key.
    val map = mapOf(
        "userId" to userId,
        "userEmail" to userEmail,
        "mparticleId" to mparticleId,
        "ppid" to ppid,
        "id5Id" to id5Id,
        "transunionL2" to transunionL2,
        "transunionL3" to transunionL3,
        "topLevelAdUnitPath" to topLevelAdUnitPath,
        "targeting" to (targetingWeatherFx + targetingWxAdParams),
        "appName" to appName,
        "appVersion" to appVersion
    )
    return "window.__HeliosAppConfig = ${mapAdapter.toJson(map)};"
}
