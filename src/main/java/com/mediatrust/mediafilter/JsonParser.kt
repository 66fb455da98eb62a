/*
 * Turns configuration JSON and event JSON sent by the injected web script into SDK model objects
 * using org.json. parseSdkConfig reads required keys with get calls, which throw JSONException
 * when a key is missing or has the wrong type, and reads optional keys with opt defaults.
 * parseWebEvent chooses one of three AuditEvent subtypes from the message and dataset. It folds
 * the per-rule outcomes into one EventOutcome through parseEventOutcome, and returns null on any
 * parse failure. extractEventMessage later reads back the raw event JSON kept by the chosen
 * subtype.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.EventOutcome.BLOCK
import com.mediatrust.mediafilter.EventOutcome.NOTIFY
import com.mediatrust.mediafilter.EventOutcome.SAMPLED
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Preallocates room for length() entries and keeps the array's element order.
 */
private fun JSONArray.parseStringList() =
    buildList(length()) {
        for (i in 0 until length()) {
            add(getString(i))
        }
    }

private fun JSONArray.parseBlockRules(): List<Violation> =
    buildList(capacity = length()) {
        for (i in 0 until length()) {
            val obj = getJSONObject(i)
            // Each rule needs the keys d and t, and a missing one throws and aborts the whole
            // config parse. An unrecognised t code maps to UNKNOWN instead of failing.
            val description = obj.getString("d")
            val type =
                when (obj.getString("t")) {
                    "r" -> RuleType.REGEX
                    "w" -> RuleType.WILDCARD
                    "u" -> RuleType.URL
                    "d" -> RuleType.DOMAIN
                    else -> RuleType.UNKNOWN
                }
            // The action key is optional: when it is absent, optString yields an empty string,
            // which gives a null action, as does any code other than b or l.
            val action =
                when (obj.optString("a")) {
                    "b" -> BlockType.BLOCK
                    "l" -> BlockType.LOG
                    else -> null
                }
            add(Violation(description, type, action))
        }
    }

/**
 * Severity decides the result: any blocked entry wins, then any notified entry, otherwise SAMPLED.
 * For example, entries notified and sampled give NOTIFY, and a missing or empty bd array gives
 * SAMPLED. Any a value other than blocked or notified counts as SAMPLED.
 */
private fun parseEventOutcome(eventJson: String): EventOutcome {
    val outcomes = JSONObject(eventJson).optJSONArray("bd") ?: JSONArray()
    val parsed = buildList(capacity = outcomes.length()) {
        for (i in 0 until outcomes.length()) {
            val eventMessage = outcomes.getJSONObject(i)
            add(
                when (eventMessage.getString("a")) {
                    "blocked" -> BLOCK
                    "notified" -> NOTIFY
                    else -> SAMPLED
                }
            )
        }
    }

    val event =
        when {
            parsed.contains(BLOCK) -> BLOCK
            parsed.contains(NOTIFY) -> NOTIFY
            else -> SAMPLED
        }

    return event
}

