/*
 * Assembles the hurricane card's data. On construction it asks the storm manager to refresh, and
 * each read of data combines the manager's active storms, the cached current location and one ad
 * config into a HurricaneData. Otto bus handlers push location changes and storm updates into
 * subjects that hold the latest value of each. A null current location gives an error stream
 * instead of data.
 */
package com.weather.Weather.daybreak.cards.hurricane

import com.squareup.otto.Subscribe
import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.Weather.daybreak.model.ads.AdConfigRepo
import com.weather.Weather.tropical.StormDataManager
import com.weather.Weather.tropical.Storms
import com.weather.dal2.locations.CurrentLocation
import com.weather.dal2.locations.LocationChange
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.system.TwcBus
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject

class HurricaneInteractor @Inject constructor(
    private val adConfigRepo: AdConfigRepo,
    private val stormDataManager: StormDataManager,
    bus: TwcBus
) {
    /**
     * Serialized BehaviorSubjects keep only the latest item and replay it to new subscribers;
     * toSerialized keeps onNext calls from different threads in order.
     */
    private val stormDataListStream: Subject<Storms> = BehaviorSubject.create<Storms>().toSerialized()
    private val currentLocationStream: Subject<SavedLocation> = BehaviorSubject.create<SavedLocation>().toSerialized()

    init {
        LogUtil.v(TAG, LoggingMetaTags.TWC_HURRICANE_VIEW, "HurricaneInteractor init")
        // Requests fresh storm data once, when the interactor is built.
        stormDataManager.refresh()
    }

    /**
     * Each read asks the repo for a new ad stream for the "placeholder" view.
     */
    val ad: Observable<ViewAdConfig>
        get() = adConfigRepo.getAdForView("placeholder")

    val data: Observable<HurricaneData>
        get() {
            val currentLocation =  CurrentLocation.getInstance().location
            val storms = stormDataManager.activeStorms
            LogUtil.d(TAG, LoggingMetaTags.TWC_HURRICANE_VIEW, "getData called: cached location='$currentLocation', storms='$storms'")

            // With no cached location the subscriber gets HurricaneDataException rather than an
            // empty stream.
            return if (currentLocation == null) {
                Observable.error(HurricaneDataException("Current location is null"))
            } else {
                // Both just() sources emit one item and complete, so zip emits at most one
                // HurricaneData, once ad emits, and then ends; if ad never emits, no data is
                // produced.
                Observable.zip(
                    Observable.just(stormDataManager.activeStorms),
                    Observable.just(currentLocation),
                    ad,
                    Function3 { stormData, location, adView ->
                        HurricaneData(stormData, location, adView)
                    }
                )
            }
        }

    @Subscribe
    fun onLocationChange(locationChange: LocationChange) {
        val snapshot = locationChange.snapshot
        val activeLocation = snapshot.activeLocation

        // Snapshots without an active location are dropped, so the stream keeps the last non-null
        // location.
        if (activeLocation != null) {
            currentLocationStream.onNext(activeLocation)
        }
    }

    @Subscribe
    fun onStormUpdate(updatedStormData: Storms) {
        stormDataListStream.onNext(updatedStormData)
    }

    companion object {
        private const val TAG = "HurricaneInteractor"
    }
}
