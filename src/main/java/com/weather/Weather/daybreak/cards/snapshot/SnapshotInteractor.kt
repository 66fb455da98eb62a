/*
 * Turns weather results arriving on the bus into a stream for the snapshot card, pairing each with
 * an integer from a video fetch. Each weather event is pushed into a replaying subject, cancels
 * any video fetch still running and starts a new one on the io scheduler. The fetch result, or 0
 * on failure, goes into a second replaying subject. `getSnapshotData` combines the latest value of
 * both. `setup` must run before weather events can arrive, and `tearDown` unregisters from the bus
 * and drops the video callback.
 */
package com.weather.Weather.daybreak.cards.snapshot

import com.squareup.otto.Subscribe
import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.snapshot.SnapshotVideoReceiverClass
import com.weather.Weather.video.playlist.VideoManager
import com.weather.dal2.system.TwcBus
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import kotlin.Pair

open class SnapshotInteractor @Inject constructor(
    private val bus: TwcBus,
    videoManager: VideoManager,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Replays the latest weather to late subscribers; serialized because `onNext` is called from
     * the bus callback while the video fetch reports on another thread.
     */
    private val weatherForLocationSubject: Subject<WeatherForLocation> = BehaviorSubject.create<WeatherForLocation>().toSerialized()
    private val videoSubject: Subject<Int> = BehaviorSubject.create<Int>().toSerialized()
    private val snapshotVideoReceiver = SnapshotVideoFetcher(SnapshotVideoReceiverClass(videoManager))
    /**
     * Starts already disposed so the first `dispose()` call in `onReceiveCurrentWeatherData` does
     * nothing.
     */
    private var disposable: Disposable = Disposables.disposed()

    open fun setup() {
        bus.register(this)
    }

    open fun tearDown() {
        bus.unregister(this)
        snapshotVideoReceiver.removeCallback()
    }

    @Subscribe
    open fun onReceiveCurrentWeatherData(weatherData: WeatherForLocation) {
        LogUtil.d("SnapshotView", LoggingMetaTags.TWC_SNAPSHOT_VIEW, "Received weather from the bus")
        weatherForLocationSubject.onNext(weatherData)
        // Cancelling first keeps a slower fetch from an earlier weather event from emitting after
        // the new one.
        disposable.dispose()
        loadVideos()
    }

    private fun loadVideos() {
        disposable = snapshotVideoReceiver.fetchVideos()
            .subscribeOn(schedulerProvider.io())
            .subscribe({
                videoSubject.onNext(it)
            }, {
                // Mapping a failure to 0 still gives `combineLatest` a video value, so weather can
                // be shown without one.
                videoSubject.onNext(0)
            })
    }

    open fun getSnapshotData(): Observable<Pair<Int, WeatherForLocation>> {
        LogUtil.d("SnapshotView", LoggingMetaTags.TWC_SNAPSHOT_VIEW, "getData")
        // Emits nothing until both subjects hold a value, then emits a new pair whenever either
        // one changes.
        return Observable.combineLatest(
            videoSubject,
            weatherForLocationSubject,
            BiFunction<Int, WeatherForLocation, Pair<Int, WeatherForLocation>> { video, weather ->
                Pair(video, weather)
            }
        )
    }
}