fun SdkConfiguration.Companion.parseSdkConfig(jsonString: String): SdkConfiguration {
    val config = JSONObject(jsonString)
    val debug = config.getBoolean("debug")
    val hash = config.getString("hash")
    val version = config.optString("version", "")
    val featuresJson = config.getJSONArray("features")
    // A LinkedHashSet keeps the JSON order and silently drops repeated feature names.
    val features: LinkedHashSet<Feature2> = linkedSetOf()
    val len = featuresJson.length()
    repeat(len) {
        val featureName = featuresJson.getString(it)
        // A name with no matching Feature2 constant is logged and skipped, so unknown names do not
        // abort the parse.
        try {
            val feature = Feature2.valueOf(featureName)
            features += feature
        } catch (e: Exception) {
            logDebug("MediaFilterSdk", "Failed to parse feature from JSON: $featureName")
        }
    }

    val supportedClassesJson = config.getJSONArray("supportedClasses")
    val supportedClasses = supportedClassesJson.parseStringList()

    // amazon-tam-src is optional: a missing key, or a value that cannot be read as an array,
    // yields an empty list instead of an error.
    val amazonTamSrc = if (config.has("amazon-tam-src")) {
        try {
            config.getJSONArray("amazon-tam-src").parseStringList()
        } catch (e: JSONException) {
            emptyList()
        }
    } else {
        emptyList()
    }

    val blockList = config.getJSONArray("blockList").parseBlockRules()

    // The setup object is required, but each flag inside it defaults to false when absent.
    val setup = config.getJSONObject("setup")
    val disableEventLogging = setup.optBoolean("disableEventLogging", false)
    val disableImpressionTracking = setup.optBoolean("disableImpressionTracking", false)
    val eventMessages = setup.optBoolean("eventMessages", false)

    val eventLevelValues = setup.optJSONArray("eventLevels") ?: JSONArray()
    val eventLevels: LinkedHashSet<DebugFlag> = linkedSetOf()
    // Each entry must be an integer, and the set drops repeated results from DebugFlag.fromId.
    repeat(eventLevelValues.length()) {
        eventLevels += DebugFlag.fromId(eventLevelValues.getInt(it))
    }

    return SdkConfiguration(
        debug = debug,
        hash = hash,
        setup = SdkSetup(
            disableEventLogging = disableEventLogging,
            disableImpressionTracking = disableImpressionTracking,
            eventMessages = eventMessages,
            eventLevels = eventLevels
        ),
        features = features,
        supportedClasses = supportedClasses,
        version = version,
        blockList = blockList,
        amazonTamSrc = amazonTamSrc,
    )
}

/**
 * The message Event Created gives a ViolationEvent with a folded outcome. Otherwise, a dataset
 * holding eventMessageJson or eventMessage gives a JsonDataEvent, and anything else gives an
 * InvalidDataEvent. A missing type, code, message or dataset throws inside the try, which logs it
 * and returns null.
 */
internal fun AuditEvent.Companion.parseWebEvent(json: String): AuditEvent? {
    return try {
        val result = JSONObject(json)
        val message = result.getString("message")
        val datasetRoot = result.getJSONObject("dataset")

        return if (message == "Event Created") {
            // eventMessageJson takes precedence over eventMessage. If neither key exists the
            // string is empty, JSONObject rejects it in parseEventOutcome, and the whole call
            // returns null.
            val eventJson = datasetRoot.optString("eventMessageJson", datasetRoot.optString("eventMessage"))
            val outcome = parseEventOutcome(eventJson)
            ViolationEvent(
                type = result.getString("type").findByValue(),
                code = result.getInt("code"),
                outcome = outcome,
                message = message,
                data = result.getJSONObject("dataset"),
                endpoint = datasetRoot.optString("endpoint", null),
                eventMessageJson = eventJson
            )
        } else if (datasetRoot.has("eventMessageJson") || datasetRoot.has("eventMessage")) {
            JsonDataEvent(
                type = result.getString("type").findByValue(),
                code = result.getInt("code"),
                message = message,
                data = result.getJSONObject("dataset"),
                endpoint = datasetRoot.optString("endpoint", null),
                json = datasetRoot.optString("eventMessageJson", datasetRoot.optString("eventMessage")),
            )
        } else {
            InvalidDataEvent(
                type = result.getString("type").findByValue(),
                code = result.getInt("code"),
                message = message,
                data = result.getJSONObject("dataset"),
            )
        }
    } catch (e: Exception) {
        logErrorWithException("Can't parse JS event", e)
        null
    }
}

/**
 * The when has no else branch, so it must name every AuditEvent subtype. InvalidDataEvent carries
 * no event message and yields null.
 */
internal fun AuditEvent.extractEventMessage(): String? {
    val result =
        when (this) {
            is InvalidDataEvent -> null
            is ViolationEvent -> eventMessageJson
            is JsonDataEvent -> json
        }

    return result
}
