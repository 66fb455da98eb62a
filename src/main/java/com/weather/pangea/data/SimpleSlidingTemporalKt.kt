/*
 * Builds the visible form of each time sequence: its times pass through the filter, then the first
 * and last surviving times get replacement validities, merged when only one time remains.
 */
package com.weather.pangea.data

internal val defaultFilter: (List<DataTime>) -> List<DataTime> = { it }

/**
 * Returns the same object when the validity already matches; otherwise it rebuilds the same kind
 * of time with only the validity replaced.
 */
private fun DataTime.copy(validity: Validity) =
    when (this) {
        is DataTimeInstant -> if (this.validity == validity) this else
            DataTimeInstant(instant, validity, runtime, iteration)
        is DataTimeRange -> if (this.validity == validity) this else
            DataTimeRange(range, validity, runtime, iteration)
    }

/**
 * A null side yields the other; two values take the larger forward and the larger backward each,
 * e.g. (2, 1) and (1, 3) give (3, 3).
 */
private fun merge(thisValidity: Validity?, other: Validity?): Validity? = when (thisValidity) {
    null -> other
    else -> other?.let {
        Validity(
            maxOf(thisValidity.forward, other.forward),
            maxOf(thisValidity.backward, other.backward)
        )
    } ?: thisValidity
}

internal fun filterDataTimes(
    sequences: List<TimeSequence>,
    filter: (List<DataTime>) -> List<DataTime>,
    earliestValidity: Validity?,
    latestValidity: Validity?
) = sequences.map { seq ->
    val dataTimes = filter(seq.times)
    val tween = dataTimes.mapIndexed { index, dataTime ->
        when {
            // Checked before the index cases, so a lone time takes both validities merged rather
            // than only the latest one.
            dataTimes.size == 1 -> {
                merge(earliestValidity, latestValidity)?.let { dataTime.copy(validity = it) } ?: dataTime
            }
            index == 0 -> {
                latestValidity?.let { dataTime.copy(validity = it) } ?: dataTime
            }
            index == dataTimes.lastIndex -> {
                earliestValidity?.let { dataTime.copy(validity = it) } ?: dataTime
            }
            else -> {
                dataTime
            }
        }
    }
    seq.copy(times = tween)
}
