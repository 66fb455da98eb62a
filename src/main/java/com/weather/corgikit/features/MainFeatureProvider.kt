/*
 * Resolves feature flags by picking one backend from the first non-null global config, keeping
 * that pick for the life of the instance, and streaming each flag's resolved value from it.
 * feature wraps resolvedStream with per-emission logging. resolvedStream may first serve a stored
 * row from the optional cache, then calls selectedSource, which reads the config once under a
 * mutex and records the choice. Every path except cancellation degrades to the key's default
 * rather than throwing. Background re-observations start from resolvedStream and are tracked by
 * flag name, so at most one runs per name at a time.
 */
package com.weather.corgikit.features

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.StaticAssetsGlobalConfig
import com.weather.util.logging.Logger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

/**
 * The primary [FeatureProvider]: it resolves each flag from the backend selected by the global
 * config ([FeatureSource]), snapshotting that selection once.
 */
public class MainFeatureProvider(
  private val globalConfig: Flow<StaticAssetsGlobalConfig>,
  private val amplitudeSource: FeatureSnapshotSource,
  private val staticAssetsSource: FeatureSnapshotSource,
  internal val json: Json = FeaturesJson,
  internal val logger: Logger,
  // The last session's resolved rows per feature, served before a backend is selected; null (the
  // default) turns that off.
  private val cache: FeatureCache? = null,
  // Where background re-observations run; null (the default) turns them off.
  private val revalidationScope: CoroutineScope? = null,
) : FeatureProvider {
  @Volatile private var selection: FeatureSource? = null
  private val selectionMutex = Mutex()
  /**
   * Names with a live background observation. It is a concurrent set because add and remove run in
   * different coroutines.
   */
  private val revalidating = ConcurrentHashMap.newKeySet<String>()

  /**
   * Builds the message only when at least one adapter accepts debug for these tags, so the
   * lambda's string work is skipped otherwise.
   */
  private inline fun logD(message: () -> String) {
    val tags = LoggingMetaTags.features
    if (logger.adapters.any { it.filter.d(TAG, tags) }) {
      val text = message()
      for (adapter in logger.adapters) {
        if (adapter.filter.d(TAG, tags)) adapter.d(TAG, tags.distinct(), text)
      }
    }
  }

  private inline fun logW(message: () -> String) {
    val tags = LoggingMetaTags.features
    if (logger.adapters.any { it.filter.w(TAG, tags) }) {
      val text = message()
      for (adapter in logger.adapters) {
        if (adapter.filter.w(TAG, tags)) adapter.w(TAG, tags.distinct(), text)
      }
    }
  }

  /**
   * Uses the same gating as logD at error level, and passes the cause to each adapter that accepts
   * it.
   */
  private inline fun logE(cause: Throwable, message: () -> String) {
    val tags = LoggingMetaTags.features
    if (logger.adapters.any { it.filter.e(TAG, tags) }) {
      val text = message()
      for (adapter in logger.adapters) {
        if (adapter.filter.e(TAG, tags)) adapter.e(TAG, tags.distinct(), cause, text)
      }
    }
  }

  /** Runs [block], logging and returning null on any failure other than cancellation. */
  private inline fun <T> safeDegrade(name: String, arg: String, block: () -> T): T? =
    try {
      block()
    } catch (e: CancellationException) {
      // Rethrown so a cancelled caller stops instead of carrying on with a null result.
      throw e
    } catch (e: Throwable) {
      logE(e) { "$name('$arg') threw; degrading rather than propagating" }
      null
    }

  /**
   * The last session's row for [key] from [cache], or null when the cache has none. Also logs
   * which backend produced that stored row.
   */
  private suspend fun <C> lastSessionCached(cache: FeatureCache, key: FeatureKey<C>): ResolvedFeature<C>? {
    // Waits for awaitHydrated to return before the lookup.
    cache.awaitHydrated()
    val row = cache.lastKnown(key.name) ?: return null
    logD { "feature('${key.name}'): serving the last session's ${row.source} row before the selection" }
    return row.toResolvedFeature(key, json, logger)
  }

  /**
   * Resolved emissions for [key]: the last session's cached row while no backend is selected yet,
   * then the selected backend's rows, falling back to the key's default when the backend emits
   * nothing or the read fails.
   */
  private fun <C> resolvedStream(key: FeatureKey<C>): Flow<ResolvedFeature<C>> = flow<ResolvedFeature<C>> {
    // Re-observe the key in the background while this stream is served.
    revalidateInBackground(key.name)
    // Serve the stored row only before a backend has been selected.
    if (selection == null && cache != null) {
      // With no stored row the key's default is emitted, so a collector always gets a first value
      // before selectedSource suspends on the global config.
      emit(lastSessionCached(cache, key) ?: ResolvedFeature.default(key))
    }
    // On the first call this suspends until the config yields. Later calls return the snapshot at
    // once.
    val source = selectedSource()
    logD { "feature('${key.name}'): resolving from $source" }
    // Set by onEach as each snapshot passes, so it stays false only if the backend flow completes
    // empty.
    var produced = false
    val backendFlow = sourceFor(source)
      .observe(key.name)
      .onEach { produced = true }
    emitAll(backendFlow.map { snapshot -> snapshot.toResolvedFeature(key, json, logger) })

    // For example, a backend that completes with zero items yields exactly one default emission,
    // so a collector never sees the stream end with nothing.
    if (!produced) {
      logW { "feature('${key.name}'): $source completed without emitting -> default(isOn=${key.defaultIsOn})" }
      emit(ResolvedFeature.default(key))
    }
  }.catch { cause ->
    logE(cause) { "feature('${key.name}'): read failed -> default(isOn=${key.defaultIsOn})" }
    // Any failure upstream, including one in toResolvedFeature, ends the stream with one default.
    // distinctUntilChanged then drops it if it equals the last value, such as a cached default
    // followed by this default.
    emit(ResolvedFeature.default(key))
  }.distinctUntilChanged()

  /**
   * Observes [name] from the selected backend in [revalidationScope], with no collector attached.
   *
   * No-op without a [revalidationScope] or for a key already being revalidated.
   */
  private fun revalidateInBackground(name: String) {
    val scope = revalidationScope ?: return
    // add returns false when the name is already present, so a second stream for the same key
    // starts no second observer.
    if (!revalidating.add(name)) return
    scope.launch {
      try {
        val source = selectedSource()
        // The empty collect keeps the backend stream subscribed until it completes, fails or the
        // scope is cancelled.
        sourceFor(source).observe(name).catch { cause ->
          logE(cause) { "revalidate('$name'): $source stream failed" }
        }.collect { }
      } finally {
        // Runs on failure and cancellation too, so a later stream for this name can start a new
        // revalidation.
        revalidating.remove(name)
      }
    }
  }

  /**
   * As a when expression with no else, it must cover every FeatureSource variant, so a new variant
   * must be mapped here.
   */
  private fun sourceFor(source: FeatureSource): FeatureSnapshotSource = when (source) {
    FeatureSource.Amplitude -> amplitudeSource
    FeatureSource.StaticAssets -> staticAssetsSource
  }

  public override suspend fun awaitReady() {
    val source = selectedSource()
    logD { "awaitReady: waiting for $source" }
    // A failing awaitReady is logged and swallowed, so callers continue and the "ready" line is
    // logged anyway.
    safeDegrade(name = "awaitReady", arg = source.toString()) { sourceFor(source).awaitReady() }
    logD { "awaitReady: $source ready" }
  }

  public override fun <C> feature(key: FeatureKey<C>): Flow<ResolvedFeature<C>> = flow {
    // Counts emissions for the log. It is per collection because the flow builder runs once per
    // collector.
    var emissions = 0
    val source = resolvedStream(key)
      .onEach { resolved ->
        emissions++
        logD {
          "feature('${key.name}') emit #$emissions: isOn=${resolved.isOn}, " +
            "from=${resolved.source ?: "compile-time default"}, " +
            "config=${resolved.config}" +
            if (resolved.config == key.default) " (same as the key default)" else ""
        }
      }
      .onCompletion { cause ->
        val how = when (cause) {
          // A null cause means the upstream completed normally.
          null -> ""
          is CancellationException -> " (collector cancelled)"
          else -> " (failed: $cause)"
        }
        logD { "feature('${key.name}'): collection ended after $emissions emission(s)$how" }
      }
    emitAll(source)
  }

  public override suspend fun warmUp() {
    // This unlocked read lets repeated warmUp calls return without touching the mutex.
    val current = selection
    if (current != null) {
      logD { "warmUp: already snapshotted to $current, nothing to do" }
      return
    }
    logD { "warmUp: capturing the selected-source snapshot" }
    selectedSource()
  }

  public override suspend fun selectedSource(): FeatureSource {
    // Double-checked: this unlocked read avoids the lock once a value exists, and the read inside
    // catches a value set by another coroutine while this one waited.
    selection?.let { return it }
    return selectionMutex.withLock {
      selection?.let { return@withLock it }
      // If reading the config throws, safeDegrade yields null and that null goes to fromRaw.
      val raw = safeDegrade("selectedSource", SELECTION) {
        globalConfig.filterNotNull().first().featureProvider
      }
      val source = FeatureSource.fromRaw(raw)
      if (!FeatureSource.isRecognized(raw)) {
        logW { "featureProvider='$raw' is not a backend this build knows; falling back to $source" }
      }
      // Assigned inside the lock so only one coroutine ever reads the config. After this,
      // resolvedStream no longer serves cached rows.
      selection = source
      // Remember the choice in the cache, if there is one.
      cache?.recordSelection(source)
      logD { "selected-source snapshot captured: featureProvider='$raw' -> $source" }
      source
    }
  }

  private companion object {
    /** Argument label logged when the read that selects the backend fails. */
    const val SELECTION = "<selection>"

    const val TAG = "FeatureProvider"
  }
}
