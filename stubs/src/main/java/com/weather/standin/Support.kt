/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the support service on the
 * supportExternalReference host. POST api/v1/cfm with {"reference","metaData":[{"key","value"}]}
 * (what the app's support request sends before it opens the support form) files the reference and
 * its details and answers {"message","id"}, the id a UUID made from the request; a body without a
 * reference is refused (400). GET support/request?cm_external_ref={id}&language={tag}, the form the
 * app's web view opens with that id, is a plain HTML page naming the filed reference and details, in
 * the asked language's tag; an id not filed gets a page that says so (404).
 */
package com.weather.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object Support {
    /** The filed requests: id -> reference, then the details the page shows. */
    private val filed = ConcurrentHashMap<String, List<Pair<String, String>>>()
    private val SHOWN = listOf("Registration_Status", "Platform", "Consumer_User_Device", "Consumer_App_Version", "Last_Viewed_Location")

    /** POST api/v1/cfm */
    fun reference(call: Call): Reply {
        val body = runCatching { json.parseToJsonElement(call.body).jsonObject }.getOrNull()
        val reference = body?.str("reference")
        if (call.method != "POST" || reference == null) return Reply(400, """{"message":"a reference is required","id":null}""".toByteArray())
        val details = (body?.get("metaData") as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
            .mapNotNull { item -> item.str("key")?.let { it to item.str("value").orEmpty() } }.toMap()
        val id = UUID.nameUUIDFromBytes(call.body.toByteArray()).toString()
        filed[id] = listOf("Reference" to reference) + SHOWN.mapNotNull { key -> details[key]?.let { key.replace('_', ' ') to it } }
        return Reply("""{"message":"created","id":"$id"}""")
    }

    /** GET support/request?cm_external_ref&language */
    fun page(call: Call): Reply {
        if (call.path != "support/request") return Reply.notFound(call.path)
        val id = call.query["cm_external_ref"].orEmpty()
        val request = filed[id]
        val html = buildString {
            append("<!DOCTYPE html><html lang=\"").append(escapeHtml(call.query["language"].orEmpty().ifEmpty { "en" }))
            append("\"><head><meta charset=\"utf-8\"><title>Contact support</title></head><body><h1>Contact support</h1>")
            if (request == null) append("<p>No support request ").append(escapeHtml(id)).append(".</p>")
            else request.forEach { (k, v) -> append("<p>").append(k).append(": ").append(escapeHtml(v)).append("</p>") }
            append("</body></html>")
        }
        return Reply(if (request == null) 404 else 200, html.toByteArray(), "text/html; charset=utf-8")
    }
}
