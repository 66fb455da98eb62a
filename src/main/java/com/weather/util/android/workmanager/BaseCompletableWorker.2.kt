/*
 * Enqueues one-time WorkManager work for a BaseCompletableWorker subclass and suspends until it
 * finishes, turning the final WorkInfo into a WorkerResult; it also schedules periodic work. When
 * network enforcement is on, a waiting step can run first, using a NetworkStateReader from Koin. A
 * per-name Mutex, taken from a shared map, then serializes the choose-or-enqueue step. The work's
 * LiveData, seen as a Flow, is then awaited in two timed stages: first until it is running or
 * finished, then until it is finished. Nothing in this file removes map entries, so the map holds
 * one Mutex per distinct work name used.
 */
package com.weather.util.android.workmanager

import android.content.Context
import androidx.lifecycle.asFlow
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.context.GlobalContext

@PublishedApi
internal val _workerMutexMap: MutableMap<String, Mutex> = mutableMapOf()

/**
 * Guards _workerMutexMap, since mutableMapOf gives no thread safety; it is held only for the
 * getOrPut, never while work is enqueued or awaited.
 */
@PublishedApi
internal val _mutexMapMutex = Mutex()

/**
 * Awaits the completion (success, failure, or timeout) of a unique worker of type [T].
 * Deduplicates work, manages timeouts, cancels work, and maps WorkInfo to result.
 * @param context Application context.
 * @param config [BaseWorkerConfig] with worker parameters and constraints
 * @param logger [Logger] used for diagnostic output.
 */
