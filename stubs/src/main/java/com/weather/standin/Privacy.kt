/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the privacy service on the mew host,
 * as the app's PrivacyService calls it. GET api/v2/mew/privacy/regimes?apiKey answers the regime of
 * the caller's country (a geo-IP service's answer; the caller here is this machine, so its country
 * is the machine's locale's) with that country in the twc-geoip-country header; GET
 * api/v2/mew/privacy/purposes?apiKey&appId&locale&regime answers the consent purposes that regime
 * asks for, in the request's locale. The stand-in's own key alone is accepted.
 */
package com.weather.standin

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.Locale

object Privacy {
    private val gdprCountries = setOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU",
        "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB",
    )

    private fun regime(country: String): Pair<String, String> = when {
        country in gdprCountries -> "gdpr" to "General Data Protection Regulation"
        country == "US" -> "usa" to "United States"
        country == "BR" -> "lgpd" to "Lei Geral de Protecao de Dados"
        country == "JP" -> "jp" to "Japan"
        else -> "exempt" to "No privacy regime"
    }

    /** Each purpose's title and what of the user's the app uses for it. */
    val purposes = mapOf(
        "location" to ("Location" to "your location for forecasts and alerts where you are"),
        "advertising-android" to ("Advertising" to "your data to choose the ads you see"),
        "sale-of-data" to ("Sale of data" to "your data when it shares it with partners"),
    )

    /** The regimes' names by code. */
    private val regimeNames = listOf("DE", "US", "BR", "JP", "").associate { regime(it) }

    /** The law of [regime], by name. */
    fun law(regime: String): String = regimeNames.entries.firstOrNull { regime.startsWith(it.key) }?.value ?: regime

    /** The permissions that [regime] asks consent for, in the order of their purpose ids (1, 2, ...): location and advertising everywhere; the sale of data where a US regime gives the right to refuse it. */
    fun permissions(regime: String): List<String> = listOf("location", "advertising-android") + if (regime.startsWith("usa")) listOf("sale-of-data") else emptyList()

    /** Whether [regime] asks for consent first (each purpose off until given). */
    fun optIn(regime: String): Boolean = regime == "gdpr" || regime == "lgpd"

    fun answer(call: Call): Reply {
        if (call.query["apiKey"] != StaticAssets.KEY) return Reply(401, """{"error":"invalid apiKey"}""".toByteArray())
        return when {
            call.path.endsWith("regimes") -> {
                val country = Locale.getDefault().country.ifEmpty { "US" }
                val (code, description) = regime(country)
                val body = buildJsonObject {
                    put("code", code); put("description", description); put("cmsVersion", 1)
                    put("countryCode", country); put("name", code)
                }
                Reply(200, body.toString().toByteArray(), headers = listOf("twc-geoip-country" to country))
            }
            call.path.endsWith("purposes") -> {
                val regime = call.query["regime"].orEmpty()
                val locale = call.query["locale"].orEmpty()
                val optIn = optIn(regime)
                Reply(JsonArray(permissions(regime).mapIndexed { i, permission ->
                    buildJsonObject {
                        put("id", "$regime-$permission"); put("locale", locale); put("name", permission)
                        put("permission", permission); put("purposeId", "${i + 1}")
                        val (title, use) = purposes.getValue(permission)
                        val law = law(regime)
                        put("title", title)
                        put("description", "How the app uses $use ($law).")
                        put("longDescription", "How the app uses $use ($law), and how to change it in the settings.")
                        put("defaultConsent", if (optIn) "off" else "on")
                    }
                }).toString())
            }
            else -> Reply.notFound(call.path)
        }
    }
}
