/*
 * Adapts an Amplitude experiment client into a feature-snapshot source by turning each flag's
 * variant into present/on booleans and a payload string. The client and the fetch state are read
 * through functions on every call, so the provider can exist before the client does. Readiness
 * comes from the initialized flow: awaitReady suspends on it, and observe re-reads the snapshot
 * whenever it emits. Only read touches the client, and snapshot and resolve build on it, falling
 * back to an absent/off result when the client is missing or throws.
 */
package com.weather.corgikit.features

import com.amplitude.experiment.ExperimentClient
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.json.Json

/**
 * With the default fetched, isLoaded always returns false, so callers see a loaded state only when
 * a real fetched check is supplied.
 */
class AmplitudeFeatureProvider(
  private val client: () -> ExperimentClient?,
  private val initialized: Flow<Boolean>,
  private val fetched: () -> Boolean = { false },
  private val json: Json = FeaturesJson,
  private val logger: Logger,
) : FeatureSnapshotSource {
  override val source: FeatureSource = FeatureSource.Amplitude

  // Sends the message only to adapters whose filter accepts debug output for this tag.
  private inline fun logDebug(message: () -> String) {
    val features = LoggingMetaTags.features
    // Checking the filters before calling message() means the text is built only when at least one
    // adapter will accept it.
    if (logger.adapters.any { it.filter.d("FeatureProvider", features) }) {
      val text = message()
      for (adapter in logger.adapters) {
        if (adapter.filter.d("FeatureProvider", features)) {
          adapter.d("FeatureProvider", features.distinct(), text)
        }
      }
    }
  }

  // Sends the message and throwable only to adapters whose filter accepts error output for this tag.
  private inline fun logError(t: Throwable, message: () -> String) {
    val features = LoggingMetaTags.features
    if (logger.adapters.any { it.filter.e("FeatureProvider", features) }) {
      val text = message()
      for (adapter in logger.adapters) {
        if (adapter.filter.e("FeatureProvider", features)) {
          adapter.e("FeatureProvider", features.distinct(), t, text)
        }
      }
    }
  }

  private fun readiness(): Flow<Boolean> =
    initialized.catch { e ->
      // A failing readiness signal is treated as settled, so read() resolves absent/off.
      logError(e) {
        "[Amplitude] readiness signal failed; treating Amplitude as settled-but-unavailable"
      }
      // Emitting true after the failure completes the flow, so awaitReady returns instead of
      // rethrowing, and observe emits one last snapshot.
      emit(true)
    }

  override suspend fun awaitReady() {
    logDebug { "[Amplitude] awaitReady: waiting for initialization to settle..." }
    // Wait for the readiness signal rather than the client reference.
    readiness().first { it }
    logDebug {
      val clientReady = client() != null
      "[Amplitude] awaitReady: initialization settled (clientReady=$clientReady)"
    }
  }

  // Logs every variant the client currently knows.
  fun debugLogAllVariants() {
    val ExperimentClient = client()
    if (ExperimentClient == null) {
      logDebug { "[Amplitude] debugLogAllVariants: ExperimentClient not initialized yet" }
      return
    }
    // When all() fails, the empty default makes the summary report 0 known variants.
    val all = runCatching { ExperimentClient.all() }
      .onFailure { t -> logError(t) { "[Amplitude] debugLogAllVariants: error reading all()" } }
      .getOrDefault(emptyMap())
    logDebug {
      all.entries.joinToString(
        separator = "\n",
        prefix = "[Amplitude] ${all.size} known variant(s):\n",
      ) { (flagKey, variant) ->
        "  - '$flagKey' -> key=${variant.key}, value=${variant.value}, expKey=${variant.expKey}, hasPayload=${variant.payload != null}"
      }
    }
  }

  // Not ready until the ExperimentClient exists and the flag fetch has settled.
  override fun isLoaded(): Boolean = client() != null && fetched()

  // onStart publishes the current snapshot immediately, before any readiness emission.
  // distinctUntilChanged compares the snapshot together with isLoaded, so repeated true signals
  // with nothing changed yield one value. A pair that differs only in isLoaded still passes
  // through, re-emitting an equal snapshot.
  override fun observe(name: String): Flow<FeatureSnapshot> =
    readiness()
      .map { Pair(snapshot(name), isLoaded()) }
      .onStart<Pair<FeatureSnapshot, Boolean>> { emit(Pair(snapshot(name), isLoaded())) }
      .distinctUntilChanged<Pair<FeatureSnapshot, Boolean>>()
      .map<Pair<FeatureSnapshot, Boolean>, FeatureSnapshot> { it.first }

  // `present` (a non-empty variant) and `isOn` (value != null && key != "off") are independent booleans.
  fun read(name: String): AmplitudeFeatureResult {
    val ExperimentClient = client()
    if (ExperimentClient == null) {
      // Without a client the flag is treated as absent/off.
      logDebug {
        "[Amplitude] read('$name'): ExperimentClient not initialized yet -> treating as absent/off"
      }
      return AmplitudeFeatureResult(name = name, present = false, isOn = false, variant = null, key = null, expKey = null, payload = null)
    }
    return try {
      // For example, a variant with key "off" and value "off" gives present=true and isOn=false,
      // while a variant with a null value is never on.
      val variant = ExperimentClient.variant(name)
      val result = AmplitudeFeatureResult(
        name = name,
        present = !variant.isNullOrEmpty(),
        isOn = variant.value != null && variant.key != "off", // a variant keyed "off" counts as off
        variant = variant.value,
        key = variant.key,
        expKey = variant.expKey,
        payload = variant.payload,
      )
      logDebug {
        "[Amplitude] read('$name'): present=${result.present}, isOn=${result.isOn}, key=${result.key}, value=${result.variant}, expKey=${result.expKey}, payload=${result.payload}"
      }
      result
    } catch (t: Exception) {
      // Only Exception is caught, so Errors still propagate to the caller.
      logError(t) { "[Amplitude] read('$name'): error reading variant -> treating as absent/off" }
      AmplitudeFeatureResult(name = name, present = false, isOn = false, variant = null, key = null, expKey = null, payload = null)
    }
  }

  /** Typed resolution for a [FeatureKey]; builds on [snapshot] and [toResolvedFeature]. */
  fun <C> resolve(key: FeatureKey<C>): ResolvedFeature<C> =
    snapshot(key.name).toResolvedFeature(key, json, logger)

  // The payload is converted with toString so snapshots carry plain text, and a null payload stays
  // null.
  override fun snapshot(name: String): FeatureSnapshot {
    val result = read(name)
    return FeatureSnapshot(
      source = FeatureSource.Amplitude,
      present = result.present,
      isOn = result.isOn,
      payload = result.payload?.toString(),
    )
  }
}
