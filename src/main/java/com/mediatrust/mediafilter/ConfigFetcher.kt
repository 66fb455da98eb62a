/*
 * Downloads a named JSON configuration over HTTP and converts it into a ConfigurationRemote
 * covering the domain blacklist, custom rules, logging setup, sampling and SDK runtime switches.
 * Missing optional sections fall back to defaults, while a missing version field or sdk object
 * throws JSONException to the caller. Only the network request runs on the IO dispatcher, and all
 * parsing follows on the caller's context.
 */
package com.mediatrust.mediafilter

import java.net.MalformedURLException
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class ConfigFetcher(private val requester: EventRequester) {

    @Throws(MalformedURLException::class, JSONException::class)
    suspend fun fetchConfig(configName: String): ConfigurationRemote {
        // The address is the base scripts URL followed by the name and .json, so a name of app
        // fetches the base URL with app.json appended.
        val url = URL(
            StringBuilder()
                .append(SdkConfigHolder.scriptsBaseUrl)
                .append(configName)
                .append(".json")
                .toString()
        )
        // Only the request itself is moved to the IO dispatcher, and this GET is sent with an
        // empty body.
        val response = withContext(Dispatchers.IO) {
            requester.request(url, HttpMethod.GET, "")
        }
        val root = JSONObject(response)
        // Without a hash field, the literal string configuration is used as the hash.
        val hash = root.optString("hash", "configuration")
        val blacklist = root.optJSONObject("blacklist")
            ?.let { obj ->
                obj.keys()?.asSequence()?.map { key ->
                    val details = obj.getJSONObject(key)
                    // Each blacklist key is a domain whose object holds an action code: b maps to
                    // BLOCK, l maps to LOG, and any other code, including a missing one, maps to
                    // null.
                    val actionCode = details.optString("a")
                    val action = if (actionCode == "b") {
                        BlacklistAction.BLOCK
                    } else if (actionCode == "l") {
                        BlacklistAction.LOG
                    } else {
                        null
                    }
                    MeasuredEvent(key, EventTypes.DOMAIN, action)
                }?.toList()
            } ?: emptyList()
        val customRules = root.optJSONArray("custom")
            ?.let { JsonParser.parseBlockList(it) }
            ?: emptyList()
        val version = root.getString("version")
        val setup = root.optJSONObject("setup")
            ?.let { obj ->
                Setup(
                    disableEventLogging = obj.optBoolean("disableEventLogging", false),
                    disableImpressionTracking = obj.optBoolean("disableImpressionTracking", false),
                    sendEventMessages = obj.optBoolean("eventMessages", false),
                    logLevels = (obj.optJSONArray("eventLevels") ?: JSONArray())
                        .let { array ->
                            val levels = mutableSetOf<TraceFlag>()
                            // Each integer in eventLevels becomes a TraceFlag, and collecting them
                            // into a set drops duplicate levels.
                            for (i in 0 until array.length()) {
                                levels.add(TraceFlag.fromInt(array.getInt(i)))
                            }
                            levels.toList()
                        }.toSet()
                )
            } ?: Setup()
        val sampleStatus = root.optBoolean("sampleStatus", false)
        // Without a sampleDenominator, sampling picks about one scan in 1500 whenever sampleStatus
        // is on.
        val sampleDenominator = root.optInt("sampleDenominator", 1500)
        val sdkSection = root.getJSONObject("sdk")
        // Markers parsed before a failure are kept
        val classesAndroid = mutableListOf<MarkerOfSupportedClasses>()
        // Items that are not objects are skipped, and a thrown exception is only logged rather
        // than failing the whole configuration.
        sdkSection.optJSONArray("web-view-markers-android")
            ?.let { array ->
                try {
                    if (array.length() > 0) {
                        (0 until array.length()).forEach { index ->
                            array.optJSONObject(index)?.let { item ->
                                item.optString("v")?.let { version ->
                                    val excluded = item.optJSONArray("e")?.let { JsonParser.parseStringArray(it) } ?: emptyList()
                                    // Absent e or i arrays become empty exclusion and inclusion
                                    // lists.
                                    val included = item.optJSONArray("i")?.let { JsonParser.parseStringArray(it) } ?: emptyList()
                                    classesAndroid.add(MarkerOfSupportedClasses(version, excluded, included))
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    MediaFilterLogger.error("MediaFilterSdk", "Can't parse markers: ${e.message}")
                }
            }
        // A missing or malformed amazon-tam-src yields an empty list, and each entry is trimmed of
        // surrounding whitespace.
        val amazonTam = (if (!sdkSection.has("amazon-tam-src")) {
            emptyList()
        } else {
            try {
                JsonParser.parseStringArray(sdkSection.getJSONArray("amazon-tam-src"))
            } catch (_: JSONException) {
                emptyList()
            }
        }).map { it.trim() }
        // Without a runtime object, the SDK stays off and early detection is disabled. A runtime
        // object that lacks sdk-disable-early-detection instead leaves early detection on.
        val runtime = sdkSection.optJSONObject("runtime")
            ?.let { obj ->
                RuntimeConfig(
                    enabled = obj.optBoolean("sdk-enabled", false),
                    enabledLogging = obj.optBoolean("sdk-enabled-events", false),
                    enabledFiltering = obj.optBoolean("sdk-enabled-filter", false),
                    enabledViewability = obj.optBoolean("sdk-enabled-viewability-tracking", false),
                    enabledPrecache = obj.optBoolean("sdk-enabled-precache-tracking", false),
                    disableEarlyDetection = obj.optBoolean("sdk-disable-early-detection", false)
                )
            } ?: RuntimeConfig(
                enabled = false,
                enabledLogging = false,
                enabledFiltering = false,
                enabledViewability = false,
                enabledPrecache = false,
                disableEarlyDetection = true
            )
        // Runtime switches, Amazon TAM sources and Android markers are grouped into SdkSettings,
        // while the sampling values stay at the top level.
        return ConfigurationRemote(
            version = version,
            hash = hash,
            blacklist = blacklist,
            custom = customRules,
            setup = setup,
            sdk = SdkSettings(
                runtimeConfig = runtime,
                amazonTam = amazonTam,
                classesAndroid = classesAndroid
            ),
            sampleStatus = sampleStatus,
            sampleDenominator = sampleDenominator
        )
    }
}
