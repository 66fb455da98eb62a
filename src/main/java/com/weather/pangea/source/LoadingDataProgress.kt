/*
 * Reports one deferred request as a fetch of exactly one uncached item. The counts and result are
 * read from the Deferred on each access, so they change as it completes. Disposing cancels the
 * supplied job, not the Deferred itself.
 */
package com.weather.pangea.source

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.SimpleDisposable
import com.weather.pangea.core.UnspecifiedThread
import com.weather.pangea.data.DataTime
import com.weather.pangea.time.currentTime
import kotlin.time.Instant
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/**
 * Tracks the progress of a single data request.
 */
internal class LoadingDataProgress<ResultT : Any?>(
    private val request: Deferred<Result<ResultT>>,
    job: Job,
    override val token: Any,
    override val dataTime: DataTime? = null
) : FetchProgress<Maybe<ResultT>>, Disposable {
    private val disposable = SimpleDisposable { job.cancel() }

    override val cached: Int = 0

    override val requested: Int = 1

    override val pending: Int
        get() = if (request.isCompleted) 0 else 1

    /**
     * Completed and failed exclude each other: a cancelled Deferred counts as failed, never
     * completed. While running, both are 0 and pending is 1.
     */
    override val completed: Int
        get() = if (!request.isCancelled && request.isCompleted && request.getCompleted().isSuccess) 1 else 0

    override val failed: Int
        get() = if (request.isCancelled || (request.isCompleted && request.getCompleted().isFailure)) 1 else 0

    /**
     * Read once at construction, so it marks when tracking began.
     */
    override val fetchTime: Instant = currentTime

    /**
     * The Maybe holds null while running, after cancellation or after a failed Result, which is
     * indistinguishable from a successful null.
     */
    override val result: Maybe<ResultT>
        get() = Maybe(request.takeIf { it.isCompleted && !it.isCancelled }?.getCompleted()?.getOrNull())

    @UnspecifiedThread
    override fun dispose() {
        disposable.dispose()
    }

    @UnspecifiedThread
    override val isDisposed: Boolean get() = disposable.isDisposed

    override fun toString(): String {
        return "LoadingDataProgress(completed=$completed, cached=$cached, requested=$requested, pending=$pending, failed=$failed)"
    }
}
