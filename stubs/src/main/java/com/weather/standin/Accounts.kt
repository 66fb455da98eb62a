/*
 * Stands for the UPSx profile service (the `upsx` host): a plain sign-in service, written from what
 * com.weather.upsx's UpsxApi sends and parses. Accounts are registered, signed in and changed in
 * memory; the tokens it issues travel as the cookies id_token, access_token and refresh_token (and
 * twc_registered for a signed-in account), each with an Expires attribute, and are checked on every
 * call that needs a session. Preferences, consents and alert subscriptions are kept per account, or
 * per device (endpoint id) before sign-in. Errors carry the body {"messageCode","message"} that
 * MainApiFailureConverter reads.
 */
package com.weather.standin

import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object Accounts {

    /** An answer of this service: status, JSON body (may be empty) and the cookies it sets. */
    class Answer(val status: Int, val body: String = "", val cookies: List<String> = emptyList())

    /** The stand-in's route: the call's Cookie headers in, the Set-Cookie headers out. */
    fun answer(call: Call): Reply {
        val answer = handle(call.method, call.path, call.query, call.headers["cookie"].orEmpty(), call.body)
        return Reply(answer.status, answer.body.toByteArray(), headers = answer.cookies.map { "Set-Cookie" to it })
    }

    private class Account(
        val userId: String,
        val email: String,
        var password: String,
        var firstName: String,
        var gender: String?,
        var birthYear: String? = null,
    )

    /** One signed-in device: the endpoint it signed in from and, once signed in, its account. */
    private class Session(val endpointId: String, val account: Account?)

    private const val SHORT_LIFE_MS = 60 * 60 * 1000L
    private const val REFRESH_LIFE_MS = 30L * 24 * 60 * 60 * 1000L

    private val accounts = mutableMapOf<String, Account>()
    private val tokens = mutableMapOf<String, Session>()
    private val passwordResets = mutableListOf<String>()
    private val preferences = mutableMapOf<String, JSONObject>()
    private val consents = mutableMapOf<String, MutableMap<String, JSONObject>>()
    private val subscriptions = mutableMapOf<String, MutableList<JSONObject>>()
    private val subscriptionPrefs = mutableMapOf<String, JSONObject>()
    private var nextSubscription = 1

    @Synchronized
    fun handle(method: String, path: String, query: Map<String, String>, cookieHeaders: List<String>, body: String): Answer {
        val session = sessionOf(cookieHeaders, "access_token")
        val json = body.takeIf { it.isNotBlank() && it.trimStart().startsWith("{") }?.let(::JSONObject) ?: JSONObject()
        return when ("$method $path") {
            "POST app/login" -> signIn(json.getString("endpointId"), null)
            "GET refresh" -> sessionOf(cookieHeaders, "refresh_token")
                ?.let { signIn(it.endpointId, it.account) } ?: error(400, 400, "invalid refresh token")
            "POST register" -> register(json)
            "POST login" -> login(json)
            "POST logout" -> session?.let { s -> tokens.values.removeAll { it === s }; Answer(200) } ?: unauthorized()
            "GET account" -> session?.account?.let { Answer(200, demographics(it).toString()) } ?: unauthorized()
            "PUT account" -> session?.account?.let { saveDemographics(it, json) } ?: unauthorized()
            "PUT password/change" -> session?.account?.let { changePassword(it, json) } ?: unauthorized()
            "PUT reauth/password" -> session?.account?.let {
                if (it.password == json.optString("password")) signIn(session.endpointId, it)
                else error(401, 1205, "invalid password")
            } ?: unauthorized()
            "POST password/forgotten" -> {
                passwordResets += json.optString("email").trim().lowercase()
                if (accounts.containsKey(passwordResets.last())) Answer(200) else error(404, 938, "account does not exist")
            }
            "GET preference" -> session?.let { s -> preferences[owner(s)]?.let { Answer(200, it.toString()) } ?: Answer(204) }
                ?: unauthorized()
            "PUT preference" -> session?.let { preferences[owner(it)] = json; Answer(200) } ?: unauthorized()
            "GET consent", "GET consent/user" -> session?.let { s ->
                Answer(200, JSONArray(consents[consentOwner(s, path)]?.values.orEmpty()).toString())
            } ?: unauthorized()
            "PUT consent", "PUT consent/user" -> session?.let { s ->
                consents.getOrPut(consentOwner(s, path)) { mutableMapOf() }[json.optString("purpose")] = json
                Answer(200)
            } ?: unauthorized()
            "GET subscription/find" -> session?.let {
                Answer(200, JSONArray(subscriptions[query["endpointID"].orEmpty()].orEmpty()).toString())
            } ?: unauthorized()
            "POST subscription/create" -> session?.let { Answer(200, subscribe(json).toString()) } ?: unauthorized()
            "PUT subscription/create" -> session?.let {
                val requests = JSONArray(body)
                val results = JSONArray()
                for (i in 0 until requests.length()) {
                    val request = requests.getJSONObject(i)
                    results.put(
                        JSONObject()
                            .put("HttpStatus", JSONObject().put("Code", 200).put("Err", ""))
                            .put("CreateRequest", request)
                            .put("CreateResponse", subscribe(request)),
                    )
                }
                Answer(200, results.toString())
            } ?: unauthorized()
            "PATCH subscription/update" -> session?.let { updateSubscription(json) } ?: unauthorized()
            "DELETE subscription/delete" -> session?.let {
                val ids = query["subids"].orEmpty().split(",").map { it.trim() }.toSet()
                subscriptions.values.forEach { list -> list.removeAll { it.optString("ID") in ids } }
                Answer(200)
            } ?: unauthorized()
            "PATCH subscription/updateall" -> session?.let {
                val endpointId = json.optString("EndpointID")
                subscriptionPrefs[endpointId] = json
                subscriptions[endpointId].orEmpty().forEach { sub ->
                    sub.put("Units", json.optInt("Units")).put("Culture", json.optString("Culture"))
                }
                Answer(200)
            } ?: unauthorized()
            "PATCH subscription/address" -> session?.let {
                subscriptions[json.optString("EndpointID")].orEmpty().forEach { it.put("Address", json.optString("Address")) }
                Answer(200)
            } ?: unauthorized()
            "PATCH subscription/location" -> session?.let {
                val latLon = json.optString("LatLon").split(",").mapNotNull { it.trim().toDoubleOrNull() }
                if (latLon.size == 2) {
                    subscriptions[json.optString("EndpointID")].orEmpty()
                        .filter { it.optJSONObject("Target")?.optBoolean("IsFollowMe") == true }
                        .forEach { it.put("Target", target(true, latLon[0], latLon[1])) }
                }
                Answer(200)
            } ?: unauthorized()
            else -> error(404, 404, "no such call: $method $path")
        }
    }

    /** A device's data before sign-in, an account's after. */
    private fun owner(session: Session): String = session.account?.userId ?: "endpoint:${session.endpointId}"

    private fun consentOwner(session: Session, path: String): String =
        if (path == "consent/user") owner(session) else "endpoint:${session.endpointId}"

    private fun register(json: JSONObject): Answer {
        val email = json.optString("email").trim()
        val password = json.optString("password")
        if (email.isEmpty() || password.isEmpty()) {
            return error(400, 400, "a required field in the body of the request is blank")
        }
        if ('@' !in email) return error(400, 1038, "invalid email")
        if (accounts.containsKey(email.lowercase())) return error(400, 936, "email is not unique")
        val account = Account(
            userId = UUID.nameUUIDFromBytes(email.lowercase().toByteArray()).toString(),
            email = email,
            password = password,
            firstName = json.optString("firstName").takeUnless { json.isNull("firstName") }.orEmpty(),
            gender = json.optString("gender").ifEmpty { null },
        )
        accounts[email.lowercase()] = account
        return signIn(json.optString("endpointId"), account)
    }

    private fun login(json: JSONObject): Answer {
        val account = accounts[json.optString("email").trim().lowercase()]
            ?: return error(401, 966, "invalid email and password combination")
        if (account.password != json.optString("password")) {
            return error(401, 966, "invalid email and password combination")
        }
        return signIn(json.optString("endpointId"), account)
    }

    private fun changePassword(account: Account, json: JSONObject): Answer {
        val old = json.optString("old_password")
        val new = json.optString("new_password")
        if (old != account.password) return error(400, 967, "invalid current password")
        if (new.isEmpty()) return error(400, 400, "a required field in the body of the request is blank")
        account.password = new
        return Answer(200)
    }

    private fun demographics(account: Account): JSONObject =
        JSONObject()
            .put("userID", account.userId)
            .put("email", account.email)
            .put("firstName", account.firstName)
            .put("gender", account.gender ?: JSONObject.NULL)
            .put("birthYear", account.birthYear ?: JSONObject.NULL)

    private fun saveDemographics(account: Account, json: JSONObject): Answer {
        if (json.has("firstName") && !json.isNull("firstName")) account.firstName = json.getString("firstName")
        account.gender = json.optString("gender").takeUnless { json.isNull("gender") }?.ifEmpty { null }
        account.birthYear = json.optString("birthYear").takeUnless { json.isNull("birthYear") }?.ifEmpty { null }
        return Answer(200)
    }

    private fun subscribe(request: JSONObject): JSONObject {
        val latLon = request.optJSONObject("Target")?.optString("LatLon").orEmpty()
            .split(",").mapNotNull { it.trim().toDoubleOrNull() }
        val sub = JSONObject()
            .put("ID", "sub-${nextSubscription++}")
            .put("Address", request.optString("Address"))
            .put("Type", request.optInt("Type"))
            .put("ApplicationID", request.optString("ApplicationID"))
            .put("Culture", request.optString("Culture"))
            .put("EndpointID", request.optString("EndpointID"))
            .put("Units", request.optInt("Units"))
            .put("Schedule", request.optJSONObject("Schedule") ?: JSONObject())
        // An alert for no place (breaking news) is kept at 0,0, where the app looks for it.
        if (latLon.size == 2) {
            sub.put("Target", target(request.getJSONObject("Target").optBoolean("IsFollowMe"), latLon[0], latLon[1]))
        } else {
            sub.put("Target", target(false, 0.0, 0.0))
        }
        subscriptions.getOrPut(request.optString("EndpointID")) { mutableListOf() } += sub
        return sub
    }

    private fun target(followMe: Boolean, lat: Double, lng: Double): JSONObject =
        JSONObject().put("IsFollowMe", followMe)
            .put("LocationInfo", JSONObject().put("Latitude", lat).put("Longitude", lng))

    private fun updateSubscription(json: JSONObject): Answer {
        val sub = subscriptions.values.flatten().firstOrNull { it.optString("ID") == json.optString("id") }
            ?: return error(404, 404, "no such subscription")
        sub.put("Units", json.optInt("Units")).put("Culture", json.optString("Culture"))
        json.optJSONObject("Schedule")?.let { sub.put("Schedule", it) }
        sub.optJSONObject("Target")?.put("IsFollowMe", json.optBoolean("IsFollowMe"))
        return Answer(200)
    }

    /** Issues a fresh set of tokens for [account] (null: the device alone) on [endpointId]. */
    private fun signIn(endpointId: String, account: Account?): Answer {
        val session = Session(endpointId, account)
        val now = System.currentTimeMillis()
        val cookies = mutableListOf<String>()
        // A device alone gets no refresh token: the app counts a refresh token as a registered user.
        val kinds = listOf("id_token" to SHORT_LIFE_MS, "access_token" to SHORT_LIFE_MS, "refresh_token" to REFRESH_LIFE_MS)
        for ((name, life) in if (account != null) kinds else kinds.dropLast(1)) {
            val token = UUID.randomUUID().toString()
            tokens[token] = session
            cookies += cookie(name, token, now + life)
        }
        if (account != null) cookies += cookie("twc_registered", "true", now + REFRESH_LIFE_MS)
        return Answer(200, "", cookies)
    }

    private fun cookie(name: String, value: String, expires: Long): String {
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("GMT")
        return "$name=$value; Path=/; Expires=${format.format(Date(expires))}; HttpOnly"
    }

    /** The session of the token [name] that the request's Cookie headers carry, if it is known. */
    private fun sessionOf(cookieHeaders: List<String>, name: String): Session? =
        cookieHeaders.flatMap { it.split(";") }
            .map { it.trim() }
            .firstOrNull { it.startsWith("$name=") }
            ?.let { tokens[it.substringAfter("=")] }

    private fun unauthorized(): Answer = error(401, 401, "unauthorized")

    private fun error(status: Int, code: Int, message: String): Answer =
        Answer(status, JSONObject().put("messageCode", code).put("message", message).toString())
}
