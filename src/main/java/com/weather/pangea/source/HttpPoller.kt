package com.weather.pangea.source

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DisposableCallback1
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.UnspecifiedThread
import com.weather.pangea.core.coroutines.ActivatableRunner
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.internal.Logger
import com.weather.pangea.network.HttpFailure
import com.weather.pangea.network.HttpInvalidResponse
import com.weather.pangea.network.HttpIoFailure
import com.weather.pangea.network.HttpResult
import com.weather.pangea.network.HttpSuccess
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.currentTime
import com.weather.pangea.time.difference
import com.weather.pangea.time.timeSpanFrom
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Generic HTTP poller that polls using a given [request], processes the result, and triggers the
 * polled event. While the data is stale, polling happens at a one second interval. Multiple calls
 * to [poll] made while a request is active share that single request.
 *
 * @param id The poller ID, for logging
 * @param errorMessage The error message to log when request failures occur
 * @param pollingRate The rate at which to poll the HTTP endpoint
 * @param scope The coroutine scope to use when performing polling and scheduling repeating polling
 * @param failedSource The event source to trigger when the HTTP poller fails to fetch new data
 * @param request Triggers the HTTP request, performed on [scope]
 * @param process Processes the request result and returns whether the result was valid (and the
 * poll event should be fired)
 */
