/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the in-app purchases backend that the
 * purchases SDK asks for a customer's entitlements (GET v1/subscribers/{appUserId}, the SDK's
 * "Authorization: Bearer {key}" from the keys file; the start host gives the SDK the stand-in as its
 * base URL). It answers unpaid, in the shape the SDK's customer info reader takes: the asking user,
 * first seen and asked at the request's time, no entitlements, subscriptions or other purchases.
 * The stand-in's own key alone is accepted; other purchases paths are not served.
 */
package com.weather.standin

import java.net.URLDecoder
import java.time.Instant
import java.time.temporal.ChronoUnit

object Entitlements {
    fun answer(call: Call): Reply {
        if (call.headers["authorization"]?.firstOrNull() != "Bearer ${StaticAssets.KEY}") return Reply(401, """{"code":7225,"message":"Invalid API Key."}""".toByteArray())
        val user = URLDecoder.decode(call.path.removePrefix("v1/subscribers/"), "UTF-8")
        if (call.method != "GET" || user.isEmpty() || '/' in user) return Reply.notFound(call.path)
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        return Reply(
            """{"request_date":"$now","request_date_ms":${now.toEpochMilli()},"subscriber":{"original_app_user_id":${jsonString(user)},""" +
                """"first_seen":"$now","original_purchase_date":null,"original_application_version":null,"management_url":null,""" +
                """"entitlements":{},"subscriptions":{},"non_subscriptions":{},"other_purchases":{}}}""",
        )
    }
}
