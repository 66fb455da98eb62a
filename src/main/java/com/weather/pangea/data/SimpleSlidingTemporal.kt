package com.weather.pangea.data

import com.weather.pangea.core.EventSource
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event

/**
 * A sliding temporal index over a group of sequences.
 *
 * Internally, there are two lists of sequences:
 * - [fullSequences] represent the metadata sequences with all the time instances in them.
 * - [sequences] represent the currently visible sequences, after being filtered by the [filter].
 *
 * Most of the public API works with the visible [sequences].
 *
 * Whenever the visible sequences are rebuilt, the first time of each sequence takes the
 * [latestValidity] and the last time takes the [earliestValidity], if set. A sequence with a
 * single time takes both of them merged.
 *
 * @param earliestValidity Validity given to the last time of each visible sequence, if set.
 * @param latestValidity Validity given to the first time of each visible sequence, if set.
 */
class SimpleSlidingTemporal(

    slideSequence: Boolean,
    override var validity: Validity,

    /** Validity given to the last time of each visible sequence, if set. */
    override val earliestValidity: Validity? = null,

    /** Validity given to the first time of each visible sequence, if set. */
    override val latestValidity: Validity? = null
) : SlidingTemporal {

    /**
     * Backs slideSequence and is what slideSequenceChanged exposes.
     */
    private val slideSequenceSource: TriggerableEventSource<Boolean> = createEventSource()

    override var slideSequence: Boolean by slideSequenceSource.event(slideSequence)

    private var fullSequences: List<TimeSequence> = emptyList()
    private var visibleSequences: List<TimeSequence> = emptyList()
    private var selectedSequence: TimeSequence? = null

    override var currentSequence: TimeSequence?
        get() = selectedSequence
        set(value) {
            // Only a visible sequence or null can be selected; anything else throws
            // IllegalArgumentException.
            require(value == null || value in sequences) { "$value is not in sequences, $sequences" }
            if (selectedSequence != value) {
                selectedSequence = value
            }
        }

    override var filter: (List<DataTime>) -> List<DataTime> = defaultFilter

    override val sequences: List<TimeSequence>
        get() = visibleSequences

    override val slideSequenceChanged: EventSource<Boolean>
        get() = slideSequenceSource

    /**
     * Completes the source behind slideSequenceChanged.
     */
    fun complete() {
        slideSequenceSource.complete()
    }

    /**
     * Returns true only when the visible sequences changed.
     */
    fun updateFilter(newFilter: (List<DataTime>) -> List<DataTime>): Boolean {
        // The filter is kept even when the visible sequences come out unchanged and false is
        // returned.
        filter = newFilter
        val previous = sequences
        val sequences = filterDataTimes(fullSequences, newFilter, earliestValidity, latestValidity)
        return if (previous == sequences) {
            false
        } else {
            // Must be assigned before the reselection below, because the setter requires the new
            // selection to be in the updated list.
            visibleSequences = sequences
            currentSequence?.let {
                val currentIndex = previous.indexOf(currentSequence)
                // Keeps the selection at the same position in the rebuilt list, else the first sequence.
                currentSequence = visibleSequences.getOrNull(currentIndex) ?: visibleSequences.firstOrNull()
            }
            return true
        }
    }

    /**
     * Returns true only when the visible sequences changed; input equal to the stored full
     * sequences does nothing.
     */
    fun updateSequences(newSequences: List<TimeSequence>): Boolean {
        if (newSequences == fullSequences) {
            return false
        }
        // Stored even when the visible result is unchanged and false is returned.
        fullSequences = newSequences
        val visibleSequences = filterDataTimes(newSequences, filter, earliestValidity, latestValidity)
        return if (visibleSequences == sequences) {
            false
        } else {
            val current = if (sequences.isEmpty()) {
                // Upon the initial sequences, select the first sequence
                visibleSequences.firstOrNull()
            } else {
                // A null selection stays null.
                currentSequence?.let {
                    // Keep the current index when sliding, else look up the current sequence in the new list;
                    // fall back to the first sequence when the index is out of range
                    val timeIndex = if (slideSequence) {
                        // At this point sequences still returns the previous visible list.
                        sequences.indexOf(selectedSequence)
                    } else {
                        visibleSequences.indexOf(selectedSequence)
                    }
                    if (timeIndex in visibleSequences.indices) {
                        visibleSequences[timeIndex]
                    } else {
                        visibleSequences.firstOrNull()
                    }
                }
            }
            // Written to the field so the setter's check is skipped, since the new list is only
            // assigned on the next line.
            selectedSequence = current
            this.visibleSequences = visibleSequences
            true
        }
    }
}