public class HttpPoller<TypeT>(
    private val id: String,
    private val errorMessage: String,
    pollingRate: TimeSpan,
    private val scope: CoroutineScope,
    private val failedSource: TriggerableEventSource<Exception>,
    private val request: suspend () -> HttpResult<TypeT>,
    private val process: (TypeT) -> Boolean,
    private val runner: ActivatableRunner = ActivatableRunner(false)
) : Poller, Activatable by runner {

    private companion object {
        private const val TAG : String = "HttpPoller"
        // The polling rate to use while stale
        private const val POLLING_RATE : Long = 1000L
    }

    private var _isLoading: Boolean = false
    private var activePoll: Deferred<Boolean>? = null

    override var isPolling : Boolean = false
        private set

    override var pollCount: Int = 0
        private set
    private var pollingJob : Job? = null
    private val pollingRateSource: TriggerableEventSource<TimeSpan> = createEventSource()
    override var pollingRate : TimeSpan by event(pollingRateSource, pollingRate)
    private var lastUpdate: Instant = Instant.DISTANT_PAST
    override var lastPolled : Instant = Instant.DISTANT_PAST

    override val polling: EventSource<Unit> get() = pollingSource
    private val pollingSource: TriggerableEventSource<Unit> = createEventSource()
    override val polled: EventSource<Unit> get() = polledSource
    private val polledSource: TriggerableEventSource<Unit> = createEventSource()
    private val becameStaleSource: TriggerableEventSource<Unit> = createEventSource()
    private var isStale : Boolean = true

    private fun checkIfStale() {
        // If the time difference is at least the poll rate * 5, mark as stale so that we poll
        // more frequently
        val isNowStale = currentTime.difference(lastPolled) >= (pollingRate * 5)
        setStale(isNowStale)
    }

    private fun completeLoad(isSuccess: Boolean) {
        _isLoading = false
        // lastUpdate advances on failures too, so the loop waits a full interval before retrying.
        // Only success moves lastPolled and fires polled.
        lastUpdate = currentTime
        if (isSuccess) {
            pollCount++
            lastPolled = lastUpdate
            polledSource.trigger(Unit)
        }
    }

    @UnspecifiedThread
    override fun deactivate() = runner.deactivate()

    override fun dispose() {
        runner.dispose()
        pollingRateSource.complete()
        becameStaleSource.complete()
    }

    internal val becameStale: EventSource<Unit> get() = becameStaleSource

    public val pollingRateChanged: EventSource<TimeSpan> get() = pollingRateSource

    private suspend fun doPoll(): Boolean {
        // If there is an active poll, use it, otherwise create a new one
        var activePoll = activePoll
        // Only a still-running request is shared. A finished Deferred is dropped so that this call
        // starts a fresh request rather than reusing an old result.
        if (activePoll?.isActive != true) {
            activePoll = null
        }
        if (activePoll != null) {
            Logger.verbose(TAG) { "Polling request is activate: connecting to it" }
            return activePoll.await()
        }
        // No active poll, so perform a single poll effort. The coroutine scope suspends until
        // the async call completes
        _isLoading = true
        return coroutineScope {
            val newActivePoll = async {
                pollingSource.trigger(Unit)
                val result = request()
                when (result) {
                    // Success: process the data
                    is HttpSuccess<TypeT> -> {
                        val value = process(result.result)
                        completeLoad(value)
                        value
                    }
                    // Invalid response: log and report the failure
                    is HttpInvalidResponse -> {
                        completeLoad(false)
                        Logger.warn(TAG, result.failure) { errorMessage }
                        failedSource.trigger(result.failure)
                        false
                    }
                    // IO failure: log the failure message and report it
                    is HttpIoFailure -> {
                        completeLoad(false)
                        Logger.warn(TAG) { "$errorMessage, ${result.failure.message}" }
                        failedSource.trigger(result.failure)
                        false
                    }
                    // Error response: report it, and stop polling on client errors
                    is HttpFailure -> {
                        completeLoad(false)
                        val exception = result.toException(errorMessage)
                        Logger.warn(TAG) { exception.message.orEmpty() }
                        failedSource.trigger(exception)
                        if (result.isClientError) {
                            // This cancels the polling job that may be running this very code.
                            // Client errors end repeated polling until start is called again.
                            stop()
                        }
                        false
                    }
                }
            }
            // Callers that arrive while this request runs await this same Deferred and get the
            // same Boolean back, so the request runs once for all of them.
            this@HttpPoller.activePoll = newActivePoll
            newActivePoll.await()
        }
    }

    override val isActive: Boolean @UnspecifiedThread get() = runner.isActive

    override val isDisposed: Boolean @UnspecifiedThread get() = runner.isDisposed

    /**
     * The flag alone is not enough. Both the flag and a running shared request are required for
     * this to report true.
     */
    override val isLoading: Boolean get() =
        (_isLoading && activePoll?.isActive == true)

    private fun setStale(value: Boolean) {
        // The event fires only on a false-to-true change. Because isStale starts true, nothing
        // fires until a success has cleared it first.
        val becameStale = value && !isStale
        isStale = value
        if (becameStale) {
            becameStaleSource.trigger(Unit)
        }
    }

    @UnspecifiedThread
    override fun activate() = runner.activate()

    override fun poll() {
        scope.launch { doPoll() }
    }

    /**
     * If currently stale, will use [POLLING_RATE]. Otherwise, will refer to [pollingRate].
     */
    private fun getPollingRateMillis(): Long =
        if (isStale) {
            POLLING_RATE
        } else {
            pollingRate.inWholeMilliseconds
        }

    override fun start() {
        // Repeated start calls are ignored, so only one polling loop exists.
        if (isPolling) return
        isPolling = true
        pollingJob = scope.launch {
            runner.runOnceWhileActive {
                Logger.debug(TAG) { "Polling loop for $id started" }
                // Note: If this job gets canceled, it throws a CancellationException here
                try {
                    while (true) {
                        // Staleness is rechecked every pass so the delay switches between the
                        // one-second stale rate and pollingRate.
                        checkIfStale()
                        val pollingRate = getPollingRateMillis()
                        // The wait is the rate minus the span since lastUpdate. Example: with a
                        // 60000 ms rate and 20000 ms since the last update, the wait is 40000 ms.
                        // A zero or negative wait polls at once, as on the first pass from
                        // DISTANT_PAST.
                        val lastLoadInterval = lastUpdate.timeSpanFrom(currentTime).inWholeMilliseconds
                        val waitTime = pollingRate - lastLoadInterval
                        Logger.verbose(TAG) { "Delaying for ${waitTime.coerceAtLeast(0).milliseconds}" }
                        if (waitTime > 0) {
                            delay(waitTime)
                        }
                        Logger.verbose(TAG) { "Poll delay complete" }
                        doPoll()
                    }
                } catch (e: CancellationException) {
                    Logger.debug(TAG) { "Polling loop for $id canceled" }
                    // The exception is rethrown so the cancellation still reaches the coroutine
                    // machinery after logging.
                    throw e
                }
            }
        }
    }

    override fun stop() {
        isPolling = false
        pollingJob?.cancel()
        // The job is cleared so a later start launches a new loop.
        pollingJob = null
    }

    override fun poll(onComplete: (Boolean) -> Unit): Disposable {
        val callback = DisposableCallback1(onComplete)
        // The callback gets the shared result when joining a request already in flight.
        scope.launch { callback(doPoll()) }
        return callback
    }
}
