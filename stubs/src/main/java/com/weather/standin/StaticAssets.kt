/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the static assets host and the
 * translations host. Files under {initialPath}/android/v4/ (config.json, sources.json, the features
 * it names, animations/) come from resources standin/assets/android/v4/; the keys file
 * `secrets{appType}` is the stand-in's own keys (which SunApi and the other stand-in hosts accept),
 * written in the form KeysDecoder reads (JSON, XOR-ed with the repeating salt); sources.json is
 * made here: it names every feature file under standin/assets/android/v4/features/ (add a file
 * there, {"features": [...]}, to serve a feature) and the translation namespaces. "{{standin}}" in a
 * served file is the stand-in's base URL (a page the features name on the stand-in's hosts).
 * translations-v2/{locale}/{namespace} answers {"Namespace:key": "text"} for every key of that
 * namespace in standin/translations/keys.txt or in a page file: the text from
 * standin/translations/{namespace}.json when it has one, else a placeholder made from the key's
 * name ("welcomeTitle" -> "Welcome title").
 */
package com.weather.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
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
        putJsonObject("upsx") { putJsonObject("default") { put("id", KEY); put("googleServerId", KEY) } }
        putJsonObject("comscore") { putJsonObject("default") { put("id", KEY) } }
        putJsonObject("amplitudeExperiments") { putJsonObject("default") { put("apiKey", KEY); put("deploymentKey", KEY) } }
    }

    fun keysFile(): ByteArray = keysJson().toString().toByteArray().mapIndexed { i, b -> (b.toInt() xor SALT[i % SALT.size].toInt()).toByte() }.toByteArray()

    /** GET {initialPath}/android/v4/... */
    fun asset(call: Call): Reply {
        val path = call.path.substringAfter("/android/v4/", "")
        if (path.startsWith("secrets")) return Reply(200, keysFile(), "application/octet-stream")
        if (path == "sources.json") return Reply(sources().toString())
        val text = resource("assets/android/v4/$path")?.replace("{{standin}}", StandIn.start()) ?: return Reply.notFound(call.path)
        return Reply(200, text.toByteArray(), if (path.endsWith(".json")) "application/json; charset=utf-8" else "application/octet-stream")
    }

    /** A feature entry in the form the app's feature decoder reads. */
    fun feature(type: String, id: String, config: JsonObject) = buildJsonObject {
        put("featureType", type); put("description", JsonNull); put("minVersion", JsonNull); put("maxVersion", JsonNull)
        put("enabled", true); put("id", id); put("name", id); put("rules", JsonNull)
        put("configs", JsonArray(listOf(buildJsonObject { put("id", "$id-config"); put("config", config) })))
    }

    fun sources() = buildJsonObject {
        put("features", JsonArray(listOf(
            feature("featureSources", "standin-sources", buildJsonObject {
                put("sources", JsonArray(resourceNames("assets/android/v4/features").map { JsonPrimitive("/android/v4/features/$it") }))
            }),
            feature("translationsNamespaces", "standin-namespaces", buildJsonObject {
                put("namespaces", JsonArray(translationKeys().map { it.substringBefore(':') }.distinct().map(::JsonPrimitive)))
            }),
            feature("supportedLanguages", "standin-languages", buildJsonObject { put("defaultLanguage", "en-US") }),
        )))
    }

    /** Every translation key: keys.txt and the "Namespace:key" strings of the page files. */
    fun translationKeys(): Set<String> {
        val listed = resource("translations/keys.txt").orEmpty().lines().map { it.trim() }.filter { it.contains(':') }
        val inPages = resourceNames("pages").flatMap { name ->
            KEY_PATTERN.findAll(resource("pages/$name").orEmpty()).map { it.groupValues[1] }.toList()
        }
        return (listed + inPages).toSortedSet()
    }

    private val KEY_PATTERN = Regex("\"([A-Z][A-Za-z]+:[a-z][A-Za-z0-9_]*)\"")

    /** The placeholder text of a key, from its name: "welcomeTitle" -> "Welcome title". */
    fun placeholder(key: String): String {
        val words = key.substringAfter(':').replace('_', ' ').replace(Regex("(?<=[a-z0-9])(?=[A-Z])"), " ").lowercase().trim()
        return words.replaceFirstChar { it.uppercase() }
    }

    /** GET translations-v2/{locale}/{namespace} */
    fun translations(call: Call): Reply {
        val namespace = call.path.substringAfterLast('/').removeSuffix(".json")
        val texts = resource("translations/$namespace.json")?.let { json.parseToJsonElement(it).jsonObject }.orEmpty()
        val answer = buildJsonObject {
            translationKeys().filter { it.substringBefore(':') == namespace }.forEach { put(it, placeholder(it)) }
            texts.forEach { (k, v) -> put(if (k.contains(':')) k else "$namespace:$k", v) }
        }
        return Reply(answer.toString())
    }
}
