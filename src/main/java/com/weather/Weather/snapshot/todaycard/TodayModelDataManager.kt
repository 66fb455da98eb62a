/*
 * Feeds the shared DataManager with TodayModel notifications. defer builds a fresh event-bus
 * provider for each subscription rather than once at construction.
 */
package com.weather.Weather.snapshot.todaycard

import com.weather.Weather.snapshot.data.DataManager
import com.weather.dal2.system.TwcBus

import io.reactivex.Observable

import javax.inject.Inject

class TodayModelDataManager @Inject constructor (eventBus: TwcBus) : DataManager<TodayModel>(
        Observable.defer { TodayModelObservableProvider(eventBus).observable }
)
