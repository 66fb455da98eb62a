/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the static assets host and the
 * translations host. Files under {initialPath}/android/v4/ (config.json, sources.json, the features
 * it names, animations/) come from resources standin/assets/android/v4/; the keys file
 * `secrets{appType}` is the stand-in's own keys (which SunApi and the other stand-in hosts accept),
 * written in the form KeysDecoder reads (JSON, XOR-ed with the repeating salt); translations-v2/
 * {locale}/{namespace} answers {"key": "text"} from standin/translations/{namespace}.json.
 */
package com.weather.standin

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

object StaticAssets {
    /** The stand-in's own keys. */
    const val SUN_KEY = "standin-sun-key"
    const val KEY = "standin-key"

    /** The salt of the keys file's form (KeysDecoder). */
    private val SALT = "logo-optimized.png".toByteArray()

    fun keysJson(): JsonObject = buildJsonObject {
        putJsonObject("sun") { putJsonObject("default") { put("apiKey", SUN_KEY); put("rasterSet", "standin") } }
        for (name in listOf("mew", "mapbox", "revenueCat", "newRelic", "appsflyer", "flightAware", "flightExtraction")) {
            putJsonObject(name) { putJsonObject("default") { put("apiKey", KEY) } }
        }
        putJsonObject("upsx") { putJsonObject("default") { put("id", KEY) } }
        putJsonObject("comscore") { putJsonObject("default") { put("id", KEY) } }
    }

    fun keysFile(): ByteArray = keysJson().toString().toByteArray().mapIndexed { i, b -> (b.toInt() xor SALT[i % SALT.size].toInt()).toByte() }.toByteArray()

    /** GET {initialPath}/android/v4/... */
    fun asset(call: Call): Reply {
        val path = call.path.substringAfter("/android/v4/", "")
        if (path.startsWith("secrets")) return Reply(200, keysFile(), "application/octet-stream")
        val text = resource("assets/android/v4/$path") ?: return Reply.notFound(call.path)
        return Reply(200, text.toByteArray(), if (path.endsWith(".json")) "application/json; charset=utf-8" else "application/octet-stream")
    }

    /** GET translations-v2/{locale}/{namespace} */
    fun translations(call: Call): Reply {
        val namespace = call.path.substringAfterLast('/').removeSuffix(".json")
        val text = resource("translations/$namespace.json") ?: "{}"
        return Reply(text)
    }
}
