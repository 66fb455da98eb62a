/*
 * Turns a remote configuration into an SdkConfiguration and saves a JSON copy of it in local
 * storage. loadConfiguration fetches the remote config with the token and maps its boolean extras
 * to a feature set. It then adjusts the default supported class list with any markers whose
 * version pattern fits the fixed build version "1.6.2". The resulting configuration is serialized
 * field by field into a compact JSON object and written to a file named after its token before it
 * is returned.
 */
package com.mediatrust.mediafilter

import com.newrelic.agent.android.instrumentation.Instrumented
import com.mediatrust.mediafilter.BlockAction.*
import com.mediatrust.mediafilter.BlockRuleType.*
import com.mediatrust.mediafilter.Feature2.*
import org.json.JSONArray
import org.json.JSONObject

@Instrumented
class ConfigurationBuilder(
    val remoteConfigurationDataSource: RemoteConfigSource,
    val localConfigurationDataSource: StorageHolder
) {

    /**
     * Default class and package names treated as supported; markers from the remote config may add
     * to or remove from this list.
     */
    @Suppress("SpellCheckingInspection")
    val defaultClasses = listOf(
        "com.google.android.gms.internal.ads",
        "com.google.android.gms.ads",
        "com.google.android.libraries.ads",
        "com.applovin.impl.adview",
        "com.applovin.adview.AppLovinFullscreenActivity",
        "com.pubmatic.sdk.common.view",
        "com.facebook.ads",
        "com.inmobi.media",
        "io.bidmachine"
    )

    /**
     * An exception from the remote load propagates before anything is written locally.
     */
    suspend fun loadConfiguration(
        token: String
    ): SdkConfiguration {
        val remoteConfig = remoteConfigurationDataSource.load(token)
        val extras = remoteConfig.extras
        // Each true extras flag adds one feature, so the set holds only the enabled features.
        val features = mutableSetOf<Feature2>().apply {
            if (extras.enableSdk) add(ENABLE_SDK)
            if (extras.filtering) add(FILTERING)
            if (extras.reporting) add(REPORTING)
            if (extras.viewabilityMonitor) add(VIEWABILITY_MONITOR)
            if (extras.precacheTracking) add(PRECACHE_TRACKING)
            if (extras.disableEarlyDetection) add(DISABLE_EARLY_DETECTION)
        }
        var markedClasses: List<String> = defaultClasses
        // With no markers the default list is used unchanged; otherwise markers are applied in
        // order to a set that drops duplicates, so a later marker can re-add a class an earlier
        // one excluded.
        if (remoteConfig.extras.markers.isNotEmpty()) {
            val supportedClasses = markedClasses.toMutableSet()
            for (marker in remoteConfig.extras.markers) {
                val markerParts = marker.markerVersion.split(".")
                val currentBuildParts = "1.6.2".split(".")
                if (marker.markerVersion != "*") {
                    var matches = true
                    var wildcard = false
                    val range = markerParts.indices
                    for (i in range) {
                        if (markerParts[i] == "*") {
                            wildcard = true
                            break
                        } else if (i >= currentBuildParts.size
                            || markerParts[i] != currentBuildParts[i]) {
                            matches = false
                            break
                        }
                    }
                    // A wildcard part matches any remaining version parts
                    if (!wildcard && markerParts.size != currentBuildParts.size) {
                        matches = false
                    }
                    if (!matches) {
                        continue
                    }
                }
                Logger2.logVerbose("MediaFilterSdk", "Applying marker of supported classes: $marker")
                supportedClasses.addAll(marker.inclusionList)
                // Exclusions run after inclusions, so a class listed in both by the same marker
                // ends up removed.
                supportedClasses.removeAll(marker.exclusionList)
            }
            markedClasses = supportedClasses.toMutableList()
        }
        Logger2.logVerbose("MediaFilterSdk", "Supported classes: ${markedClasses}")
        val configuration = SdkConfiguration(
            scriptVersion = remoteConfig.scriptVersion,
            setup = remoteConfig.setup,
            features = features,
            supportedClasses = markedClasses,
            blockList = remoteConfig.blockRules + remoteConfig.extraBlockRules,
            token = remoteConfig.token,
            amazonTamSrc = remoteConfig.extras.amazonTamSrc,
            includeValidation = remoteConfig.includeValidation,
            precacheDelay = remoteConfig.precacheDelay
        )
        // The stored JSON does not cover every field: the precache delay and include-validation
        // values are not written.
        val json = JSONObject()
        json.put("version", configuration.scriptVersion)
        json.put("debug", configuration.debug)
        json.put("hash", configuration.token)
        val featuresArray = JSONArray()
        for (it in configuration.features) {
            featuresArray.put(it.name)
        }
        json.put("features", featuresArray)
        val classesArray = JSONArray()
        for (it in configuration.supportedClasses) {
            classesArray.put(it)
        }
        json.put("supportedClasses", classesArray)
        val blockArray = JSONArray()
        // Each rule is written with short keys; both whitelist kinds share the type code "w", and
        // the "a" key is left out when the action is null.
        for (it in configuration.blockList) {
            val blockRule = JSONObject()
            blockRule.put("d", it.description)
            blockRule.put("t", when (it.type) {
                DOMAIN -> "d"
                REGEX -> "r"
                WHITELIST, WHITELIST_URLS -> "w"
                UNKNOWN -> "unknown"
            })
            if (it.action != null) {
                blockRule.put("a", when (it.action) {
                    BLOCK -> "b"
                    LOG -> "l"
                })
            }
            blockArray.put(blockRule)
        }
        json.put("blockList", blockArray)
        val setup = JSONObject()
        setup.put("disableEventLogging", configuration.setup.disableEventLogging)
        setup.put("disableImpressionTracking", configuration.setup.disableImpressionTracking)
        setup.put("eventMessages", configuration.setup.eventMessages)
        val eventLevels = JSONArray()
        for (it in configuration.setup.eventLevels) {
            eventLevels.put(it.stringValue)
        }
        setup.put("eventLevels", eventLevels)
        json.put("setup", setup)
        val amazonTamSrc = JSONArray()
        for (it in configuration.amazonTamSrc) {
            amazonTamSrc.put(it)
        }
        json.put("amazon-tam-src", amazonTamSrc)
        val jsonString = json.toString()
        // The file name comes from the remote config's token rather than the token argument, so a
        // token "abc" gives "abc.tmt".
        localConfigurationDataSource.storage.writeText("${configuration.token}.tmt", jsonString)
        return configuration
    }
}
