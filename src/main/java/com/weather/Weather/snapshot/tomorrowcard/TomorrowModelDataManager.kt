/*
 * Feeds TomorrowModel updates to DataManager; defer creates a new provider on the event bus for
 * each subscription rather than at construction.
 */
package com.weather.Weather.snapshot.tomorrowcard

import com.weather.Weather.snapshot.data.DataManager
import com.weather.dal2.system.TwcBus

import io.reactivex.Observable

import javax.inject.Inject

class TomorrowModelDataManager @Inject constructor(eventBus: TwcBus) :
    DataManager<TomorrowModel>(Observable.defer { TomorrowModelObservableProvider(eventBus).observable })
