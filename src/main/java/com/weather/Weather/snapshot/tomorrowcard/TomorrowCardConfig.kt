/*
 * Holds a tomorrow card's id, title and optional button; the id stays private and is exposed only
 * as snapshotCardId.
 */
package com.weather.Weather.snapshot.tomorrowcard

import com.weather.Weather.snapshot.Util.DefaultButtonConfig
import com.weather.Weather.snapshot.snapshotcard.SnapshotCardConfigContract

data class TomorrowCardConfig(
        private val cardId: String,
        val title: String,
        val button: DefaultButtonConfig?
) : SnapshotCardConfigContract {
    override val snapshotCardId: String
        get() = cardId
}
