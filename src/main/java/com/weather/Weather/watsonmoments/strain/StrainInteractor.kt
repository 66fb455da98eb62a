/*
 * Requests flu strain data each time weather data for a location arrives on the bus, and publishes
 * the parsed lists as a stream. setup registers this object with the bus and tearDown unregisters
 * it, so onWeatherData only runs between those calls. Each request reads its URL from
 * StrainStringProvider and passes receiver to StrainDataFetcher. Lists go to a replaying subject,
 * and failures before the first list go to a separate error subject. getData merges the two
 * subjects.
 */
package com.weather.Weather.watsonmoments.strain

import com.squareup.otto.Subscribe
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.watsonmoments.strain.data.Strain
import com.weather.Weather.watsonmoments.strain.data.StrainDataFetcher
import com.weather.dal2.net.Receiver
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject

open class StrainInteractor @Inject constructor(private val twcBus: TwcBus,
                                                private val schedulerProvider: SchedulerProvider,
                                                private val stringProvider: StrainStringProvider
) {
    /**
     * Replays the latest list to each new subscriber, so a late subscriber still gets data at
     * once. toSerialized serializes onNext calls that come from different threads.
     */
    private val strainDataSubject: Subject<List<Strain>> = BehaviorSubject.create<List<Strain>>().toSerialized()

    /**
     * Fetch errors go here rather than to strainDataSubject, so that subject is never terminated
     * and later lists still reach subscribers.
     */
    private val strainErrorSubject: Subject<Throwable> = PublishSubject.create<Throwable>().toSerialized()

    /**
     * Set after the first list and never reset. After that, errors no longer reach subscribers.
     * Volatile makes the write visible to callbacks running on other threads.
     */
    @Volatile
    private var hasReceivedData = false

    private val receiver = object : Receiver<List<Strain>, String> {
        override fun onCompletion(result: List<Strain>, userData: String?) {
            LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW,
                    "strain data list from end point userdata - $userData, result - $result")
            hasReceivedData = true
            strainDataSubject.onNext(result)
        }
        // Errors after a list was received are only logged, so subscribers keep the last list.
        // An error before any list was received is sent to current subscribers as onError.
        override fun onError(ex: Throwable, userData: String?) {
            LogUtil.e(LOG_TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW,
                    "error parsing json userdata - $userData, exception - $ex")
            if (!hasReceivedData) {
                strainErrorSubject.onNext(ex)
            }
        }
    }

    fun setup() {
        twcBus.register(this)
    }

    fun tearDown() {
        twcBus.unregister(this)
    }

    @Subscribe
    fun onWeatherData(weatherForLocation: WeatherForLocation) {
        val url = stringProvider.provideDataUrl()
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_WATSON_MOMENTS_VIEW,
                "on new weather data - requesting strain data $url -- $weatherForLocation")
        // Every weather update starts a new request. Its outcome arrives through receiver, not as
        // a return value.
        StrainDataFetcher.request(false, receiver, url)
    }

    fun getData(): Observable<List<Strain>> {
        // flatMap turns each error into a failing Observable, so the merged stream ends with
        // onError while strainDataSubject itself stays open. Subscription happens on io and
        // delivery on main.
        return strainDataSubject.mergeWith(strainErrorSubject.flatMap { Observable.error<List<Strain>>(it) })
                .observeOn(schedulerProvider.main()).subscribeOn(schedulerProvider.io())
    }

    companion object {
        private const val LOG_TAG = "StrainInteractor"
    }
}
