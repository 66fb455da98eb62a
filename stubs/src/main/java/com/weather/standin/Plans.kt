/*
 * Stands for the UPSx profile service's routines and trips (the `upsx` host, beside Accounts.kt):
 * preference/routines/{platform}[/{id}] and preference/trips/{platform}[/{tripID}[/journeys|legs
 * ...]], written from what com.weather.upsx's UpsxApi sends and parses (RoutinePayload, TripPayload,
 * JourneyPayload, LegPayload). Each signed-in account keeps its own routines and trips in memory;
 * the account is the one Accounts.kt finds for the call's cookies, and a call without a signed-in
 * account is refused as Accounts.kt refuses it. Ids and times are given here.
 */
package com.weather.standin

import org.json.JSONArray
import org.json.JSONObject
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID

object Plans {
    private const val PLATFORM = 1

    private val routines = mutableMapOf<String, MutableMap<String, JSONObject>>()
    private val trips = mutableMapOf<String, MutableMap<String, JSONObject>>()

    @Synchronized
    fun answer(call: Call): Reply {
        val cookies = call.headers["cookie"].orEmpty()
        val account = Accounts.handle("GET", "account", emptyMap(), cookies, "")
        if (account.status != 200) return Reply(account.status, account.body.toByteArray())
        val userId = JSONObject(account.body).optString("userID")
        val path = call.path.removePrefix("preference/").split('/')
        val body = call.body.trim()
        return when (path[0]) {
            "routines" -> routines(call.method, path.drop(2), body, userId)
            "trips" -> trips(call.method, path.drop(2), body, userId)
            else -> Reply.notFound(call.path)
        }
    }

    private fun now(): String = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

    private fun ok(json: Any) = Reply(json.toString())
    private fun missing(what: String) = Reply(404, JSONObject().put("messageCode", 404).put("message", "$what not found").toString().toByteArray())

    private fun routines(method: String, rest: List<String>, body: String, userId: String): Reply {
        val mine = routines.getOrPut(userId) { linkedMapOf() }
        val id = rest.firstOrNull()
        return when {
            method == "GET" && id == null -> ok(JSONArray(mine.values))
            method == "POST" && id == null -> {
                val routine = JSONObject(body).put("id", UUID.randomUUID().toString()).put("userID", userId)
                    .put("platform", PLATFORM).put("createdAt", now()).put("updatedAt", now())
                mine[routine.getString("id")] = routine
                ok(routine)
            }
            id == null || id !in mine -> missing("routine")
            method == "GET" -> ok(mine.getValue(id))
            method == "PATCH" -> {
                val routine = mine.getValue(id)
                JSONObject(body).let { change -> change.keys().forEach { if (it !in FIXED) routine.put(it, change.get(it)) } }
                ok(routine.put("updatedAt", now()))
            }
            method == "DELETE" -> { mine.remove(id); Reply(200, ByteArray(0)) }
            else -> missing("call")
        }
    }

    private fun trips(method: String, rest: List<String>, body: String, userId: String): Reply {
        val mine = trips.getOrPut(userId) { linkedMapOf() }
        val tripId = rest.getOrNull(0)
        if (tripId == null) {
            return when (method) {
                "GET" -> ok(JSONArray(mine.values))
                "POST" -> {
                    val request = JSONObject(body)
                    val trip = JSONObject().put("id", UUID.randomUUID().toString()).put("name", request.opt("name"))
                        .put("journeys", withIds(request.optJSONArray("journeys") ?: JSONArray()))
                        .put("platform", PLATFORM).put("userID", userId).put("createdAt", now()).put("updatedAt", now())
                    mine[trip.getString("id")] = trip
                    ok(trip)
                }
                else -> missing("call")
            }
        }
        val trip = mine[tripId] ?: return missing("trip")
        val journeys = trip.getJSONArray("journeys")
        val kind = rest.getOrNull(1)
        val partId = rest.getOrNull(2)
        trip.put("updatedAt", now())
        return when {
            kind == null -> when (method) {
                "GET" -> ok(trip)
                "PUT" -> {
                    val request = JSONObject(body)
                    ok(trip.put("name", request.opt("name")).put("journeys", withIds(request.optJSONArray("journeys") ?: JSONArray())))
                }
                "DELETE" -> { mine.remove(tripId); Reply(200, ByteArray(0)) }
                else -> missing("call")
            }
            kind == "journeys" && partId == null && method == "POST" -> {
                val journey = withIds(JSONArray().put(JSONObject(body))).getJSONObject(0)
                journeys.put(journey)
                ok(journey)
            }
            kind == "journeys" && rest.getOrNull(3) == "legs" && method == "POST" -> {
                val journey = journeys.objects().firstOrNull { it.optString("id") == partId } ?: return missing("journey")
                val leg = JSONObject(body).put("id", UUID.randomUUID().toString())
                journey.getJSONArray("legs").put(leg)
                ok(leg)
            }
            kind == "journeys" -> {
                val index = journeys.objects().indexOfFirst { it.optString("id") == partId }
                if (index < 0) return missing("journey")
                if (method == "DELETE") { journeys.remove(index); return Reply(200, ByteArray(0)) }
                val journey = withIds(JSONArray().put(JSONObject(body).put("id", partId))).getJSONObject(0)
                journeys.put(index, journey)
                ok(journey)
            }
            kind == "legs" -> {
                val journey = journeys.objects().firstOrNull { j -> j.getJSONArray("legs").objects().any { it.optString("id") == partId } }
                    ?: return missing("leg")
                val legs = journey.getJSONArray("legs")
                val index = legs.objects().indexOfFirst { it.optString("id") == partId }
                if (method == "DELETE") { legs.remove(index); return Reply(200, ByteArray(0)) }
                val leg = JSONObject(body).put("id", partId)
                legs.put(index, leg)
                ok(leg)
            }
            else -> missing("call")
        }
    }

    /** The journeys with an id on each journey and leg that has none. */
    private fun withIds(journeys: JSONArray): JSONArray = JSONArray(journeys.objects().map { journey ->
        if (journey.optString("id").isEmpty()) journey.put("id", UUID.randomUUID().toString())
        journey.put("legs", JSONArray((journey.optJSONArray("legs") ?: JSONArray()).objects().map { leg ->
            if (leg.optString("id").isEmpty()) leg.put("id", UUID.randomUUID().toString()) else leg
        }))
    })

    private fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

    private val FIXED = setOf("id", "userID", "platform", "createdAt")
}
