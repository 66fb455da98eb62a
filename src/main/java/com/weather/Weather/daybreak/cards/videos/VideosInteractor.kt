/*
 * Turns a repository load into a stream of states for the video card: Loading first, then Results
 * or Error. Each call to provideVideoData starts a new load, cancels any load still pending from
 * an earlier call, and returns the same shared subject, so subscribers also see the latest state
 * left by earlier loads.
 */
package com.weather.Weather.daybreak.cards.videos

import com.weather.Weather.daybreak.cards.base.SchedulerProvider
import com.weather.Weather.daybreak.cards.videos.model.VideoListState

import io.reactivex.Observable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

open class VideosInteractor @Inject constructor(private val videoLoader: VideosRepository,
                                                private val schedulerProvider: SchedulerProvider) {
    private val videosSubject = BehaviorSubject.create<VideoListState>().toSerialized()
    /**
     * Holds only the current load; setting a new one disposes the previous one.
     */
    private val disposable = SerialDisposable()

    private fun getVideosModel(): Observable<VideoListState> {
        // The load starts as soon as this method runs, before anyone subscribes to the returned
        // stream.
        disposable.set(videoLoader.load()
            .subscribeOn(schedulerProvider.io())
            .subscribe({ res ->
                videosSubject.onNext(VideoListState.Results(res))
            }, { err ->
                videosSubject.onNext(VideoListState.Error(err))
            }))
        return videosSubject
    }

    private val loadingState = Observable.just(VideoListState.Loading)

    open fun provideVideoData(): Observable<VideoListState> {
        return getVideosModel()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .startWith(loadingState)
    }
}
