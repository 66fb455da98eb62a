package com.weather.Weather.snapshot.data

import io.reactivex.Notification
import io.reactivex.Observable

/**
 * DataManager class
 * wraps the data source and keeps the last value it emitted
 */
abstract class DataManager<DataT : Any>(
        source: Observable<Notification<DataT>>
) {

    /**
     * Updates only while something is subscribed; error or completion notifications have no value
     * and reset data to null.
     */
    val dataSource: Observable<Notification<DataT>> = source.doOnNext {
        data = it.value
    }

    @Volatile
    var data: DataT? = null
        private set
}
