/*
 * Holds the precipitation card's settings from JSON: title, chance and hours values, labels and an
 * optional button, and exposes its private id as snapshotCardId for the snapshot card contract.
 */
package com.weather.Weather.snapshot.precipcard

import com.weather.Weather.snapshot.Util.DefaultButtonConfig
import com.weather.Weather.snapshot.snapshotcard.SnapshotCardConfigContract

data class PrecipCardConfig(private val cardId: String,
                    val title: String,
                    val precipChance: Int,
                    val precipHours: Int,
                    private val expectLabel: String,
                    val nowLabel: String,
                    val button: DefaultButtonConfig?) : SnapshotCardConfigContract {

    /**
     * Maps the contract's id property to the private constructor value, so callers read the id
     * only through snapshotCardId.
     */
    override val snapshotCardId: String
        get() = cardId
}