suspend inline fun <reified T : BaseCompletableWorker> awaitUniqueCompletableWorker(
    context: Context,
    config: BaseWorkerConfig = BaseWorkerConfig(),
    logger: Logger = Logger.logcat
): BaseCompletableWorker.WorkerResult {
    val tag = "awaitUniqueCompletableWorker"
    val metaTag = listOf("worker")

    // Resolve NetworkStateReader once upfront if network enforcement is enabled.
    val networkStateReader = if (config.enforceNetworkConnectivity) {
        // A missing Koin definition gives null from getOrNull, and the catch also turns a failing
        // GlobalContext.get() into null; either way the network wait below is skipped.
        try {
            GlobalContext.get().getOrNull<NetworkStateReader>()
        } catch (e: Exception) {
            null
        }
    } else {
        null
    }

    logger.d(tag, metaTag) { "enforceNetworkConnectivity=${config.enforceNetworkConnectivity}, NetworkStateReader resolved=${networkStateReader != null} for ${T::class.simpleName}" }

    // Ensure device has real network connectivity before enqueuing work.
    if (networkStateReader != null) {
        logger.d(tag, metaTag) { "Waiting for real network connectivity before enqueuing ${T::class.simpleName}" }
        // This wait runs before any timeout below is started, so constraintTimeoutSeconds does not
        // bound it.
        networkStateReader.awaitOnlineState()
        logger.d(tag, metaTag) { "Network connectivity confirmed for ${T::class.simpleName}" }
    }

    // Without uniqueWorkName, all callers for the same T share one name, and so one unique work
    // chain and one Mutex.
    val workName = config.uniqueWorkName ?: T::class.java.name
    val wm = WorkManager.getInstance(context)

    // Rejected here, before any lock or enqueue; any other policy, such as APPEND_OR_REPLACE,
    // throws to the caller.
    if (config.existingWorkPolicy !in setOf(
            ExistingWorkPolicy.KEEP,
            ExistingWorkPolicy.APPEND,
            ExistingWorkPolicy.REPLACE
        )
    ) {
        throw UnsupportedOperationException(
            "Only ExistingWorkPolicy.KEEP, ExistingWorkPolicy.APPEND, and ExistingWorkPolicy.REPLACE are supported. Received: ${config.existingWorkPolicy}"
        )
    }

    // All workers share the SAME mapMutex instance
    val mutex = _mutexMapMutex.withLock {
        // This is two-level locking: the map lock is held only long enough to fetch the name's
        // Mutex, so callers with different names never block each other during enqueue.
        _workerMutexMap.getOrPut(workName) { Mutex() }
    }
    // Variables to hold the state needed after creating the Flow
    lateinit var workInfoFlow: Flow<WorkInfo>

    // The check-then-enqueue for one name must not interleave: two KEEP callers in this process
    // could otherwise both see no unfinished work and both enqueue. The lock is released before
    // any waiting begins.
    mutex.withLock {
        // 1) Choose existing or create new work, then obtain LiveData/Flow
        when (config.existingWorkPolicy) {
            ExistingWorkPolicy.KEEP -> {
                // get() on the ListenableFuture blocks the current thread, not just the coroutine,
                // until WorkManager answers.
                val existingWorks = wm.getWorkInfosForUniqueWork(workName).get()
                // Unfinished means ENQUEUED, RUNNING or BLOCKED; finished entries under the name
                // are ignored.
                val currentWork = existingWorks.firstOrNull { !it.state.isFinished }

                if (currentWork != null) {
                    logger.d(tag, metaTag) { "Reusing existing work for $workName, workId=${currentWork.id}" }
                    // The caller joins the existing work id, so its result is that work's outcome,
                    // and this call's inputData and backoff settings are not used. filterNotNull
                    // drops the null that LiveData can hold when the id is not known.
                    workInfoFlow = wm.getWorkInfoByIdLiveData(currentWork.id).asFlow().filterNotNull()
                } else {
                    val request = OneTimeWorkRequestBuilder<T>()
                        .setConstraints(config.constrains)
                        .apply {
                            config.inputData?.let { setInputData(it) }
                        }
                        .setBackoffCriteria(
                            backoffPolicy = config.backoffPolicy,
                            backoffDelay = config.backoffDelay,
                            timeUnit = config.backoffDelayUnit
                        )
                        .build()
                    wm.enqueueUniqueWork(workName, config.existingWorkPolicy, request)
                    logger.d(tag, metaTag) { "Enqueued new work for $workName, workId=${request.id}" }

                    workInfoFlow = wm.getWorkInfoByIdLiveData(request.id).asFlow().filterNotNull()
                }
            }

            ExistingWorkPolicy.REPLACE -> {
                val existingWorks = wm.getWorkInfosForUniqueWork(workName).get()
                val currentWork = existingWorks.firstOrNull { !it.state.isFinished }

                if (currentWork != null) {
                    logger.d(tag, metaTag) { "Cancelling existing work for $workName due to REPLACE policy, workId=${currentWork.id}" }
                    // Cancelling here makes any other caller awaiting the old id see CANCELLED and
                    // get "Worker was cancelled."
                    wm.cancelUniqueWork(workName)
                } else {
                    logger.d(tag, metaTag) { "No existing work found for $workName, creating new work" }
                }

                val request = OneTimeWorkRequestBuilder<T>()
                    .setConstraints(config.constrains)
                    .apply {
                        config.inputData?.let { setInputData(it) }
                    }
                    .setBackoffCriteria(
                        backoffPolicy = config.backoffPolicy,
                        backoffDelay = config.backoffDelay,
                        timeUnit = config.backoffDelayUnit
                    )
                    .build()
                wm.enqueueUniqueWork(workName, config.existingWorkPolicy, request)
                logger.d(tag, metaTag) { "Enqueued replacement work for $workName, workId=${request.id}" }

                workInfoFlow = wm.getWorkInfoByIdLiveData(request.id).asFlow().filterNotNull()
            }

            // The new request runs only after earlier work under the name; the constraint-stage
            // timeout below covers the time it waits behind that work.
            ExistingWorkPolicy.APPEND -> {
                val request = OneTimeWorkRequestBuilder<T>()
                    .setConstraints(config.constrains)
                    .apply {
                        config.inputData?.let { setInputData(it) }
                    }
                    .setBackoffCriteria(
                        backoffPolicy = config.backoffPolicy,
                        backoffDelay = config.backoffDelay,
                        timeUnit = config.backoffDelayUnit
                    )
                    .build()
                wm.enqueueUniqueWork(workName, config.existingWorkPolicy, request)
                logger.d(tag, metaTag) { "Appended new work for $workName, workId=${request.id}" }

                workInfoFlow = wm.getWorkInfoByIdLiveData(request.id).asFlow().filterNotNull()
            }

            else -> throw UnsupportedOperationException("Unsupported ExistingWorkPolicy: ${config.existingWorkPolicy}")
        }
    }

    // 2) Timeout on constraint stage: wait until the work is running or already finished
    val constraintResult = withTimeoutOrNull(config.constraintTimeoutSeconds.seconds) {
        // ENQUEUED and BLOCKED emissions are skipped. For example, with constraintTimeoutSeconds =
        // 30 and constraints never met, this yields null after 30 s and the call fails, while the
        // work stays enqueued.
        workInfoFlow.first { it.state == WorkInfo.State.RUNNING || it.state.isFinished }
    } ?: run {
        // Just a failure result if constraints not met
        logger.e(tag, metaTag) { "Worker ${T::class.simpleName} constraints not met after ${config.constraintTimeoutSeconds}s" }
        // The return inside run exits the whole function; no cancel is issued at this stage.
        return BaseCompletableWorker.WorkerResult.Failure("Worker ${T::class.simpleName} constraints not met after ${config.constraintTimeoutSeconds}s (e.g., no network connectivity)")
    }

    // 3) If the work is already finished (succeeded/failed/cancelled), map and return
    if (constraintResult.state.isFinished) {
        // This branch is reached when the first matching state seen is already final, for example
        // when quick work finishes before a RUNNING value is observed.
        logger.d(tag, metaTag) { "awaitUniqueCompletableWorker; type=${T::class.java}; workInfo=$constraintResult" }
        return when (constraintResult.state) {
            WorkInfo.State.SUCCEEDED -> {
                logger.d(tag, metaTag) { "awaitUniqueCompletableWorker; [success] for type=${T::class.java}" }
                BaseCompletableWorker.WorkerResult.Success
            }

            WorkInfo.State.FAILED -> {
                logger.d(tag, metaTag) { "awaitUniqueCompletableWorker; [failure] for type=${T::class.java}" }
                // This is null when the output data has no string under worker_error, which falls
                // through to the generic messages below.
                val message = constraintResult.outputData.getString("worker_error")

                // Prefer the worker's own message; without one, stop reason -256 suggests the
                // worker never started
                val failureReason = when (val stopReason = constraintResult.stopReason) {
                    -256 -> {
                        // trimMargin strips each line up to its leading pipe, leaving a multi-line
                        // message that lists two possible causes.
                        val ret = message ?: """
                    |Worker ${T::class} failed to start, reasons could be:
                    | - If exception is unexpected end of stream, this could be due to a timeout.
                    | - Dependency injection issue.
                    |
                """.trimMargin()
                        ret
                    }

                    else -> message
                        ?: "Worker ${T::class} failed with no specific error message. WorkInfo.stopReason=$stopReason"
                }

                BaseCompletableWorker.WorkerResult.Failure(failureReason)
            }

            WorkInfo.State.CANCELLED -> {
                logger.d(tag, metaTag) { "awaitUniqueCompletableWorker; [cancelled] for type=${T::class.java}" }
                BaseCompletableWorker.WorkerResult.Failure("Worker was cancelled.")
            }

            WorkInfo.State.ENQUEUED,
            WorkInfo.State.RUNNING,
            WorkInfo.State.BLOCKED -> {
                logger.d(tag, metaTag) { "awaitUniqueCompletableWorker; [enqueue, running, blocked] for type=${T::class.java}" }
                BaseCompletableWorker.WorkerResult.Failure("Worker is not yet finished. Current state: ${constraintResult.state}")
            }
        }
    }

    // If not finished, constraints are met and worker is starting or RUNNING
    // 4) Timeout on run stage: wait for the final state of the work.
    // If it does not finish in time, return timeout failure with cancelUniqueWork
    return withTimeoutOrNull<BaseCompletableWorker.WorkerResult>(config.workerTimeoutSeconds.seconds) {
        // A fresh collection of the same Flow starts from the current WorkInfo. The timeout starts
        // only now, so the worst case is about constraint plus worker seconds, for example 30 +
        // 120 = 150 s, plus any network wait.
        val finishedWork = workInfoFlow.first { it.state.isFinished }
        // This is the same mapping as step 3; T is passed on so the messages name the worker
        // class.
        mapWorkInfoToResult<T>(finishedWork, logger, "awaitUniqueCompletableWorker", metaTag)
    } ?: run {
        logger.e(tag, metaTag) { "awaitUniqueCompletableWorker timed out for ${T::class.java}, cancelling work" }
        // This cancels everything under workName, including work other callers reused with KEEP or
        // chained with APPEND, and they then see CANCELLED.
        wm.cancelUniqueWork(workName)
        BaseCompletableWorker.WorkerResult.Failure("Worker ${T::class.simpleName} timed out after ${config.workerTimeoutSeconds}s")
    }
}

