/*
 * Declares a feature record, read from JSON through a Moshi-generated adapter, that carries gating
 * fields and a list of configurations whose payload is the nested retry Config. JSON keys that are
 * absent take the defaults declared here and in the companion.
 */
package com.weather.corgikit.staticassets.features

import com.squareup.moshi.JsonClass
import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.util.android.Version

/**
 * featureType defaults to TYPE, so JSON without that key still yields this type, while id has no
 * default and must be present.
 */
@JsonClass(generateAdapter = true)
data class ExceptionBasedInterceptorControlFeature(
public override val featureType: String = TYPE,
public override val description: String? = null,
public override val minVersion: Version? = null,
public override val maxVersion: Version? = null,
public override val enabled: Boolean = true,
public override val id: String,
public override val configs: List<Feature.Configuration<out Config>>? = null,
public override val rules: List<Rule>? = null,
public override val name: String? = null,
public override val logicalOrAcrossRules: Boolean? = null,
public override val enabledExpr: Any? = null,
public override val rollout: Int? = null,
@Transient public override var fetchedFromRemote: Boolean? = false,
public override val experiments: List<String>? = null,
) : Feature<ExceptionBasedInterceptorControlFeature.Config> {

companion object {
const val TYPE = "ExceptionBasedInterceptorControlFeature"

// Default retry configuration constants
const val DEFAULT_RETRY_INTERVAL_SECONDS = 3L
const val DEFAULT_MAX_RETRIES = 50
/**
 * A plain val, since const allows only primitives and strings.
 */
val DEFAULT_RETRY_ON_ERROR_CODES = listOf(500, 502, 503)
const val DEFAULT_RETRY_STRATEGY = "aggressive"
}

/**
 * Each field defaults on its own, so a config giving only maxRetries keeps the aggressive
 * strategy, a 3-second interval and codes 500, 502 and 503.
 */
@JsonClass(generateAdapter = true)
public data class Config(
override val name: String? = null,
override val description: String? = null,
val config: Map<String, List<String>> = emptyMap(),
val retryStrategy: String = DEFAULT_RETRY_STRATEGY,
val maxRetries: Int = DEFAULT_MAX_RETRIES,
val retryIntervalSeconds: Long = DEFAULT_RETRY_INTERVAL_SECONDS,
val retryOnErrorCodes: List<Int> = DEFAULT_RETRY_ON_ERROR_CODES
) : Feature.ConfigData

}
