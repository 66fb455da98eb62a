package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.cards.TravelFlightEnd

/**
 * Retained terminal content keyed by trip, flight end and leg index, bounded to [MAX_ENTRIES]
 * entries with the least recently published entry evicted first.
 */
class TravelChicletStateStore {
    data class Key(
        val tripId: String,
        val end: TravelFlightEnd,
        val legIndex: Int?,
    )

    // Removing before re-inserting on publish keeps the map ordered by publish time, oldest first.
    private val entries = LinkedHashMap<Key, TravelChicletsViewModel.UiState.Content>()

    /**
     * Shares the instance lock with publish, so a read never sees the map mid-update.
     */
    @Synchronized
    fun peek(
        key: Key,
    ): TravelChicletsViewModel.UiState.Content? = entries[key]

    @Synchronized
    fun publish(
        key: Key,
        content: TravelChicletsViewModel.UiState.Content,
    ) {
        // Re-putting an existing key doesn't move it in a LinkedHashMap, so it is removed first to
        // become newest.
        entries.remove(key)
        entries[key] = content
        while (entries.size > MAX_ENTRIES) {
            // The first key is the oldest publish; peek doesn't reorder, so reads never refresh an
            // entry.
            val oldest = entries.keys.firstOrNull() ?: break
            entries.remove(oldest)
        }
    }

    private companion object {
        // Upper bound on retained entries.
        const val MAX_ENTRIES = 8
    }
}
