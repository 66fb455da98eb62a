/*
 * Turns JSON into the SDK's model types: string lists, block-list entries, block verdicts, the
 * Configuration2 config and JS events. Required keys are read with get*, which throw JSONException
 * when absent, while optional keys use opt* defaults. parseJsEvent catches every exception and
 * returns null, but parseConfig lets errors reach its caller. parseJsEvent relies on
 * parseBlockResult to reduce an event message to one verdict.
 */
package com.mediatrust.mediafilter

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal fun JSONArray.parseStringArray(): ArrayList<String> {
    val list = ArrayList<String>()
    for (i in 0 until length()) {
        val jsonObject = getString(i)
        list.add(jsonObject)
    }
    return list
}

/**
 * Missing "d" or "t" throws. An unmatched "t" code yields EventTypes.UNKNOWN, and a missing or
 * unmatched "a" leaves netVerdict null.
 */
internal fun JSONArray.parseBlockList(): ArrayList<MeasuredEvent> {
    val list = ArrayList<MeasuredEvent>()
    for (i in 0 until length()) {
        val jsonObject = getJSONObject(i)
        list.add(
            MeasuredEvent(
                description = jsonObject.getString("d"),
                eventType =
                    when (jsonObject.getString("t")) {
                        "d" -> EventTypes.DOMAIN
                        "u" -> EventTypes.URL
                        "r" -> EventTypes.REGEX
                        "w" -> EventTypes.WILDCARD
                        else -> EventTypes.UNKNOWN
                    },
                netVerdict =
                    when (jsonObject.optString("a")) {
                        "b" -> NetVerdict.BLOCK
                        "l" -> NetVerdict.LOG
                        else -> null
                    },
            ),
        )
    }
    return list
}

/**
 * Reduces all entries to the strongest verdict, in the order BLOCK, NOTIFY, SAMPLED. For example,
 * statuses ["notified","blocked"] give BLOCK, ["notified","x"] give NOTIFY, and an empty array
 * gives SAMPLED.
 */
internal fun parseBlockResult(resultJson: String): BlockVerdict {
    val jo = JSONObject(resultJson)
    val arr = jo.optJSONArray("bd") ?: JSONArray()
    val results = mutableListOf<BlockVerdict>()
    for (i in 0 until arr.length()) {
        val obj = arr.getJSONObject(i)
        // Any status other than "blocked" or "notified", including an unknown one, counts as
        // SAMPLED.
        val status = obj.getString("a")
        results.add(
            when (status) {
                "blocked" -> BlockVerdict.BLOCK
                "notified" -> BlockVerdict.NOTIFY
                else -> BlockVerdict.SAMPLED
            },
        )
    }
    return when {
        results.contains(BlockVerdict.BLOCK) -> BlockVerdict.BLOCK
        results.contains(BlockVerdict.NOTIFY) -> BlockVerdict.NOTIFY
        else -> BlockVerdict.SAMPLED
    }
}

internal fun Configuration2.Companion.parseConfig(jsonString: String): Configuration2 {
    val root = JSONObject(jsonString)

    return Configuration2(
        debug = root.getBoolean("debug"),
        appHash = root.getString("hash"),
        injectorVersion = root.optString("version", ""),
        enabledFeatures =
            buildSet(10) {
                root.getJSONArray("features").let { featuresJson ->
                    for (i in 0 until featuresJson.length()) {
                        val featureJson = featuresJson.getString(i)
                        // Unknown feature names are logged and skipped, so an unrecognised entry
                        // does not fail the whole config.
                        try {
                            add(Feature2.valueOf(featureJson))
                        } catch (e: Exception) {
                            MediaFilterLogger.logDebug("MediaFilterSdk", "Failed to parse feature from JSON: $featureJson")
                        }
                    }
                }
            },
        supportedClasses = root.getJSONArray("supportedClasses").parseStringArray(),
        amazonTamSources =
            if (root.has("amazon-tam-src")) {
                try {
                    root.getJSONArray("amazon-tam-src").parseStringArray()
                } catch (e: JSONException) {
                    emptyList()
                }
            } else {
                emptyList()
            },
        blockList = root.getJSONArray("blockList").parseBlockList(),
        setup =
            root.getJSONObject("setup").let { setupJson ->
                val eventLevels = setupJson.optJSONArray("eventLevels") ?: JSONArray()
                Setup(
                    disableEventLogging = setupJson.optBoolean("disableEventLogging", false),
                    disableImpressionTracking = setupJson.optBoolean("disableImpressionTracking", false),
                    eventMessages = setupJson.optBoolean("eventMessages", false),
                    eventLevels =
                        buildSet(eventLevels.length()) {
                            for (i in 0 until eventLevels.length()) this.add(EventLevel.fromValue(eventLevels.getInt(i)))
                        },
                )
            },
    )
}

internal fun TmtJsEvent.Companion.parseJsEvent(json: String): TmtJsEvent? {
    return try {
        val root = JSONObject(json)
        val message = root.getString("message")
        val dataset = root.getJSONObject("dataset")
        when (message) {
            "Event Created" -> {
                // Uses eventMessageJson first, then eventMessage, then "". With "",
                // parseBlockResult throws, the catch logs the error and the call returns null.
                val eventMessage = dataset.optString("eventMessageJson", dataset.optString("eventMessage"))
                dataset.optString("endpoint", null)
                EventCreatedJsEvent(
                    verdict = parseBlockResult(eventMessage),
                    eventType = JsEventType.fromString(root.getString("type")),
                    targetMarker = root.getInt("code"),
                    message = message,
                    dataset = root.getJSONObject("dataset"),
                    blockInfoJson = eventMessage,
                )
            }

            else ->
                when {
                    // Other messages that carry either message key become EventMessageJsEvent
                    // without a verdict; the rest become GenericJsEvent.
                    dataset.has("eventMessageJson") || dataset.has("eventMessage") -> {
                        dataset.optString("endpoint", null)
                        EventMessageJsEvent(
                            eventType = JsEventType.fromString(root.getString("type")),
                            targetMarker = root.getInt("code"),
                            message = message,
                            dataset = root.getJSONObject("dataset"),
                            blockInfoJson =
                                dataset.optString("eventMessageJson", dataset.optString("eventMessage")),
                        )
                    }
                    else ->
                        GenericJsEvent(
                            eventType = JsEventType.fromString(root.getString("type")),
                            targetMarker = root.getInt("code"),
                            message = message,
                            dataset = root.getJSONObject("dataset"),
                        )
                }
        }
    } catch (e: Exception) {
        // Malformed JSON, missing required keys or failed verdict parsing all end here with null.
        MediaFilterLogger.logErrorWithException("Can't parse JS event", e)
        null
    }
}

/**
 * The when has no else branch, so a new TmtJsEvent subtype will not compile until this property
 * handles it.
 */
internal val TmtJsEvent.eventPayload: String?
    get() =
        when (this) {
            is EventCreatedJsEvent -> blockInfoJson
            is GenericJsEvent -> null
            is EventMessageJsEvent -> blockInfoJson
        }
