/*
 * Feeds TodayModel updates into DataManager; defer creates a fresh bus provider for each
 * subscription.
 */
package com.weather.Weather.snapshot.data

import com.weather.dal2.system.TwcBus

import io.reactivex.Observable

import javax.inject.Inject

class TodayModelDataManager @Inject constructor(eventBus: TwcBus) : DataManager<TodayModel>(Observable.defer { TodayModelObservableProvider(eventBus).observable })