/**
 * Maps the [WorkInfo] of a worker of type [T] to a [BaseCompletableWorker.WorkerResult].
 */
inline fun <reified T : BaseCompletableWorker> mapWorkInfoToResult(
    workInfo: WorkInfo,
    logger: Logger,
    tag: String,
    metaTag: List<String>
): BaseCompletableWorker.WorkerResult {
    // The log text always says awaitUniqueCompletableWorker, whatever tag is passed.
    logger.d(tag, metaTag) { "awaitUniqueCompletableWorker; type=${T::class.java}; workInfo=$workInfo" }
    return when (workInfo.state) {
        WorkInfo.State.SUCCEEDED -> {
            logger.d(tag, metaTag) { "awaitUniqueCompletableWorker; [success] for type=${T::class.java}" }
            BaseCompletableWorker.WorkerResult.Success
        }

        WorkInfo.State.FAILED -> {
            logger.d(tag, metaTag) { "awaitUniqueCompletableWorker; [failure] for type=${T::class.java}" }
            val message = workInfo.outputData.getString("worker_error")

            // The -256 rule matches step 3: the worker's own worker_error message wins, and the
            // start-failure hint is used only when that message is absent.
            val failureReason = when (val stopReason = workInfo.stopReason) {
                -256 -> message ?: """
                    |Worker ${T::class} failed to start, reasons could be:
                    | - If exception is unexpected end of stream, this could be due to a timeout.
                    | - Dependency injection issue.
                    |
                """.trimMargin()

                else -> message
                    ?: "Worker ${T::class} failed with no specific error message. WorkInfo.stopReason=$stopReason"
            }

            BaseCompletableWorker.WorkerResult.Failure(failureReason)
        }

        WorkInfo.State.CANCELLED -> {
            logger.d(tag, metaTag) { "awaitUniqueCompletableWorker; [cancelled] for type=${T::class.java}" }
            BaseCompletableWorker.WorkerResult.Failure("Worker was cancelled.")
        }

        WorkInfo.State.ENQUEUED,
        WorkInfo.State.RUNNING,
        WorkInfo.State.BLOCKED -> {
            logger.d(tag, metaTag) { "awaitUniqueCompletableWorker; [enqueue, running, blocked] for type=${T::class.java}" }
            // A WorkInfo that has not finished is reported as a Failure rather than an exception,
            // so callers must pass a finished WorkInfo to get a real outcome.
            BaseCompletableWorker.WorkerResult.Failure("Worker is not yet finished. Current state: ${workInfo.state}")
        }
    }
}

