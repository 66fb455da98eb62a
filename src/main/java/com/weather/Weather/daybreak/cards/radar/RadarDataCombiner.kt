/*
 * Pairs the latest ad config with the saved location held in the current location state, as the
 * combiner for RadarInteractor.getRadarData; the location may be null.
 */
package com.weather.Weather.daybreak.cards.radar

import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.dal2.locations.SavedLocation

import io.reactivex.functions.BiFunction

internal object RadarDataCombiner : BiFunction<ViewAdConfig, RadarInteractor.CurrentLocationState, Pair<ViewAdConfig, SavedLocation?>> {
    override fun apply(adConfig: ViewAdConfig, currentLocationState: RadarInteractor.CurrentLocationState) =
            Pair(adConfig, currentLocationState.savedLocation)
}
