package com.weather.util.android.workmanager

import android.app.Application
import android.content.Context
import androidx.lifecycle.asFlow
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.squareup.moshi.JsonAdapter
import com.weather.util.android.workmanager.BaseDataWorker.WorkerResult
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.koin.core.context.GlobalContext

/* One mutex per unique work name (as provided via BaseWorkerConfig, or the worker class name),
 * used to ensure that multiple concurrent calls for the same work enqueue in sequence.
 */
@PublishedApi
internal val _dataWorkerMutexMap: MutableMap<String, Mutex> = mutableMapOf()

/* Guards access to [_dataWorkerMutexMap]. */
@PublishedApi
internal val _dataWorkerMutexMapMutex = Mutex()

/**
 * Enqueue a [BaseDataWorker] as one-shot request and convert it's result into a generic [WorkerResult].
 * The given [adapter] is used to deserialize the string data from the worker's output data,
 * as populated while executing [BaseDataWorker.doWork()].
 *
 * Ensures that concurrent calls are enqueued sequentially, and adhere to the given [ExistingWorkPolicy].
 *
 * Note, if the calling coroutine is cancelled, the underlying WorkManagerWork will not be cancelled.
 */
suspend inline fun <Result, reified T : BaseDataWorker<Result>> Application.awaitUniqueDataWorker(
    @SuppressWarnings("adapterForType")
    adapter: JsonAdapter<Result>,
    config: BaseWorkerConfig = BaseWorkerConfig(),
    logger: Logger = Logger.logcat
): WorkerResult<Result> {
    val tag = "awaitUniqueDataWorker"
    val metaTag = listOf("worker")

    // Network connectivity enforcement.
    // Try to resolve NetworkStateReader from Koin; if unavailable (e.g., no network implementation provided),
    // silently continue without network gating.
    val networkStateReader: NetworkStateReader? = if (config.enforceNetworkConnectivity) {
        try {
            // getOrNull covers a missing NetworkStateReader definition. The catch covers Koin not
            // being started at all.
            GlobalContext.get().getOrNull<NetworkStateReader>()
        } catch (_: Exception) {
            null
        }
    } else {
        null
    }

    logger.d(tag, metaTag) {
        "enforceNetworkConnectivity=${config.enforceNetworkConnectivity}, NetworkStateReader resolved=${networkStateReader != null} for ${T::class.simpleName}"
    }

    // This wait comes before the mutex and before any timeout, so constraintTimeoutSeconds does
    // not bound it.
    if (networkStateReader != null) {
        logger.d(tag, metaTag) {
            "Waiting for real network connectivity before enqueuing ${T::class.simpleName}"
        }
        networkStateReader.awaitOnlineState()
        logger.d(tag, metaTag) {
            "Network connectivity confirmed for ${T::class.simpleName}"
        }
    }

    // Use the unique worker name from the config if provided; otherwise default to the worker class name.
    val workName = config.uniqueWorkName ?: T::class.java.name

    // The enqueue steps below call .get() on the future from getWorkInfosForUniqueWork, which
    // blocks the current thread while the work mutex is held.
    val workManager = WorkManager.getInstance(this)

    // Only support these policies for data workers at this time.
    if (config.existingWorkPolicy !in setOf(
            ExistingWorkPolicy.KEEP,
            ExistingWorkPolicy.APPEND,
            ExistingWorkPolicy.REPLACE
        )
    ) {
        // This check runs only after the network wait, so an unsupported policy can still block on
        // connectivity first.
        throw UnsupportedOperationException(
            "Only ExistingWorkPolicy.KEEP, ExistingWorkPolicy.APPEND, and ExistingWorkPolicy.REPLACE are supported. Received: ${config.existingWorkPolicy}"
        )
    }

    // Obtain a work-specific mutex for the given work name
    val workMutex = _dataWorkerMutexMapMutex.withLock {
        // Entries are never removed, so the map keeps one Mutex for every distinct work name used
        // during the process lifetime.
        _dataWorkerMutexMap.getOrPut(workName) { Mutex() }
    }

    // Acquire the work-specific mutex while checking for existing work and enqueuing.
    // The difference between KEEP and REPLACE policies is handled internally based on any existing work state.
    // APPEND always creates new work.
    val workInfoFlow = workMutex.withLock {
        when (config.existingWorkPolicy) {
            // Only unfinished work counts as existing. A finished entry under the same name leads
            // to a fresh enqueue, which KEEP accepts because nothing unfinished is left to keep.
            ExistingWorkPolicy.KEEP -> {
                // Check if existing work exists
                val existingWork = workManager.getWorkInfosForUniqueWork(workName).get()
                    .firstOrNull { !it.state.isFinished }
                if (existingWork != null) {
                    // Reuse existing work, return a flow that emits updates from the existing work
                    logger.d(tag, metaTag) { "Reusing existing work for $workName, workId=${existingWork.id}" }
                    // When existing work is reused, this caller's constraints, input data and
                    // backoff settings are ignored, and the caller receives that work's result.
                    workManager.getWorkInfoByIdLiveData(existingWork.id).asFlow()
                } else {
                    // No existing work, enqueue new work
                    val workRequest =
                        OneTimeWorkRequestBuilder<T>()
                            .setConstraints(config.constrains)

                            .let { builder ->
                                config.inputData?.let { builder.setInputData(it) }
                                builder
                            }
                            .setBackoffCriteria(
                                backoffPolicy = config.backoffPolicy,
                                backoffDelay = config.backoffDelay,
                                timeUnit = config.backoffDelayUnit
                            )
                            .build()

                    workManager.enqueueUniqueWork(
                        workName,
                        config.existingWorkPolicy,
                        workRequest
                    )
                    logger.d(tag, metaTag) { "Enqueued new work for $workName, workId=${workRequest.id}" }
                    workManager.getWorkInfoByIdLiveData(workRequest.id).asFlow()
                }
            }
            ExistingWorkPolicy.APPEND -> {
                // Always enqueue new work
                val workRequest =
                    OneTimeWorkRequestBuilder<T>()
                        .setConstraints(config.constrains)

                        .let { builder ->
                            config.inputData?.let { builder.setInputData(it) }
                            builder
                        }
                        .setBackoffCriteria(
                            backoffPolicy = config.backoffPolicy,
                            backoffDelay = config.backoffDelay,
                            timeUnit = config.backoffDelayUnit
                        )
                        .build()

                workManager.enqueueUniqueWork(
                    workName,
                    config.existingWorkPolicy,
                    workRequest
                )
                logger.d(tag, metaTag) { "Appended new work for $workName, workId=${workRequest.id}" }
                // Appended work stays BLOCKED until earlier work under the same name finishes.
                // That queue time counts against constraintTimeoutSeconds, because BLOCKED does
                // not satisfy the wait below.
                workManager.getWorkInfoByIdLiveData(workRequest.id).asFlow()
            }
            ExistingWorkPolicy.REPLACE -> {
                // Cancel existing work if exists
                val existingWork = workManager.getWorkInfosForUniqueWork(workName).get()
                    .firstOrNull { !it.state.isFinished }
                if (existingWork != null) {
                    logger.d(tag, metaTag) { "Cancelling existing work for $workName due to REPLACE policy, workId=${existingWork.id}" }
                    // Cancelled work finishes as CANCELLED, so callers waiting on the old request
                    // receive "Worker was cancelled."
                    workManager.cancelUniqueWork(workName)
                } else {
                    logger.d(tag, metaTag) { "No existing work found for $workName, creating new work" }
                }
                // Enqueue new work
                val workRequest =
                    OneTimeWorkRequestBuilder<T>()
                        .setConstraints(config.constrains)
                        .let { builder ->
                            config.inputData?.let { builder.setInputData(it) }
                            builder
                        }
                        .setBackoffCriteria(
                            backoffPolicy = config.backoffPolicy,
                            backoffDelay = config.backoffDelay,
                            timeUnit = config.backoffDelayUnit
                        )
                        .build()
                workManager.enqueueUniqueWork(
                    workName,
                    config.existingWorkPolicy,
                    workRequest
                )
                logger.d(tag, metaTag) { "Enqueued replacement work for $workName, workId=${workRequest.id}" }

                workManager.getWorkInfoByIdLiveData(workRequest.id).asFlow()
            }
            else -> {
                throw UnsupportedOperationException("Unsupported ExistingWorkPolicy: ${config.existingWorkPolicy}")
            }
        }
    }

    // Wait for the specified amount of time (try w/constraints) before giving up, return a failure on timeout.
    val constraintWaitResult = withTimeoutOrNull(config.constraintTimeoutSeconds.toDuration(DurationUnit.SECONDS)) {
        // The work has met its constraints once it starts running (or is already finished).
        workInfoFlow.filterNotNull().first { it.state == WorkInfo.State.RUNNING || it.state.isFinished }
    } ?: run {
        // On this path the work is not cancelled and stays queued. Only the worker timeout below
        // cancels it.
        logger.e(tag, metaTag) { "Worker ${T::class.simpleName} constraints not met after ${config.constraintTimeoutSeconds}s" }
        return WorkerResult.Failure("Worker ${T::class.simpleName} constraints not met after ${config.constraintTimeoutSeconds}s (e.g., no network connectivity)")
    }

    // Work can finish inside the first wait, in which case the second wait is skipped. Otherwise
    // the two timeouts add up: with constraintTimeoutSeconds=30 and workerTimeoutSeconds=60, a
    // caller may wait up to 90s after enqueuing.
    if (constraintWaitResult.state.isFinished) {
        return mapDataWorkInfoToResult<Result, T>(constraintWaitResult, adapter, logger, tag, metaTag)
    }

    // Wait for the specified amount of time before giving up, return failure object if timeout is exceeded without work completing.
    return withTimeoutOrNull(config.workerTimeoutSeconds.toDuration(DurationUnit.SECONDS)) {
        // The LiveData may emit null before the WorkInfo exists, so only non-null emissions are
        // considered.
        val finishedWorkInfo = workInfoFlow.filterNotNull().first { it.state.isFinished }
        mapDataWorkInfoToResult<Result, T>(finishedWorkInfo, adapter, logger, tag, metaTag)
    } ?: run {
        logger.e(tag, metaTag) { "$tag timed out for ${T::class.java}, cancelling work" }
        // This cancels every unfinished request under workName, including APPEND entries that
        // other callers are waiting on.
        workManager.cancelUniqueWork(workName)
        WorkerResult.Failure("Worker ${T::class.simpleName} timed out after ${config.workerTimeoutSeconds}s")
    }
}

