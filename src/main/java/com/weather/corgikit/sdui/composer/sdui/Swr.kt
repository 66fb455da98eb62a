/*
 * Delivers stale-while-revalidate results. swrFlow starts the fetch, emits any cached payload
 * while the fetch runs, then emits the fetched payload only if its json differs, logging each step
 * through logSwr.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private const val TAG = "Swr"

/**
 * A flow that serves the cached value first, if there is one, then the fetch's result behind it,
 * unless the fetched json is the same as the cached one. [startFetch] is started before
 * [readCached] is read. If the fetch fails, that exception propagates out of the flow.
 */
public fun <T : SwrPayload> swrFlow(
  label: String,
  logger: Logger,
  startFetch: suspend () -> Deferred<Result<T>>,
  readCached: suspend () -> T?,
): Flow<T> = flow {
  // Calling startFetch before reading the cache lets the fetch and the cache read overlap,
  // provided the returned Deferred is already running.
  val deferred = startFetch()

  val cached = readCached()
  if (cached != null) {
    logger.logSwr { "cached ${label} is ${cached.json.length} chars, revalidating" }
    emit(cached)
  }

  val fetched = deferred.await().getOrElse { error ->
    logger.logSwr {
      if (cached == null) {
        "nothing cached to fall back on for ${label}, failing the flow"
      } else {
        "revalidation of ${label} failed behind a cached payload, failing the flow"
      }
    }
    // Rethrowing ends the flow after any cached emission, so a collector may receive one value and
    // then the error.
    throw error
  }

  // When nothing was cached, the json is compared with null, so the fetched value is always
  // emitted.
  if (fetched.json == cached?.json) {
    logger.logSwr { "fetched ${label} is what was already cached, not emitting" }
  } else {
    logger.logSwr { "emitting the fetched ${label}, ${fetched.json.length} chars" }
    emit(fetched)
  }
}

// Debug log under the SDUI v2 tags; the message is only built if an adapter accepts it.
private inline fun Logger.logSwr(message: () -> String) {
  val tags = LoggingMetaTags.sduiV2
  // The filters are checked once before the message is built, so a log no adapter accepts does no
  // string work. Each adapter is then checked again so the message goes only to those that accept
  // it.
  if (adapters.any { it.filter.d(TAG, tags) }) {
    val text = message()
    for (adapter in adapters) {
      if (adapter.filter.d(TAG, tags)) {
        adapter.d(TAG, tags.distinct(), text)
      }
    }
  }
}
