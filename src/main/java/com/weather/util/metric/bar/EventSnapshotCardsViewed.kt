/*
 * Wraps a count of viewed snapshot cards as an event named "snapshot-card-viewed".
 */
package com.weather.util.metric.bar

class EventSnapshotCardsViewed(private val cardsViewed : Int) : EventDataBase("snapshot-card-viewed"){

    override fun toString(): String {
        return "EventSnapshotCardsViewed{" +
                ", cardsViewed=" + cardsViewed +
                '}'
    }
}
