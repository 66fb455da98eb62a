/*
 * Today card settings; the private cardId is exposed through the card contract as snapshotCardId,
 * and button may be null.
 */
package com.weather.Weather.snapshot.todaycard

import com.weather.Weather.snapshot.Util.DefaultButtonConfig
import com.weather.Weather.snapshot.snapshotcard.SnapshotCardConfigContract

data class TodayCardConfig (
    private val cardId: String,
    val title: String,
    val button: DefaultButtonConfig?
):SnapshotCardConfigContract {
    override val snapshotCardId: String
        get() = cardId
}
