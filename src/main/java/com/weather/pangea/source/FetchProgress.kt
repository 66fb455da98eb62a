package com.weather.pangea.source

import com.weather.pangea.core.Disposable
import com.weather.pangea.data.DataTime

import kotlin.time.Instant

/**
 * Progress of tile data fetching.
 *
 * @property requested Number of tiles requested.
 * @property pending Number of tiles currently waiting in the request pipeline.
 * @property completed Number of tiles that have completed loading.
 * @property cached Number of [completed] tiles that were already cached and could be reused.
 * @property failed Number of tiles that have failed.
 * @property dataTime Used time reference, if any.
 * @property result Recent result of the fetch.
 * @property fetchTime Clock's timestamp of result resolution time.
 * @property token Token identifying the fetch.
 */
interface FetchProgress<out ResultT> : Disposable {
    val fetchTime: Instant
    val token: Any
    val requested: Int
    /**
     * isPending is true whenever this is nonzero, including negative values.
     */
    val pending: Int
    val completed: Int
    /**
     * Counts a subset of completed, so it is never larger than completed.
     */
    val cached: Int
    val failed: Int
    val dataTime: DataTime?
    val result: ResultT

    /**
     * Whether there is any request still pending.
     */
    val isPending: Boolean get() = pending != 0
}
