/*
 * Stands in for the app's servers (the SDUI page host, the static assets and translations host and
 * the Sun weather-data API) during the start command and tests: one HTTP server on 127.0.0.1 on a
 * free port (JDK com.sun.net.httpserver), routed by path. It speaks JSON only and reads the pages and
 * assets in src/main/resources/standin/. DiagnosticsProvider points the app's hosts at it.
 */
package com.weather.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/** One request as the stand-in sees it: method, path without the leading '/', decoded query, body, headers (names in lower case). */
data class Call(val method: String, val path: String, val query: Map<String, String>, val body: String, val headers: Map<String, List<String>> = emptyMap())

/** An answer: status, content type, body and any further headers (e.g. Set-Cookie). */
class Reply(val status: Int, val body: ByteArray, val contentType: String = "application/json; charset=utf-8", val headers: List<Pair<String, String>> = emptyList()) {
    constructor(json: String) : this(200, json.toByteArray())

    companion object {
        fun notFound(what: String) = Reply(404, """{"error":"not found: $what"}""".toByteArray())
    }
}

object StandIn {
    /**
     * The routes, matched in order: a path prefix (no leading '/') and the code that answers it.
     * Add a line here for another host's paths.
     */
    private val routes: List<Pair<String, (Call) -> Reply>> = listOf(
        "api/v1/sdui/view_data" to Pages::viewData,
        "api/v1/sdui/ui" to Pages::ui,
        "api/v1/sdui" to Pages::page,
        // The privacy web pages on the trust host (Trust.kt).
        "api/v1/privacy-settings" to Trust::page,
        "api/v1/privacy-policy" to Trust::page,
        "api/v1/data-purposes" to Trust::page,
        "api/v1/dsr" to Trust::page,
        "translations-v2/" to StaticAssets::translations,
        "twc-flagship/" to StaticAssets::asset,
        "v3/" to SunApi::answer,
        "api/v2/mew/metrics" to DataPlan::plan,
        "api/v2/mew/ads/config" to Ads::config,
        "api/v2/mew/privacy/" to Privacy::answer,
        // The UPSx profile service (Accounts.kt); "preference" stays last, after any longer preference/... path.
        "app/login" to Accounts::answer,
        "login" to Accounts::answer,
        "logout" to Accounts::answer,
        "register" to Accounts::answer,
        "refresh" to Accounts::answer,
        "account" to Accounts::answer,
        "password/" to Accounts::answer,
        "reauth/" to Accounts::answer,
        "consent" to Accounts::answer,
        "subscription/" to Accounts::answer,
        // The UPSx service's routines and trips (Plans.kt), before the other preference paths.
        "preference/routines/" to Plans::answer,
        "preference/trips/" to Plans::answer,
        "preference" to Accounts::answer,
        // The flight data API that travel calls (Flights.kt).
        "aeroapi/" to Flights::answer,
        "news/" to MediaData::articlePage,
        "media/" to MediaData::media,
        // The in-app purchases backend (Entitlements.kt).
        "v1/subscribers/" to Entitlements::answer,
        // The support service on the supportExternalReference host (Support.kt).
        "api/v1/cfm" to Support::reference,
        "support/" to Support::page,
    )

    @Volatile private var server: HttpServer? = null

    /** Starts the server once per process and returns its base URL, "http://127.0.0.1:PORT/". */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also {
            it.createContext("/") { exchange -> handle(exchange) }
            it.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "standin").apply { isDaemon = true } }
            it.start()
            server = it
        }
        return "http://127.0.0.1:${running.address.port}/"
    }

    /** Answers one call without a socket (the same routes). */
    fun answer(call: Call): Reply {
        val route = routes.firstOrNull { call.path.startsWith(it.first) } ?: return Reply.notFound(call.path)
        // -Dstandin.fail='a;b': calls whose path (other than a translations namespace) holds a, or whose body names the page key
        // or view data b, answer a server error.
        System.getProperty("standin.fail")?.split(';')?.filter { it.isNotBlank() }?.firstOrNull { (call.path.contains(it) && !call.path.startsWith("translations-v2/")) || listOf("pageKey", "name").any { k -> call.body.contains("\"$k\":${jsonString(it)}") } }
            ?.let { return Reply(500, """{"error":"standin.fail: $it"}""".toByteArray()) }
        return try {
            route.second(call)
        } catch (e: Exception) {
            System.err.println("standin: ${call.method} ${call.path}: $e")
            e.printStackTrace()
            Reply(500, """{"error":${jsonString(e.toString())}}""".toByteArray())
        }
    }

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            val uri = exchange.requestURI
            val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.toList() }
            val call = Call(exchange.requestMethod, uri.rawPath.removePrefix("/"), query, body, headers)
            val reply = answer(call)
            if (System.getProperty("standin.log") != null) println("standin: ${call.method} ${uri} -> ${reply.status}")
            exchange.responseHeaders.add("Content-Type", reply.contentType)
            reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
            if (reply.body.isNotEmpty()) exchange.responseBody.write(reply.body)
        }
    }
}
