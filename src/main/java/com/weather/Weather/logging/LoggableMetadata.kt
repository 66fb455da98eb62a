/*
 * Builds one shared stream of string key-value metadata for logging by combining diagnostics
 * state, app state fields and network state. An emission from any of the three sources rebuilds
 * the whole map. Each rebuild copies the app state entries, awaits the host URLs, and fetches
 * identifiers each under its own timeout. The stream is shared eagerly in this class's own scope
 * with a replay of one, so a subscriber receives the latest map at once.
 */
package com.weather.Weather.logging

import com.weather.corgikit.analytics.analytics.AnalyticsIdentifierProvider
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.featureNow
import com.weather.corgikit.identity.TwcIdProvider
import com.weather.corgikit.identity.TwcIdResult
import com.weather.corgikit.services.Host
import com.weather.util.coroutines.createScope
import com.weather.util.net.NetworkStateReader
import com.weather.util.net.useCustomDns
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.shareIn

internal class LoggableMetadata(
    diagnosticsRepo: DiagnosticsRepository,
    appStateRepository: AppStateRepository,
    private val host: Host,
    private val analyticsIdentifierProvider: AnalyticsIdentifierProvider,
    private val twcIdProvider: TwcIdProvider,
    networkStateReader: NetworkStateReader,
    private val featureProvider: FeatureProvider,
    private val buildBranch: String
) {
    /**
     * Declared before metadata because property initializers run in order and shareIn needs this
     * scope while metadata is being initialized; swapping them would pass an uninitialized scope.
     */
    private val scope: CoroutineScope = createScope("LoggableMetadata")

    /**
     * SharingStarted.Eagerly starts collecting the three sources when the object is constructed,
     * not on first subscription, and the replay of one keeps only the newest map.
     */
    val metadata: SharedFlow<Map<String, String>> =
        combine(
            diagnosticsRepo.flow(),
            appStateRepository.flow {
                // The lambda runs with the app state as receiver, so bare names read its fields;
                // nullable fields become "" and booleans their text. premiumSubscriptions keeps
                // only the first entry while isSubscriber reports whether any exist, so ["a","b"]
                // gives "a" and "true".
                mapOf(
                    "appId" to appId,
                    "appType" to appType,
                    "buildType" to buildType.key,
                    "appVersion" to appVersion,
                    "privacyRegime" to privacyRegime,
                    "deviceLanguage" to deviceLanguage,
                    "deviceLocale" to deviceLocale,
                    "deviceOSType" to deviceOSType.key,
                    "deviceClass" to deviceClass.key,
                    "deviceDate" to deviceDate,
                    "adsMode" to (adsMode ?: ""),
                    "enableAdDebugMode" to enableAdDebugMode.toString(),
                    "geoIpCountry" to geoIPCountry,
                    "orientation" to screenOrientation.key,
                    "geoIpRegion" to (geoIpRegion ?: ""),
                    "isFirstTimeLaunch" to isFirstTimeLaunch.toString(),
                    "upsxIsRegistered" to upsxIsRegistered.toString(),
                    "premiumSubscriptions" to (premiumSubscriptions.firstOrNull() ?: ""),
                    "isSubscriber" to premiumSubscriptions.isNotEmpty().toString(),
                    "startupLaunchType" to startupLaunchType.key,
                    "upsxUnitsPreference" to upsxUnitsPreference,
                    "manufacturer" to (deviceManufacturer ?: ""),
                    "launchType" to launchType.key,
                    "osVersion" to deviceOSVersion,
                    "partner" to (partner ?: ""),
                    "experiments" to enabledFeatures.joinToString(),
                    "isUserConnectedToVpn" to isUserConnectedToVpn,
                    "appStateStoreCorrupted" to hasPersistentStateStoreBeingCorrupted.toString(),
                    "upsxUserId" to upsxUserId
                )
            },
            networkStateReader.state
        ) { diagnostics, appStateMetadata, networkState ->
            buildMap<String, String> {
                put("diagnostics", diagnostics.isDiagnosticsEnabled.toString())
                put("customDns", useCustomDns.toString())
                // Keys put later replace earlier ones, so app state entries would override the two
                // keys above if they shared a name, and buildBranch overrides any app state entry
                // of that name.
                putAll(appStateMetadata)
                put("buildBranch", buildBranch)
                // On failure the remaining host and identifier entries are skipped.
                try {
                    // These awaits have no timeout, so a host that has not resolved holds back the
                    // whole map until it does.
                    put("sduiHost", host.sdui.await().url)
                    put("staticAssetsHost", host.staticAssets.await().url)
                    put("upsxHost", host.upsx.await().url)
                    put("mewHost", host.mew.await().url)
                    put("dsrHost", host.dsr.await().url)
                    // A timeout returns null, recorded as "missing"; an empty Airlytics id is kept
                    // as an empty string, unlike the next two ids, which map empty to "missing".
                    val airlyticsId: String? = withTimeoutOrNull(ANALYTICS_ID_TIMEOUT_MS) {
                        analyticsIdentifierProvider.getAirlyticsId()
                    }
                    put("airlyticsId", airlyticsId ?: "missing")
                    val newRelicUserId: String? = withTimeoutOrNull(ANALYTICS_ID_TIMEOUT_MS) {
                        analyticsIdentifierProvider.getAirlyticsIdObfuscated()
                    }
                    put("newRelicUserId", newRelicUserId?.takeIf { it.isNotEmpty() } ?: "missing")
                    val mParticleId: String? = withTimeoutOrNull(ANALYTICS_ID_TIMEOUT_MS) {
                        analyticsIdentifierProvider.getMParticleId()
                    }
                    put("mParticleId", mParticleId?.takeIf { it.isNotEmpty() } ?: "missing")
                    val twcIdResult: TwcIdResult? = withTimeoutOrNull(ANALYTICS_ID_TIMEOUT_MS) {
                        twcIdProvider.twcId.first { it !is TwcIdResult.Loading }
                    }
                    // A result that is not Success, a timeout, and an empty id all yield
                    // "missing".
                    val twcId: String = (twcIdResult as? TwcIdResult.Success)?.twcId
                        ?.takeIf { it.isNotEmpty() } ?: "missing"
                    put("twcId", twcId)
                    // The boolean becomes text inside the timeout block, so null here can only
                    // mean the call timed out.
                    val isTwcIdResolveEnabled: String? = withTimeoutOrNull(ANALYTICS_ID_TIMEOUT_MS) {
                        twcIdProvider.isResolveEnabled().toString()
                    }
                    put("isTwcIdResolveEnabled", isTwcIdResolveEnabled ?: "missing")
                    val primaryIdSource: String? = withTimeoutOrNull(ANALYTICS_ID_TIMEOUT_MS) {
                        primaryIdSource()
                    }
                    put("primaryIdSource", primaryIdSource ?: "missing")
                    // A timeout here is recorded as "unresolved" rather than "missing".
                    val featureSource: String = withTimeoutOrNull(ANALYTICS_ID_TIMEOUT_MS) {
                        featureProvider.selectedSource().name
                    } ?: "unresolved"
                    put("featureSource", featureSource)
                } catch(e:Exception) {
                }
                // This block sits outside the try, so network entries are added even when a host
                // or identifier lookup threw.
                when(networkState){
                    is NetworkStateReader.State.OnLine -> {
                        val capabilities = networkState.networkInfo
                        // Only the OnLine state carries capability details; the detail keys below
                        // appear only in this branch.
                        put("network-state", "OnLine")
                        put("network-wifi", capabilities.isWifi)
                        put("network-cellular", capabilities.isCellular)
                        put("network-validated", capabilities.isValidated)
                        put("network-not-metered", capabilities.isNotMetered)
                        put("network-not-roaming", capabilities.isNotRoaming)
                        put("network-downstream-kbps", capabilities.downstreamBandwidthKbps)
                        put("network-upstream-kbps", capabilities.upstreamBandwidthKbps)
                        put("network-signal", capabilities.signalStrength)
                        put("network-capabilities", capabilities.capabilities)
                    }
                    is NetworkStateReader.State.OffLine -> {
                        // OffLine and Unknown record just the state, so a consumer must not expect
                        // any network-* detail keys for them.
                        put("network-state" ,"OffLine")
                    }
                    is NetworkStateReader.State.Unknown -> {
                        put("network-state" ,"Unknown")
                    }
                }
            }
        }.shareIn(scope, SharingStarted.Eagerly, 1)

    /**
     * The id the analytics config makes the primary user id: "twcId" when the twcID is primary,
     * else "mParticleId" when mParticle is on, else null.
     */
    private suspend fun primaryIdSource(): String? =
        featureProvider.featureNow(AnalyticsFeatureKey).config.let { config ->
            when {
                config.isTwcIdPrimaryIdentifierEnabled -> "twcId"
                config.mParticleEnabled -> "mParticleId"
                else -> null
            }
        }

    /**
     * The timeout applies to each identifier fetch separately, so the seven timed fetches can add
     * up to seven seconds to one rebuild, on top of the host awaits.
     */
    companion object {
        // Timeout for fetching each async analytics ID.
        private const val ANALYTICS_ID_TIMEOUT_MS = 1000L
    }


}
