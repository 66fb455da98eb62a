/*
 * Because Observable.defer builds the source per subscription, each subscriber gets a fresh
 * PrecipModelObservableProvider on the injected bus.
 */
package com.weather.snapshot.data

import com.weather.dal2.system.TwcBus
import io.reactivex.Observable
import javax.inject.Inject

class PrecipModelDataManager @Inject
constructor(eventBus: TwcBus) : DataManager<PrecipModel>(
    observable = Observable.defer {
        PrecipModelObservableProvider(eventBus).observable
    }
)
