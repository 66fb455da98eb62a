/*
 * Feeds TemplateCardModel values to DataManager from an observable that
 * TemplateCardModelObservableProvider builds on the event bus.
 */
package com.weather.Weather.snapshot.templatecard

import com.weather.Weather.snapshot.data.DataManager
import com.weather.dal2.system.TwcBus

import io.reactivex.Observable

import javax.inject.Inject

class TemplateCardModelDataManager @Inject constructor(eventBus: TwcBus) :
        DataManager<TemplateCardModel>(
                Observable.defer {
                    /**
                     * defer creates a new provider for each subscription instead of one at
                     * construction.
                     */
                    TemplateCardModelObservableProvider(eventBus).observable
                }
        )
