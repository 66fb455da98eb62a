/*
 * Reports a fetch whose result is already in hand. Its counts describe one request, counted as
 * cached and completed, with none failed or pending. The fetch time is read once, when the object
 * is built.
 */
package com.weather.pangea.source

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.EmptyDisposable
import com.weather.pangea.core.UnspecifiedThread
import com.weather.pangea.data.DataTime
import com.weather.pangea.time.currentTime
import kotlin.time.Instant

public class StaticProgress<ResultT : Any>(
    override val token: Any,
    override val result: ResultT,
    override val dataTime: DataTime? = null) :
    FetchProgress<ResultT>,
    Disposable {

    /**
     * Both dispose and isDisposed delegate to this object.
     */
    private val disposable: Disposable = EmptyDisposable

    override val fetchTime: Instant = currentTime

    @UnspecifiedThread
    override fun dispose() {
        disposable.dispose()
    }

    override val cached: Int get() = 1

    override val completed: Int get() = 1

    override val failed: Int get() = 0

    override val pending: Int get() = 0

    override val requested: Int get() = 1

    @UnspecifiedThread
    override val isDisposed: Boolean get() = disposable.isDisposed
}
