/*
 * Callback through which a snapshot child receives its loaded data, which may be null.
 */
package com.weather.Weather.snapshot

interface SnapshotChildContract<DataT> {
    fun onDataLoaded(data: DataT?)
}
