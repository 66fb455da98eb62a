/*
 * Presents the end card for an optional saved location and tells an attached view to render when
 * data arrives.
 */
package com.weather.Weather.snapshot.endcard

import com.weather.dal2.locations.SavedLocation
import io.reactivex.Notification
import io.reactivex.Observable

class EndCardPresenter(val savedLocation: SavedLocation?,
                       val config: EndCardConfig) : EndCardMVPContract.Presenter<SavedLocation> {

    var view: EndCardMVPContract.View? = null

    /**
     * The data argument is ignored, and nothing happens until a view is assigned.
     */
    override fun onDataLoaded(data: SavedLocation?) {
        view?.renderResults()
    }

    // Emits the saved location if there is one, otherwise just completes.
    fun getLocationDataSource(): Observable<Notification<SavedLocation>> {
        // defer builds a new single-item Observable for each subscriber and wraps the outcome as a
        // Notification.
        return Observable.defer {
            val notification = when (savedLocation) {
                null -> Notification.createOnComplete<SavedLocation>()
                else -> Notification.createOnNext(savedLocation)
            }
            Observable.just(notification)
        }
    }
}