inline fun <Result, reified T : BaseDataWorker<Result>> mapDataWorkInfoToResult(
    workInfo: WorkInfo,
    @SuppressWarnings("adapterForType")
    adapter: JsonAdapter<Result>,
    logger: Logger,
    tag: String,
    metaTag: List<String>
): WorkerResult<Result> {
    logger.d(tag, metaTag) {
        "awaitUniqueDataWorker; type=${T::class.java}; workInfo=$workInfo"
    }
    return when (workInfo.state) {
        WorkInfo.State.SUCCEEDED -> {
            logger.d(tag, metaTag) {
                "awaitUniqueDataWorker; [success] for type=${T::class.java}"
            }
            // SUCCEEDED alone is not enough. The worker must also write "worker_status" =
            // "success" and put the JSON payload in "worker_data".
            val statusStr = workInfo.outputData.getString("worker_status")
            if (statusStr == "success") {
                val dataStr = workInfo.outputData.getString("worker_data")
                if (dataStr != null) {
                    try {
                        val data = adapter.fromJson(dataStr)
                        // fromJson returns null for the JSON literal null, which is reported as a
                        // failure rather than a Success.
                        if (data != null) {
                            WorkerResult.Success(data)
                        } else {
                            WorkerResult.Failure("Unable to deserialize data=$dataStr")
                        }
                    } catch (ex: Exception) {
                        WorkerResult.Failure("Failed to deserialize worker data: ${ex.message}")
                    }
                } else {
                    WorkerResult.Failure("Unexpected status, worker data is missing")
                }
            } else {
                WorkerResult.Failure("Unexpected status in successful worker result: $statusStr")
            }
        }

        WorkInfo.State.FAILED -> {
            logger.d(tag, metaTag) {
                "awaitUniqueDataWorker; [failure] for type=${T::class.java}"
            }
            var errorMessage = workInfo.outputData.getString("worker_error")
            val stopReason = workInfo.stopReason
            // When "worker_error" is missing, a stopReason of -256 falls back to this fixed text,
            // and other stop reasons fall back to their own message.
            if (errorMessage == null && stopReason == -256) {
                // The work failed without ever being stopped; this might indicate an issue like dependency resolution.
                errorMessage = "\n                    |Worker ${T::class} failed to start, reasons could be:\n                    | - If exception is unexpected end of stream, this could be due to a timeout.\n                    | - Dependency injection issue.\n                    |\n                "
            } else if (errorMessage == null) {
                errorMessage =
                    "Worker ${T::class} failed with no specific error message. WorkInfo.stopReason=${stopReason}"
            }
            WorkerResult.Failure(errorMessage)
        }

        WorkInfo.State.CANCELLED -> {
            logger.d(tag, metaTag) {
                "awaitUniqueDataWorker; [cancelled] for type=${T::class.java}"
            }
            WorkerResult.Failure("Worker was cancelled.")
        }

        // Within this file these states never arrive here, because both callers pass only finished
        // WorkInfo. This branch keeps the when exhaustive over WorkInfo.State.
        WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED -> {
            logger.d(tag, metaTag) {
                "awaitUniqueDataWorker; [enqueue, running, blocked] for type=${T::class.java}"
            }
            WorkerResult.Failure("Worker is not yet finished. Current state: ${workInfo.state}")
        }
    }
}

