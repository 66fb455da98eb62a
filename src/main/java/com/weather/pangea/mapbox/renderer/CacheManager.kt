package com.weather.pangea.mapbox.renderer

import com.weather.pangea.data.DataTime
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.mapbox.internal.TileCache
import com.weather.pangea.mapbox.internal.mapboxFactory
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Handles changes to the data set when handling prefetch / fetch
 */
class CacheManager {
    internal val stateFlow = MutableStateFlow<DataSetState?>(null)

    internal var sequence: TimeSequence?
        get() = stateFlow.value?.sequence
        set(value) {
            val oldValue = stateFlow.value

            // An equal sequence leaves the state and cache untouched.
            if (oldValue?.sequence != value) {
                if (value == null) {
                    stateFlow.value = null
                    // The new state is published before the old cache is destroyed.
                    oldValue?.cache?.destroy()
                } else {
                    if (oldValue == null) {
                        // Nothing previously set, just initialize our state
                        stateFlow.value = DataSetState(value, mapboxFactory.createTileCache())
                    } else if (oldValue.sequence.runtime != value.runtime) {
                        // The runtime changed. Nuke our old state and don't bother tracking it anymore
                        stateFlow.value = DataSetState(value, mapboxFactory.createTileCache())
                        oldValue.cache.destroy()
                    } else {
                        // Same runtime keeps the cache and previousTimes; only the sequence is
                        // replaced.
                        val newValue = oldValue.copy(sequence = value)
                        stateFlow.value = newValue
                        removeOldTimes(oldValue, newValue)
                    }
                }
            }
        }

    private fun removeOldTimes(oldValue: DataSetState, newValue: DataSetState) {
        // Called after the flow is updated; deletes times no longer in the new sequence
        (oldValue.knownTimes - newValue.sequence.times.toSet()).forEach { time -> newValue.cache.deleteTime(time) }
    }

    internal fun destroy() {
        // Leaves stateFlow holding the state whose cache is now destroyed.
        stateFlow.value?.cache?.destroy()
    }

    /**
     * The state of this class
     *
     * [sequence] the sequence that this state is in reference to
     * [cache] the mapbox tile cache
     * [previousTimes] earlier times that are still tracked alongside the sequence
     * [knownTimes] all times that are currently known
     */
    internal data class DataSetState(
        internal val sequence: TimeSequence,
        internal val cache: TileCache,
        private val previousTimes: List<DataTime> = emptyList()) {
        /**
         * Plain concatenation, so a time in both lists appears twice.
         */
        internal val knownTimes: Collection<DataTime> get() = sequence.times + previousTimes
    }
}
