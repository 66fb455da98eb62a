/*
 * Describes credentials for external services as Moshi-parsed data, with one map per service from
 * a string name to that service's key type. Every nested key class implements ApiKey, and each map
 * defaults to empty, so a service missing from the JSON yields an empty map rather than an error.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiKeys(
    val amazon: Map<String, AmazonKey> = emptyMap(),
    val amplitudeExperiments: Map<String, AmplitudeExperiments> = emptyMap(),
    val instana: Map<String, InstanaKey> = emptyMap(),
    val jwPlayer: Map<String, JWPlayerKey> = emptyMap(),
    val mapbox: Map<String, MapBoxKey> = emptyMap(),
    val mew: Map<String, MewKey> = emptyMap(),
    val mParticle: Map<String, MParticleKey> = emptyMap(),
    val sun: Map<String, SunKey> = emptyMap(),
    val weatherFx: Map<String, WeatherFxKey> = emptyMap(),
    val upsx: Map<String, UpsxKey> = emptyMap(),
    val moEngage: Map<String, MoengageKey> = emptyMap(),
    val appsflyer: Map<String, AppsflyerKey> = emptyMap(),
    val comscore: Map<String, ComscoreKey> = emptyMap(),
    val revenueCat: Map<String, RevenueKey> = emptyMap(),
    val newRelic: Map<String, NewRelicKey> = emptyMap(),
    val hightouch: Map<String, HightouchKey> = emptyMap(),
    val flightAware: Map<String, FlightAwareKey> = emptyMap(),
    @Transient val experimentBucketing: Map<String, ExperimentBucketingKey> = emptyMap(),
    val flightExtraction: Map<String, FlightExtractionKey> = emptyMap(),
) {
    @JsonClass(generateAdapter = true)
    data class AmazonKey(val id: String) : ApiKey

    /**
     * The norlaVo pair is nullable and defaults to null, so JSON may omit either one, while apiKey
     * and deploymentKey are required.
     */
    @JsonClass(generateAdapter = true)
    data class AmplitudeExperiments(
        val apiKey: String,
        val deploymentKey: String,
        val norlaVoApiKey: String? = null,
        val norlaVoSecretKey: String? = null,
    ) : ApiKey

    /**
     * Still parsed into the instana map, but any code that refers to this type gets a deprecation
     * warning from the compiler.
     */
    @JsonClass(generateAdapter = true)
    @Deprecated("Instana is no longer being used by the apps.")
    data class InstanaKey(
        val apiKey: String,
        val url: String
    ) : ApiKey

    @JsonClass(generateAdapter = true)
    data class JWPlayerKey(val apiKey: String) : ApiKey

    @JsonClass(generateAdapter = true)
    data class MapBoxKey(val apiKey: String) : ApiKey

    @JsonClass(generateAdapter = true)
    data class MewKey(val apiKey: String) : ApiKey

    /**
     * Missing clientId or clientSecret become empty strings and a missing workSpaceId becomes 0,
     * whereas apiKey, secret and env have no defaults and must be present for parsing to succeed.
     */
    @JsonClass(generateAdapter = true)
    data class MParticleKey(
        val apiKey: String,
        val secret: String,
        val clientId: String = "",
        val clientSecret: String = "",
        val workSpaceId: Int = 0,
        val env: String
    ) : ApiKey

    @JsonClass(generateAdapter = true)
    data class SunKey(
        val apiKey: String,
        val rasterSet: String
    ) : ApiKey

    @JsonClass(generateAdapter = true)
    data class WeatherFxKey(val id: String) : ApiKey

    /**
     * Only id is required, and the three optional fields fall back to null.
     */
    @JsonClass(generateAdapter = true)
    data class UpsxKey(
        val id: String,
        val googleServerId: String? = null,
        val user: String? = null,
        val pass: String? = null
    ) : ApiKey

    /**
     * A null workspaceId is accepted, but the JSON must still contain the field because it has no
     * default.
     */
    @JsonClass(generateAdapter = true)
    data class MoengageKey(val workspaceId: String?) : ApiKey

    @JsonClass(generateAdapter = true)
    data class AppsflyerKey(val apiKey: String) : ApiKey

    @JsonClass(generateAdapter = true)
    data class ComscoreKey(val id: String) : ApiKey

    @JsonClass(generateAdapter = true)
    data class RevenueKey(val apiKey: String) : ApiKey

    @JsonClass(generateAdapter = true)
    data class NewRelicKey(val apiKey: String) : ApiKey

    /**
     * Both fields are optional, so even an empty JSON object parses into this key.
     */
    @JsonClass(generateAdapter = true)
    data class HightouchKey(
        val writeKey: String? = null,
        val apiHost: String? = null
    ) : ApiKey

    @JsonClass(generateAdapter = true)
    data class FlightAwareKey(val apiKey: String) : ApiKey

    @JsonClass(generateAdapter = true)
    data class FlightExtractionKey(val apiKey: String) : ApiKey

    /**
     * Every field defaults to an empty string, so a default-built instance exists but is not
     * usable.
     */
    data class ExperimentBucketingKey(
        val url: String = "",
        val token: String = "",
        val lane: String = ""
    ) : ApiKey {
        /**
         * Needs both url and token to contain non-whitespace characters, and lane is not checked;
         * for example, url="x" with token="   " gives false.
         */
        val isUsable get() = url.isNotBlank() && token.isNotBlank()

        // The token is masked so it never shows up in printed output.
        override fun toString(): String = "ExperimentBucketingKey(url=$url, token=***, lane=$lane)"
    }
}
