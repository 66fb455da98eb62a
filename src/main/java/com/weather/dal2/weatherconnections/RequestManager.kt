package com.weather.dal2.weatherconnections

import com.weather.dal2.locations.SavedLocation
import io.reactivex.Completable
import javax.inject.Inject

/**
 * The older data layer's weather requests: a request fetches the named products for a location
 * and posts the result on the data bus. The older weather connections that did the fetching are
 * not in the tree, so a request fails with [UnsupportedOperationException] and posts nothing.
 */
open class RequestManager @Inject constructor() {

    open fun requestWeather(location: SavedLocation, products: List<String>): Completable =
        Completable.error(UnsupportedOperationException("No weather connection for $products at ${location.latLong}"))
}