/**
 * A worker that produces data: [doWorkInternal] returns a [WorkerResult], whose value is written
 * into the output data as JSON with [adapter] under "worker_data", beside "worker_status"
 * ("success" or "failure") and, on failure, "worker_error". [awaitUniqueDataWorker] enqueues it
 * and reads the value back with the same kind of adapter. This worker never requests a retry.
 */
abstract class BaseDataWorker<Result>(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    /** Turns the produced value into the JSON stored in the output data. */
    abstract val adapter: JsonAdapter<Result>

    override suspend fun doWork(): ListenableWorker.Result {
        return try {
            when (val result = doWorkInternal()) {
                is WorkerResult.Success -> ListenableWorker.Result.success(
                    workDataOf(
                        KEY_WORKER_STATUS to STATUS_SUCCESS,
                        KEY_WORKER_DATA to adapter.toJson(result.data),
                    )
                )

                is WorkerResult.Failure -> ListenableWorker.Result.failure(
                    workDataOf(
                        KEY_WORKER_STATUS to STATUS_FAILURE,
                        KEY_WORKER_ERROR to result.message,
                    )
                )
            }
        } catch (e: Exception) {
            ListenableWorker.Result.failure(
                workDataOf(
                    KEY_WORKER_STATUS to STATUS_FAILURE,
                    KEY_WORKER_ERROR to "exception thrown during work execution=$e",
                )
            )
        }
    }

    abstract suspend fun doWorkInternal(): WorkerResult<Result>

    sealed interface WorkerResult<out T> {
        data class Success<T>(val data: T) : WorkerResult<T>
        data class Failure(val message: String) : WorkerResult<Nothing>
    }

    companion object {
        const val KEY_WORKER_STATUS = "worker_status"
        const val KEY_WORKER_DATA = "worker_data"
        const val KEY_WORKER_ERROR = "worker_error"
        const val STATUS_SUCCESS = "success"
        const val STATUS_FAILURE = "failure"
    }
}
