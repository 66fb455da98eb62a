/*
 * Because Observable.defer builds the source per subscription, each subscriber gets a fresh
 * TodayModelObservableProvider on the injected bus.
 */
package com.weather.snapshot.data

import com.weather.dal2.system.TwcBus
import io.reactivex.Observable
import javax.inject.Inject

class TodayModelDataManager @Inject
constructor(eventBus: TwcBus) : DataManager<TodayModel>(
    observable = Observable.defer {
        TodayModelObservableProvider(eventBus).observable
    }
)
