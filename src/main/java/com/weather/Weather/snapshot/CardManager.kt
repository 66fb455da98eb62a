/*
 * Registers each given snapshot card for data updates at construction; unregisterCards stops
 * updates for whatever cards it is passed.
 */
package com.weather.Weather.snapshot

import com.weather.Weather.snapshot.snapshotcard.SnapshotCard

class CardManager(cards: Iterable<SnapshotCard<*>>) {
    init {
        registerCardsToGetData(cards)
    }

    private fun registerCardsToGetData(cards: Iterable<SnapshotCard<*>>) {
        cards.forEach { it.registerForDataUpdates() }
    }

    fun unregisterCards(cards: Iterable<SnapshotCard<*>>) {
        cards.forEach { it.unregisterFormDataUpdates() }
    }
}
