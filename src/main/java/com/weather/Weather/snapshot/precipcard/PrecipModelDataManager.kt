/*
 * Hands DataManager a deferred stream, so each subscription builds its own
 * PrecipModelObservableProvider instead of one being built at injection.
 */
package com.weather.Weather.snapshot.precipcard

import com.weather.Weather.snapshot.data.DataManager
import com.weather.dal2.system.TwcBus

import io.reactivex.Observable

import javax.inject.Inject

class PrecipModelDataManager @Inject constructor(eventBus: TwcBus) :
        DataManager<PrecipModel>(Observable.defer { PrecipModelObservableProvider(eventBus).observable })
