/*
 * Feeds moon phase models to DataManager; defer builds a new event bus provider for each
 * subscription rather than one at construction.
 */
package com.weather.Weather.snapshot.moonphasecard

import com.weather.Weather.snapshot.data.DataManager
import com.weather.dal2.system.TwcBus
import io.reactivex.Observable
import javax.inject.Inject

class MoonPhaseModelDataManager @Inject
constructor(eventBus: TwcBus) : DataManager<MoonPhaseModel>(
    Observable.defer { MoonPhaseModelObservableProvider(eventBus).observable }
)
