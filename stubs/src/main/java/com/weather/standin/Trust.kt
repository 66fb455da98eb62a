/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the privacy web pages on the trust
 * host, which the app opens in its in-app web view (the static assets' actions privacySettings,
 * privacyPolicy, dataPurposes, dsr, ...: the app fills the URL's {{host}}, {{regime}} and {{locale}}
 * and, for a POST, the body's template). Plain HTML with no script, for the regime and locale of the
 * query or the posted body:
 * - api/v1/privacy-settings (POST {appId, appVersion, deviceMayHaveProfile, formFieldsArray:
 *   [{formField, value}]}): each purpose of the regime (Privacy.kt) in the state posted for its
 *   purpose id, else the regime's default (all of them on a GET);
 * - api/v1/privacy-policy: what the app does with the data under the regime's law, and the ad choices;
 * - api/v1/data-purposes: each purpose of the regime and its default;
 * - api/v1/dsr (POST the data inventory: userId, installationId, adId, appId, appVersion, regime,
 *   countryCode, serviceProviders [{name, id}]): the data rights over that data; with
 *   request=delete, the deletion of that data and the account.
 */
package com.weather.standin

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

object Trust {
    fun page(call: Call): Reply {
        val body = runCatching { Json.parseToJsonElement(call.body) as JsonObject }.getOrNull()
        fun field(name: String) = body?.str(name) ?: call.query[name]
        val regime = field("regime") ?: "unknown"
        val law = Privacy.law(regime)
        val permissions = Privacy.permissions(regime)
        val byDefault = !Privacy.optIn(regime)
        fun purpose(permission: String) = Privacy.purposes.getValue(permission)
        val (title, html) = when {
            call.path.endsWith("privacy-settings") -> {
                val posted = (body?.get("formFieldsArray") as? JsonArray).orEmpty().filterIsInstance<JsonObject>()
                    .associate { it.str("formField") to it.str("value") }
                "Privacy settings" to buildString {
                    append(if (body == null) "<p>The defaults under ${escapeHtml(law)}.</p>" else "<p>Your choices under ${escapeHtml(law)}, kept ${if (field("deviceMayHaveProfile") == "true") "with your account" else "on this device"}.</p>")
                    permissions.forEachIndexed { i, permission ->
                        val (name, use) = purpose(permission)
                        val on = posted["${i + 1}"]?.toBoolean() ?: byDefault
                        append("<section id=\"$permission\"><h2>$name: ${if (on) "On" else "Off"}</h2><p>The app ${if (on) "uses" else "does not use"} $use.</p></section>")
                    }
                }
            }
            call.path.endsWith("privacy-policy") -> "Privacy policy" to buildString {
                append("<p>What the app does with your data under ${escapeHtml(law)}.</p>")
                fun consent(name: String) = if (byDefault) "unless you turn $name off in the privacy settings" else "only once you turn $name on in the privacy settings"
                permissions.forEach { val (name, use) = purpose(it); append("<h2>$name</h2><p>The app uses $use ${consent(name)}.</p>") }
                append("<section id=\"ad-choices\"><h2>Ad choices</h2><p>The ads you see are chosen from your data ${consent("Advertising")}.</p></section>")
            }
            call.path.endsWith("data-purposes") -> "Data purposes" to buildString {
                append("<p>The purposes for which the app uses your data under ${escapeHtml(law)}:</p><ul>")
                permissions.forEach { val (name, use) = purpose(it); append("<li>$name: $use; ${if (byDefault) "on" else "off"} until you change it</li>") }
                append("</ul>")
            }
            call.path.endsWith("dsr") -> {
                val partners = (body?.get("serviceProviders") as? JsonArray).orEmpty().filterIsInstance<JsonObject>().mapNotNull { it.str("name") }
                val user = "${escapeHtml(field("userId") ?: "unknown")} (installation ${escapeHtml(field("installationId") ?: "unknown")})"
                val shared = if (partners.isEmpty()) "no partner" else escapeHtml(partners.joinToString(", "))
                if (call.query["request"] == "delete") "Delete data and account" to
                    "<p>Deleting removes the data held on user $user from this device and our servers, and asks $shared to delete theirs.</p><button>Delete</button>"
                else "Your data rights" to buildString {
                    append("<p>Under ${escapeHtml(law)} you may ask for a copy of the data held on you, or for its deletion.</p><ul>")
                    append("<li>User: $user</li><li>Advertising id: ${escapeHtml(field("adId") ?: "none")}</li>")
                    append("<li>App: ${escapeHtml(field("appId").orEmpty())} ${escapeHtml(field("appVersion").orEmpty())}</li><li>Country: ${escapeHtml(field("countryCode").orEmpty())}</li><li>Shared with: $shared</li></ul>")
                    append("<button>Ask for a copy</button><button>Ask for deletion</button>")
                }
            }
            else -> return Reply.notFound(call.path)
        }
        val lang = escapeHtml(field("locale").orEmpty().replace('_', '-'))
        val page = "<!DOCTYPE html><html lang=\"$lang\"><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1>$html</body></html>"
        return Reply(200, page.toByteArray(), "text/html; charset=utf-8")
    }
}
