/*
 * Turns a tier's `FeatureSnapshot` into a typed `ResolvedFeature` and keeps feature reads from
 * crashing. `toResolvedFeature` branches on `present` and calls `decodeConfigPayload`. That call
 * returns a `Result`, and on failure the key's default config is used. `guardedFeatureRead` turns
 * any throwable except cancellation into a caller-chosen fallback. Every log site first checks
 * whether some adapter's filter accepts that level for `TAG` and the features tags. Only then does
 * it build the message and send it to each accepting adapter.
 */
package com.weather.corgikit.features

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import java.util.concurrent.CancellationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/** Log tag for feature resolution. */
const val TAG = "FeatureProvider"

/** `ignoreUnknownKeys`/`isLenient`/`coerceInputValues` so an extra field, an unquoted string, or a
 * `null` for a primitive-with-default doesn't fail the whole decode. */
val FeaturesJson = Json {
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
}

/**
 * Deserialize [payload] into [T] with [serializer] and [json], returning a [Result] rather than
 * throwing. A `null` payload is a `failure`.
 */
fun <T> decodeConfigPayload(
    payload: String?,
    serializer: KSerializer<T>,
    json: Json,
    source: FeatureSource,
    name: String,
    logger: Logger,
): Result<T> {
    // A `null` payload means the tier gave no config. It becomes a `NoSuchElementException`
    // failure, so a caller's `getOrElse` falls back the same way it does on a bad decode.
    if (payload == null) {
        val features = LoggingMetaTags.features
        // This `any` check runs first so the message string is built only when at least one
        // adapter will log at debug level.
        if (logger.adapters.any { it.filter.d(TAG, features) }) {
            val message = "config('$name') from $source: no payload available -> Result.failure"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, features)) {
                    adapter.d(TAG, features.distinct(), message)
                }
            }
        }
        return Result.failure(NoSuchElementException("No config payload for feature '$name' from $source"))
    }
    // `runCatching` catches any exception from the decode, such as malformed JSON or a missing
    // required field. So a bad payload is returned as a failure and never thrown.
    val result = runCatching { json.decodeFromString(serializer, payload) }
    result.onSuccess {
        val features = LoggingMetaTags.features
        if (logger.adapters.any { it.filter.d(TAG, features) }) {
            val message = "config('$name') from $source: decoded payload into ${serializer.descriptor.serialName}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, features)) {
                    adapter.d(TAG, features.distinct(), message)
                }
            }
        }
    }
    result.onFailure { failure ->
        val features = LoggingMetaTags.features
        if (logger.adapters.any { it.filter.e(TAG, features) }) {
            // On failure the raw payload is logged in full next to the target type.
            val message = "config('$name') from $source: failed to decode payload into ${serializer.descriptor.serialName}; payload=$payload"
            for (adapter in logger.adapters) {
                if (adapter.filter.e(TAG, features)) {
                    adapter.e(TAG, features.distinct(), failure, message)
                }
            }
        }
    }
    return result
}

/**
 * Run [block], treating any failure as a graceful miss instead of a crash: rethrow cancellation
 * (swallowing it would break structured concurrency), and otherwise log [operation] for [name] and
 * return [fallback]`(throwable)`. Success returns [block]'s value unchanged.
 */
inline fun <T> guardedFeatureRead(
    logger: Logger,
    name: String,
    operation: String,
    fallback: (Throwable) -> T,
    block: () -> T,
): T = try {
    block()
} catch (failure: CancellationException) {
    throw failure
} catch (failure: Throwable) {
    val features = LoggingMetaTags.features
    if (logger.adapters.any { it.filter.e(TAG, features) }) {
        val message = "$operation('$name') threw; degrading rather than propagating"
        for (adapter in logger.adapters) {
            if (adapter.filter.e(TAG, features)) {
                adapter.e(TAG, features.distinct(), failure, message)
            }
        }
    }
    // The throwable is passed in, so the caller can choose a different fallback for each kind of
    // failure.
    fallback(failure)
}

/**
 * Resolves this snapshot into the typed [ResolvedFeature] a consumer reads:
 *  - **Not present** -> [ResolvedFeature.default] for [key].
 *  - **Present, decoded** -> [ResolvedFeature] of this tier's own gate and decoded config.
 *  - **Present, payload fails to decode** -> still [ResolvedFeature] of this tier's gate, but with
 *    [FeatureKey.default] as the config.
 */
fun <C> FeatureSnapshot.toResolvedFeature(key: FeatureKey<C>, json: Json, logger: Logger): ResolvedFeature<C> {
    // A tier that does not define the feature gives the key-level default, whatever this
    // snapshot's `isOn` or payload holds.
    if (!present) {
        val features = LoggingMetaTags.features
        if (logger.adapters.any { it.filter.d(TAG, features) }) {
            val message = "resolve('${key.name}'): $source does not define it -> default(isOn=${key.defaultIsOn})"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, features)) {
                    adapter.d(TAG, features.distinct(), message)
                }
            }
        }
        return ResolvedFeature.default(key)
    }
    // For example, with `present = true`, `isOn = true` and payload `"{bad"`, the decode fails and
    // `config` becomes `key.default`. `isOn` stays `true`, so this tier's gate still wins over
    // `defaultIsOn`.
    val config = decodeConfigPayload(payload, key.serializer, json, source, key.name, logger)
        .getOrElse { key.default }
    // `source` records which tier produced this gate and config.
    return ResolvedFeature(isOn = isOn, config = config, source = source)
}