/**
 * Schedules a periodic worker of type [T] to run at a specified interval.
 * Automatically enforces uniqueness using the provided work name.
 *
 * @param context Application context.
 * @param config [BaseWorkerConfig] with worker parameters and constraints
 */
inline fun <reified T : BaseCompletableWorker> schedulePeriodicCompletableWorker(
    context: Context,
    config: BaseWorkerConfig

) {
    // Both checks throw IllegalArgumentException before any request is built; the returned values
    // are discarded, so the property is read again with !! below.
    requireNotNull(
        config.repeatInterval,
        lazyMessage = { "repeatInterval must be provided for periodic workers" })
    requireNotNull(
        config.uniqueWorkName,
        lazyMessage = { "uniqueWorkName must be provided for periodic workers" })

    // WorkManager raises intervals below its periodic minimum of 15 minutes to that minimum.
    val req =
        PeriodicWorkRequestBuilder<T>(
            config.repeatInterval!!,
            config.repeatIntervalTimeUnit
        )
            .setConstraints(config.constrains)
            .apply {
                config.inputData?.let { setInputData(it) }
            }
            .setBackoffCriteria(
                backoffPolicy = config.backoffPolicy,
                backoffDelay = config.backoffDelay,
                timeUnit = config.backoffDelayUnit
            )
            .build()
    // Returns right after enqueueing, with no lock, network wait or result;
    // existingPeriodicWorkPolicy decides what happens to periodic work already under this name.
    WorkManager.getInstance(context)
        .enqueueUniquePeriodicWork(
            config.uniqueWorkName,
            config.existingPeriodicWorkPolicy,
            req
        )
}
