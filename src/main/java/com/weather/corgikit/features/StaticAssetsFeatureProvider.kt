/*
 * Turns a stream of feature maps from the features repository into a hot state that answers
 * per-name feature snapshots and readiness checks. Null maps are dropped, and each non-null map
 * sets the loaded flag and is logged. A failure upstream also sets the flag, and the state keeps
 * its last value. The state starts eagerly in the given scope with null, so snapshot, observe and
 * resolve all read the latest map, while awaitReady waits on the flag.
 */
package com.weather.corgikit.features

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.serialization.json.Json

/**
 * Nullable so the upstream can emit null before any map exists; the state drops those and uses
 * null as its own initial value.
 */
private typealias BaseFeatures = Map<String, FeaturesRepository.BaseFeatureResult>?

/**
 * [FeatureSnapshotSource] backed by the [FeaturesRepository]'s declared base-feature map ([BaseFeatures]).
 *
 * A present feature that is enabled reports `isOn = true`; its payload is the result's optional config.
 *
 * @param baseFeatures the repository's declared feature map (name → result), shared [Eagerly] by the
 *   provider for late subscribers.
 */
internal class StaticAssetsFeatureProvider(
    baseFeatures: Flow<BaseFeatures>,
    scope: CoroutineScope,
    private val json: Json = FeaturesJson,
    private val logger: Logger,
) : FeatureSnapshotSource {

    override val source: FeatureSource = FeatureSource.StaticAssets

    // Set once the first base-feature evaluation has either emitted or failed.
    private val loaded = MutableStateFlow(false)

    /** Latest evaluated base features, shared hot-stream for snapshots ([Eagerly] for late subscribers). */
    private val state: StateFlow<BaseFeatures> = baseFeatures
        .filterNotNull()
        .onEach { snapshot ->
            logger.d("FeatureProvider", LoggingMetaTags.features) {
                "[StaticAssets] base features snapshot updated: ${snapshot.size} declared subtype(s)"
            }
        }
        .transform<Map<String, FeaturesRepository.BaseFeatureResult>, BaseFeatures> { snapshot ->
            // The flag is set only after the state holds this map.
            emit(snapshot)
            loaded.value = true
        }
        .catch {
            // Setting the flag here lets awaitReady return even when the upstream throws, so it
            // never waits forever on a failed evaluation.
            loaded.value = true
            logger.e("FeatureProvider", LoggingMetaTags.features, it) {
                "[StaticAssets] base-feature evaluation failed; serving the last known snapshot"
            }
        }
        .stateIn(scope, SharingStarted.Eagerly, initialValue = null)

    /** Suspends until the first base feature evaluation completes. */
    override suspend fun awaitReady() {
        logger.d("FeatureProvider", LoggingMetaTags.features) {
            "[StaticAssets] awaitReady: waiting for first base-feature evaluation..."
        }
        // Resumes at once if the flag is already true, otherwise on its first change to true.
        loaded.first { it }
        val flags = state.value.orEmpty()
        logger.d("FeatureProvider", LoggingMetaTags.features) {
            "[StaticAssets] awaitReady: loaded (${flags.size} declared subtype(s))"
        }
    }

    /** Logs every declared base feature (name → enabled, configs, id). */
    fun debugLogAllBaseFeatures() {
        val flags = state.value.orEmpty()
        logger.d("FeatureProvider", LoggingMetaTags.features) {
            "[StaticAssets] ${flags.size} declared base feature(s):" + flags.entries
                .sortedBy { it.key }
                .joinToString(prefix = "\n", separator = "\n") { (typeName, result) ->
                    "  - '$typeName' -> isOn=${result.isEnabled}, " +
                        "configs=${result.configs().size}, id=${result.feature.id}"
                }
        }
    }

    // Unlike the loaded flag, this stays false when the upstream failed before emitting any map.
    override fun isLoaded() = state.value != null

    // Each map change is paired with the load state, and equal consecutive pairs are dropped, so a
    // new map that leaves this name's snapshot unchanged emits nothing.
    override fun observe(name: String): Flow<FeatureSnapshot> =
        state.map { snapshot(name) to isLoaded() }.distinctUntilChanged().map { it.first }

    // Reads the same snapshot as observe, then lets toResolvedFeature decode it with the key and
    // json.
    fun <C : Any> resolve(key: FeatureKey<C>): ResolvedFeature<C> =
        snapshot(key.name).toResolvedFeature(key, json, logger)

    /** Composes from the [state] snapshot. */
    override fun snapshot(name: String): FeatureSnapshot {
        val result = state.value?.get(name)
        val payload = result?.configOrNull()
        logger.d("FeatureProvider", LoggingMetaTags.features) {
            val present = result != null
            // An absent name and a disabled feature both give false.
            val isOn = result?.isEnabled == true
            val hasPayload = payload != null
            "[StaticAssets] snapshot('$name'): present=$present, isOn=$isOn, hasPayload=$hasPayload"
        }
        // For a name missing from the map, or before any map arrives, this is not present, off,
        // with a null payload.
        return FeatureSnapshot(
            FeatureSource.StaticAssets,
            result != null,
            result?.isEnabled == true,
            payload,
        )
    }
}
