/*
 * Converts tropical storm view data into a serializable card model. The whole card is rejected
 * when any storm lacks current observations or a cone. The companion's from method walks the
 * storms in order and wraps the result in a DataState.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.TropicalBentoCardViewData
import com.weather.b2c.mobile.flagshipdata.data.viewdata.TropicalStormCone
import com.weather.b2c.mobile.flagshipdata.data.viewdata.TropicalStormCurrentObs
import com.weather.b2c.mobile.flagshipdata.data.viewdata.TropicalStormHistory
import com.weather.b2c.mobile.flagshipdata.data.viewdata.TropicalStormInsights

import kotlinx.serialization.Serializable

@Serializable
data class TropicalBentoCard(val storms: List<Storm>) : WeatherClientData {

    companion object {
        internal fun from(transport: TropicalBentoCardViewData): DataState<TropicalBentoCard> {
            // A null list yields an Available card with no storms. Null entries are dropped before
            // indexing, so error paths count only non-null storms: for [null, s], s is storms[0].
            val transportStorms = transport.storms.orEmpty().filterNotNull()
            // mapIndexed is inline, so each return below exits from itself, and the first storm
            // missing a required field ends the conversion.
            val storms = transportStorms.mapIndexed { index, storm ->
                val currentObs = storm.currentObs ?: return DataState.ValidationFailed(
                    "storms[$index].currentObs",
                    "required field is null"
                )
                val cone = storm.cone ?: return DataState.ValidationFailed(
                    "storms[$index].cone",
                    "required field is null"
                )
                TropicalBentoCard.Storm(
                    storm.stormId,
                    storm.impacted,
                    storm.insights,
                    currentObs,
                    cone,
                    storm.historical,
                    storm.distance,
                    storm.distanceTranslationKey
                )
            }
            return DataState.Available(TropicalBentoCard(storms))
        }
    }

    /**
     * Only currentObs and cone are guaranteed non-null here; every other field is copied unchanged
     * and may be null.
     */
    @Serializable
    data class Storm(
        val stormId: String?,
        val impacted: Boolean?,
        val insights: TropicalStormInsights?,
        val currentObs: TropicalStormCurrentObs,
        val cone: TropicalStormCone,
        val historical: TropicalStormHistory?,
        val distance: Double?,
        val distanceTranslationKey: String?
    )
}
