/*
 * Fetches the remote configuration, turns its flags, class markers and block lists into a
 * Configuration2, stores a JSON copy of it and returns it. Feature flags become a set of Feature2
 * values. The default class list is edited by each marker whose version pattern matches, and
 * blocklist and custom entries are joined. The JSON copy, keyed by the token, is written before
 * the configuration is returned.
 */
package com.mediatrust.mediafilter

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import org.json.JSONArray
import org.json.JSONObject

@Instrumented
internal class ConfigurationLoader(
    private val remoteDataSource: ConfigFetcher,
    private val localDataSource: StorageHolder,
) {

    /**
     * Suspends on the remote fetch, and exceptions from it propagate to the caller because nothing
     * here catches them.
     */
    suspend fun fetchConfiguration(
        libraryVersion: String,
    ): Configuration2 {
        val objectStore = remoteDataSource.fetchConfig(libraryVersion)
        val tmtWebView = objectStore.sdk.flags
        // Each enabled flag adds one feature on its own; with every flag off the set is empty.
        val features = mutableSetOf<Feature2>()
        if (tmtWebView.enableSdk) {
            features.add(Feature2.ENABLE_SDK)
        }
        if (tmtWebView.enableFilter) {
            features.add(Feature2.FILTERING)
        }
        if (tmtWebView.enableEvents) {
            features.add(Feature2.REPORTING)
        }
        if (tmtWebView.enableViewability) {
            features.add(Feature2.VIEWABILITY_MONITOR)
        }
        if (tmtWebView.enablePrecache) {
            features.add(Feature2.PRECACHE_TRACKING)
        }
        if (tmtWebView.disableEarlyDetection) {
            features.add(Feature2.DISABLE_EARLY_DETECTION)
        }
        var supportedClasses: List<String> = defaultClasses
        val markers = objectStore.sdk.markers
        if (markers.isNotEmpty()) {
            // A set drops duplicates and keeps insertion order, so default classes stay first and
            // added classes follow them.
            val modifiedSupportedClasses = supportedClasses.toMutableSet()
            // Markers apply in order, and within a marker inclusions run before exclusions. A
            // class both included and excluded is removed, and a later marker can add back what an
            // earlier one removed.
            markers.forEach { marker ->
                val supportedClassesVersion = marker.markerVersion
                // A marker version of exactly "*" applies to every version and skips the
                // comparison.
                if (supportedClassesVersion != "*") {
                    val libraryVersionSplit = "1.6.2".split(".")
                    val markerVersionSplit = supportedClassesVersion.split(".")
                    var supported = true
                    // A "*" part matches the rest of the version regardless of its length
                    var wildcard = false
                    // Parts are compared left to right with "1.6.2": "1.6.*" matches at its "*",
                    // "1.6" passes the loop but fails the length check below, and "1.7.2" fails at
                    // its second part.
                    for (i in markerVersionSplit.indices) {
                        val markerData = markerVersionSplit[i]
                        if (markerData == "*") {
                            wildcard = true
                            break
                        }
                        // A marker with more parts than the version, or one that differs at any
                        // part before a "*", is rejected.
                        if (i >= libraryVersionSplit.size ||
                            markerData != libraryVersionSplit[i]
                        ) {
                            supported = false
                            break
                        }
                    }
                    if (supported && !wildcard && markerVersionSplit.size != libraryVersionSplit.size) {
                        supported = false
                    }
                    if (!supported) {
                        // Skips only this marker; the remaining markers are still checked.
                        return@forEach
                    }
                }
                MediaFilterLogger.logVerbose(
                    "MediaFilterSdk",
                    "Applying marker of supported classes: $marker"
                )
                marker.inclusionList.forEach { clazz ->
                    modifiedSupportedClasses.add(clazz)
                }
                marker.exclusionList.forEach { clazz ->
                    modifiedSupportedClasses.remove(clazz)
                }
            }
            supportedClasses = modifiedSupportedClasses.toMutableList()
        }
        MediaFilterLogger.logVerbose(
            "MediaFilterSdk",
            "Supported classes: $supportedClasses"
        )
        // The combined blockList holds the blocklist entries first, then the custom ones.
        val simpleHashes = objectStore.blocklist
        val dynamicHashes = objectStore.custom
        val configuration = Configuration2(
            token = objectStore.hash,
            setup = objectStore.setup,
            features = features,
            supportedClasses = supportedClasses,
            scriptVersion = objectStore.version,
            blockList = simpleHashes + dynamicHashes,
            amazonTamSrc = objectStore.sdk.amazonTamSrc,
            simpleStatus = objectStore.sampleStatus,
            simpleDenominator = objectStore.sampleDenominator,
        )
        // The stored JSON mirrors the configuration under short keys and records feature enum
        // names and event level codes rather than the objects.
        val json = JSONObject()
        json.put("version", configuration.scriptVersion)
        json.put("debug", configuration.debug)
        json.put("hash", objectStore.hash)
        val featuresArray = JSONArray()
        features.forEach { featuresArray.put(it.name) }
        json.put("features", featuresArray)
        val supportedClassesArray = JSONArray()
        configuration.supportedClasses.forEach { supportedClassesArray.put(it) }
        json.put("supportedClasses", supportedClassesArray)
        val blockListArray = JSONArray()
        configuration.blockList.forEach { entry ->
            val entryJson = JSONObject()
            entryJson.put("d", entry.value)
            // Type and action are encoded by enum ordinal, so reordering those enums changes the
            // stored codes. Ordinals 2 and 3 share "w", and any ordinal past 4 throws.
            val entryType = when (entry.type.ordinal) {
                0 -> "d"
                1 -> "r"
                2, 3 -> "w"
                4 -> "unknown"
                else -> throw NoWhenBranchMatchedException()
            }
            entryJson.put("t", entryType)
            // A null action leaves the "a" key out of the entry.
            entry.action?.let { action ->
                val actionValue = when (action.ordinal) {
                    0 -> "b"
                    1 -> "l"
                    else -> throw NoWhenBranchMatchedException()
                }
                entryJson.put("a", actionValue)
            }
            blockListArray.put(entryJson)
        }
        json.put("blockList", blockListArray)
        val setup = configuration.setup
        val setupJson = JSONObject()
        setupJson.put("disableEventLogging", setup.disableEventLogging)
        setupJson.put("disableImpressionTracking", setup.disableImpressionTracking)
        setupJson.put("eventMessages", setup.eventMessages)
        val eventLevelsArray = JSONArray()
        setup.eventLevels.forEach { eventLevelsArray.put(it.code) }
        setupJson.put("eventLevels", eventLevelsArray)
        json.put("setup", setupJson)
        val amazonTamSrcArray = JSONArray()
        configuration.amazonTamSrc.forEach { amazonTamSrcArray.put(it) }
        json.put("amazon-tam-src", amazonTamSrcArray)
        val content = JSONObjectInstrumentation.toString(json)
        // The file name is the token plus ".tmt", so configurations with different tokens go to
        // different files.
        localDataSource.storage.writeFile(configuration.token + ".tmt", content)
        return configuration
    }

    /**
     * Starting package and class names for supported classes, used unchanged when no markers
     * arrive.
     */
    private val defaultClasses: List<String> = listOf(
        "com.google.android.gms.internal.ads",
        "com.google.android.gms.ads",
        "com.google.android.libraries.ads",
        "com.applovin.impl.adview",
        "com.applovin.adview.AppLovinFullscreenActivity",
        "com.pubmatic.sdk.common.view",
        "com.facebook.ads",
        "com.inmobi.media",
        "io.bidmachine",
    )
}
