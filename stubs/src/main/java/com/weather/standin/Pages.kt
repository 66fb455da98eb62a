/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the SDUI page host. It answers
 * POST api/v1/sdui (the context params) with {"ui": node, "data": {"viewData": {...}}}, GET
 * api/v1/sdui/ui (the same params as a query) with the same, and POST api/v1/sdui/view_data
 * ({"name","params"}) with {"key","response"}, composing each page from the page catalogue in
 * resources standin/pages/ and computing its view data from the request.
 *
 * HOW TO ADD A PAGE
 *   Put one JSON file in stubs/src/main/resources/standin/pages/, named after the page key with
 *   every run of characters other than letters and digits replaced by '_' (fileName() below):
 *   "Onboarding Welcome Page | V2" -> Onboarding_Welcome_Page_V2.json. A key "X | Vn" with no
 *   file of its own falls back to the file of "X". The file holds:
 *     {
 *       "ui": { "_type": "...", ... },            // the node tree, in the node types the app decodes
 *                                                 // (codegen/SduiNodeDefinition*.kt) and Render draws
 *       "viewData": {                             // optional: the view data that nodes name
 *         "CurrentObservations": {                // view data name (ViewDataInstanceKey.key)
 *           "cc1": { "kind": "currentObservations", "params": { ... } }
 *         }
 *       }
 *     }
 *   A node names an instance with "_viewData": {"CurrentObservations": {"default": "cc1"}}.
 *   "kind" may be left out: it then defaults to the view data name ("CurrentObservations").
 *   Strings in "ui" may hold {{param}} placeholders, filled from the request's context params.
 *
 * HOW TO ADD A VIEW-DATA KIND
 *   Write `fun myKind(place: Place, params: JsonObject): JsonElement` in a Kotlin file of your
 *   area in com.weather.standin (WeatherData.kt, TravelData.kt, ...), computing the "response"
 *   from the place (geocode, units, locale, local date and hour) and params (the page file's
 *   params over the request's context params), and add one line `"myKind" to ::myKind` to
 *   ViewDataKinds.kinds. The same kind answers POST api/v1/sdui/view_data when its name is the
 *   kind's name.
 */
package com.weather.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

object Pages {

    /** The page key of each page asked of the host, in order ("" for a request with none). */
    val asked: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** The catalogue file name of a page key. */
    fun fileName(pageKey: String): String = pageKey.replace(Regex("[^A-Za-z0-9]+"), "_").trim('_') + ".json"

    /** The page file of a key, or of the key without its " | Vn" suffix. */
    fun pageFile(pageKey: String): JsonObject? {
        val text = resource("pages/${fileName(pageKey)}")
            ?: resource("pages/${fileName(pageKey.replace(Regex("\\s*\\|\\s*V\\d+\\s*$"), ""))}")
            ?: return null
        return json.parseToJsonElement(text).jsonObject
    }

    fun page(call: Call): Reply = compose(json.parseToJsonElement(call.body.ifEmpty { "{}" }).jsonObject)

    fun ui(call: Call): Reply = compose(JsonObject(call.query.mapValues { JsonPrimitive(it.value) }))

    private fun compose(params: JsonObject): Reply {
        val pageKey = params.str("pageKey").also { asked += it.orEmpty() } ?: return Reply.notFound("no pageKey")
        val file = pageFile(pageKey) ?: return Reply.notFound("page $pageKey").also { System.err.println("standin: no page file ${fileName(pageKey)} for '$pageKey'") }
        val place = Place.of(params)
        val empty = mutableSetOf<Pair<String, String>>()
        val viewData = buildJsonObject {
            (file["viewData"] as? JsonObject)?.forEach { (name, instances) ->
                put(name, JsonArray(instances.jsonObject.map { (key, spec) ->
                    val s = spec as? JsonObject ?: JsonObject(emptyMap())
                    val kind = s.str("kind") ?: name
                    val merged = JsonObject(params + ((s["params"] as? JsonObject) ?: emptyMap()))
                    val response = ViewDataKinds.compute(kind, place, merged)
                    if (s.str("required") == "true" && (response as? JsonArray)?.isEmpty() == true) empty += name to key
                    buildJsonObject {
                        put("key", key)
                        put("response", response)
                    }
                }))
            }
        }
        val ui = fill(without(file["ui"] ?: JsonObject(emptyMap()), empty), params)
        val answer = buildJsonObject {
            put("ui", ui)
            put("data", buildJsonObject {
                put("viewData", viewData)
                put("contextParams", params)
            })
        }
        return Reply(answer.toString())
    }

    fun viewData(call: Call): Reply {
        val body = json.parseToJsonElement(call.body.ifEmpty { "{}" }).jsonObject
        val name = body.str("name") ?: return Reply.notFound("no name")
        val params = (body["params"] as? JsonObject) ?: JsonObject(emptyMap())
        val place = Place.of(params)
        // A place off the globe (latitude beyond 90°, longitude beyond 180°) is refused, as a bad geocode.
        if (place.lat !in -90.0..90.0 || place.lng !in -180.0..180.0) return Reply(400, """{"error":"invalid geocode ${place.geocode}"}""".toByteArray())
        val answer = buildJsonObject {
            put("key", name)
            put("response", ViewDataKinds.compute(name, place, params))
        }
        return Reply(answer.toString())
    }

    /** The tree less the nodes whose "_viewData" names one of [instances] (view data name to key). */
    private fun without(node: JsonElement, instances: Set<Pair<String, String>>): JsonElement = when {
        instances.isEmpty() -> node
        node is JsonObject -> JsonObject(node.mapValues { without(it.value, instances) })
        node is JsonArray -> JsonArray(node.filterNot { item ->
            (item as? JsonObject)?.get("_viewData")?.let { it as? JsonObject }?.any { (name, keys) ->
                (keys as? JsonObject)?.values?.any { (name to it.strOrNull()) in instances } == true
            } == true
        }.map { without(it, instances) })
        else -> node
    }

    /** Fills {{param}} placeholders in every string of the tree. */
    private fun fill(node: JsonElement, params: JsonObject): JsonElement = when (node) {
        is JsonObject -> JsonObject(node.mapValues { fill(it.value, params) })
        is JsonArray -> JsonArray(node.map { fill(it, params) })
        is JsonPrimitive -> if (node.isString && node.content.contains("{{")) {
            JsonPrimitive(Regex("\\{\\{(\\w+)}}").replace(node.content) { params.str(it.groupValues[1]).orEmpty() })
        } else node
        else -> node
    }
}
