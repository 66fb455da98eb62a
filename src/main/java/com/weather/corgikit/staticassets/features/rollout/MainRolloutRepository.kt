/*
 * Decides whether a feature is on by comparing a stored random draw from 1 to 100 against the
 * feature's rollout percentage. Each decision is saved per feature id through the store. A mutex
 * serializes isOn, so concurrent checks can't interleave their reads and whole-map writes.
 * dataFlow shares the store's stream, starts on the first collector and replays the latest map.
 */
package com.weather.corgikit.staticassets.features.rollout

import androidx.annotation.VisibleForTesting
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@VisibleForTesting
internal data class MainRolloutRepository(
    private val store: RolloutStore,
    private val logger: Logger,
    private val scope: CoroutineScope,
) : RolloutRepository {
    companion object {
        private const val TAG = "RolloutModel"
    }

    private val mutex: Mutex = Mutex()

    override val dataFlow: Flow<Map<String, RolloutModel>> =
        store.flow.shareIn(
            scope = scope,
            started = SharingStarted.Lazily,
            replay = 1
        )

    override suspend fun isOn(
        featureRollout: RolloutRepository.FeatureRollout
    ): Boolean = mutex.withLock {
        // A feature with no rollout percentage counts as on, and nothing is stored for it.
        val rollout = featureRollout.rollout ?: return@withLock true
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
        val coercedRollout = rollout.coerceIn(0..100)
        val localData = store.get().toMutableMap()
        val rolloutModel = localData.getOrPut(featureRollout.id) {
            RolloutModel()
        }

        logger.d(TAG, LoggingMetaTags.features) { "isOn; rollout for $featureRollout is $rolloutModel" }
        // Re-roll when an off feature's rollout changed; re-evaluate an on feature when its rollout shrank
        return@withLock if (!rolloutModel.on && (rolloutModel.previousRollout != coercedRollout)) {
            val calculated = randomRollout()
            val new = rolloutModel.copy(
                previousRollout = coercedRollout,
                on = isWithinRollout(coercedRollout, calculated),
                calculated = calculated
            )

            store.set(localData + mapOf(featureRollout.id to new))
            new.on
        } else if (rolloutModel.on && (rolloutModel.previousRollout > coercedRollout)) {
            // This reuses the earlier draw, so shrinking the rollout only turns off features whose
            // draw now exceeds it; a draw of 40 stays on at 50 but goes off at 30.
            val calculated = rolloutModel.calculated ?: randomRollout()
            val new = rolloutModel.copy(
                previousRollout = coercedRollout,
                on = isWithinRollout(coercedRollout, calculated),
                calculated = calculated
            )

            store.set(localData + mapOf(featureRollout.id to new))
            new.on
        } else {
            rolloutModel.on
        }
    }

    /**
     * The comparison is inclusive: at rollout 30, draws 1 through 30 are on, so rollout 0 is never
     * on and rollout 100 always is.
     */
    @VisibleForTesting
    fun isWithinRollout(
        rollout: Int,
        calculatedValue: Int = randomRollout(),
    ): Boolean = calculatedValue <= rollout

    private fun randomRollout(): Int = (1..100).random()
}
