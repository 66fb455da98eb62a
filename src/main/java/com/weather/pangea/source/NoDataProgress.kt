/*
 * Reports a fetch that produced no data: all five counts are zero, disposing does nothing, and the
 * caller supplies the token, result and optional data time.
 */
package com.weather.pangea.source

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.UnspecifiedThread
import com.weather.pangea.data.DataTime
import com.weather.pangea.time.currentTime
import kotlin.time.Instant

public class NoDataProgress<out ResultT>(
    override val token: Any,
    override val result: ResultT,
    override val dataTime: DataTime?
) : FetchProgress<ResultT>, Disposable by EmptyDisposable {
    override val cached: Int = 0
    override val completed: Int = 0
    override val failed: Int = 0
    override val pending: Int = 0
    override val requested: Int = 0
    /**
     * Read from currentTime once, when the object is created.
     */
    override val fetchTime: Instant = currentTime
}
