/*
 * Turns widget refresh requests into WorkManager jobs that run WidgetRefreshWorker, then suspends
 * the caller until the job reaches a final state and logs the outcome. Each public trigger method
 * builds a BaseWorkerConfig and passes it to awaitUniqueCompletableWorker. That method enqueues,
 * reuses or cancels and replaces work according to the config's ExistingWorkPolicy. It then waits
 * on the job's WorkInfo LiveData, read as a flow, in two bounded phases. Per-name mutexes from the
 * shared _workerMutexMap, guarded by _mutexMapMutex, serialize the enqueue decision for each
 * unique work name across callers. Every outcome, timeouts included, is reduced to a WorkerResult,
 * and the trigger methods log exceptions instead of rethrowing them.
 */
package com.weather.Weather.widgets

import android.content.Context
import androidx.lifecycle.asFlow
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.android.workmanager.BaseCompletableWorker
import com.weather.util.android.workmanager.BaseWorkerConfig
import com.weather.util.android.workmanager._mutexMapMutex
import com.weather.util.android.workmanager._workerMutexMap
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Manager responsible for handling automatic widget refresh operations
 */
class WidgetsAutoRefreshManager : KoinComponent {
    
    /**
     * TAG labels manager-level log lines, while WORKER_TAG and workerTags label the worker
     * lifecycle lines written to Logger.logcat.
     */
    companion object {
        private const val TAG = "WidgetsAutoRefreshManager"
        private const val WORKER_TAG = "awaitUniqueCompletableWorker"
        private val workerTags: List<String> = listOf("worker")
    }
    /**
     * Resolved lazily from Koin on first use; it is the default sink for logD and logE when no log
     * argument is given.
     */
    private val logger: Logger by inject()

    /**
     * Sends a debug line to each adapter of log whose filter accepts the tag and meta tags. The
     * filter sees metaTags as given, but the adapter receives them with duplicates removed, so
     * ["widget","widget"] arrives as ["widget"].
     */
    private fun logD(tag: String, metaTags: Iterable<String>, msg: String, log: Logger = logger) {
        log.adapters.forEach { adapter ->
            if (adapter.filter.d(tag, metaTags)) {
                adapter.d(tag, metaTags.distinct(), msg)
            }
        }
    }

    /**
     * Same adapter fan-out as logD at error level; throwable is null when the Failure branches
     * have only a message to report.
     */
    private fun logE(tag: String, metaTags: Iterable<String>, throwable: Throwable?, msg: String, log: Logger = logger) {
        log.adapters.forEach { adapter ->
            if (adapter.filter.e(tag, metaTags)) {
                adapter.e(tag, metaTags.distinct(), throwable, msg)
            }
        }
    }
    
    /**
     * Disable automatic refresh for a specific widget
     * @param context Application context
     * @param appWidgetId Widget ID to disable auto-refresh for
     */
    fun disableWidgetAutoRefresh(context: Context, appWidgetId: Int) {
        // Cancels every job carrying the tag derived from appWidgetId and returns at once, without
        // waiting for the cancellation or reporting whether anything matched.
        val metaTag = LoggingMetaTags.widget
        
        logD(TAG, metaTag, "Disabling auto-refresh for widget ID: $appWidgetId")
        
        // Cancel the work for this specific widget
        WorkManager.getInstance(context).cancelAllWorkByTag(
            WidgetRefreshWorker.getWorkTagByWidgetId(appWidgetId)
        )
    }
    
    /**
     * Triggers all-widgets refresh.
     * 
     * @param context Application context
     */
    suspend fun triggerAllWidgetsRefresh(context: Context) {
        // With one shared unique name and KEEP, a second concurrent caller finds the first
        // caller's unfinished job under the mutex and observes it instead of enqueuing, so both
        // receive that single run's result.
        val metaTag = LoggingMetaTags.widget

        // Use KEEP policy: if "WidgetRefreshWorker_all" is already running, reuse it;
        // otherwise enqueue a fresh request.
        val workerConfig = BaseWorkerConfig(
            existingWorkPolicy = ExistingWorkPolicy.KEEP,
            uniqueWorkName = "WidgetRefreshWorker_all",
            enforceNetworkConnectivity = false
        )
        
        // Failure results are logged by the when below; exceptions from the Koin lookup, the
        // enqueue or the waiting are caught here and logged rather than rethrown.
        try {
            logD(TAG, metaTag, "Triggering all-widgets refresh")

            val logcat = Logger.logcat

            // Resolve NetworkStateReader from root Koin scope when connectivity enforcement is active.
            val networkStateReader: NetworkStateReader? = if (workerConfig.enforceNetworkConnectivity) {
                try {
                    // Any Koin error, such as no started context, falls back to null, which skips
                    // the connectivity wait instead of aborting the refresh.
                    GlobalContext.get().scopeRegistry.rootScope.getOrNull<NetworkStateReader>()
                } catch (_: Exception) {
                    null
                }
            } else null

            logD(
                WORKER_TAG, workerTags,
                "enforceNetworkConnectivity=${workerConfig.enforceNetworkConnectivity}, " +
                    "NetworkStateReader resolved=${networkStateReader != null} for WidgetRefreshWorker",
                log = logcat
            )

            // Await network connectivity before enqueuing.
            networkStateReader?.let { reader ->
                logD(WORKER_TAG, workerTags, "Waiting for real network connectivity before enqueuing WidgetRefreshWorker", log = logcat)
                // No timeout wraps this call here, and it runs before either enqueue timeout
                // starts, so time spent offline delays the enqueue instead of counting against
                // constraintTimeoutSeconds.
                reader.awaitOnlineState()
                logD(WORKER_TAG, workerTags, "Network connectivity confirmed for WidgetRefreshWorker", log = logcat)
            }

            // Normal outcomes, timeouts included, arrive as a WorkerResult; only thrown exceptions
            // reach the catch below.
            val result = awaitUniqueCompletableWorker(
                context = context,
                baseWorkerConfig = workerConfig,
                logcat = logcat
            )

            when (result) {
                is BaseCompletableWorker.WorkerResult.Success -> {
                    logD(TAG, metaTag, "All-widgets refresh completed")
                }
                is BaseCompletableWorker.WorkerResult.Failure -> {
                    logE(TAG, metaTag, null, "All-widgets refresh failed: ${result.error}")
                }
            }
        } catch (e: Exception) {
            logE(TAG, metaTag, e, "Unexpected error during all-widgets refresh")
        }
    }
    
    /**
     * Trigger widget refresh using WorkManager
     * @param context Application context
     * @param appWidgetId Widget ID to refresh
     * @param widgetLayoutId Widget layout ID
     * @param latLng Location data for the widget
     */
    suspend fun triggerWidgetRefresh(
        context: Context,
        appWidgetId: Int,
        widgetLayoutId: Int,
        latLng: String? = null,
        lat: Double? = null,
        lng: Double? = null,
        placeId: String? = null,
        cityName: String? = null,
        isCurrent: Boolean = false
    ) {
        val metaTag = LoggingMetaTags.widget

        // Values go under these literal string keys, which the worker must read back with the same
        // strings; nullable latLng, cityName and placeId are put as they are.
        val inputData = Data.Builder().apply {
            put("WidgetWorkManager.KEY_WIDGET_ID", appWidgetId)
            put("WidgetWorkManager.KEY_WIDGET_LAYOUT", widgetLayoutId)
            put("WidgetWorkManager.KEY_WIDGET_LAT_LNG", latLng)
            put("WidgetWorkManager.KEY_WIDGET_CITY", cityName)
            put("WidgetWorkManager.KEY_WIDGET_PLACEID", placeId)
            // Absent coordinates become Double.MIN_VALUE, the smallest positive double and not a
            // negative number, so a reader must compare against that value, not against zero, to
            // detect a missing coordinate.
            put("WidgetWorkManager.KEY_WIDGET_LAT", lat ?: Double.MIN_VALUE)
            put("WidgetWorkManager.KEY_WIDGET_LNG", lng ?: Double.MIN_VALUE)
            put("WidgetWorkManager.KEY_WIDGET_IS_CURRENT", isCurrent)
        }.build()

        // The per-widget string from getWorkTagByWidgetId serves as the unique work name, giving
        // each widget its own WorkManager slot and its own mutex.
        val workerName = WidgetRefreshWorker.getWorkTagByWidgetId(appWidgetId)
        
        // REPLACE makes the newest request win: an unfinished refresh for this widget is
        // cancelled, and a caller still awaiting it observes CANCELLED and gets Failure("Worker
        // was cancelled.").
        val workerConfig = BaseWorkerConfig(
            existingWorkPolicy = ExistingWorkPolicy.REPLACE,
            inputData = inputData,
            uniqueWorkName = workerName,
            enforceNetworkConnectivity = false
        )
        
        try {
            logD(TAG, metaTag, "Triggering widget refresh for widget ID: $appWidgetId")

            val logcat = Logger.logcat

            // Resolve NetworkStateReader from root Koin scope when connectivity enforcement is active.
            val networkStateReader: NetworkStateReader? = if (workerConfig.enforceNetworkConnectivity) {
                try {
                    // As in triggerAllWidgetsRefresh, a Koin failure yields null and the refresh
                    // continues without waiting for connectivity.
                    GlobalContext.get().scopeRegistry.rootScope.getOrNull<NetworkStateReader>()
                } catch (_: Exception) {
                    null
                }
            } else null

            logD(
                WORKER_TAG, workerTags,
                "enforceNetworkConnectivity=${workerConfig.enforceNetworkConnectivity}, " +
                    "NetworkStateReader resolved=${networkStateReader != null} for WidgetRefreshWorker",
                log = logcat
            )

            // Await network connectivity before enqueuing.
            networkStateReader?.let { reader ->
                logD(WORKER_TAG, workerTags, "Waiting for real network connectivity before enqueuing WidgetRefreshWorker", log = logcat)
                reader.awaitOnlineState()
                logD(WORKER_TAG, workerTags, "Network connectivity confirmed for WidgetRefreshWorker", log = logcat)
            }

            val result = awaitUniqueCompletableWorker(
                context = context,
                baseWorkerConfig = workerConfig,
                logcat = logcat
            )

            when (result) {
                is BaseCompletableWorker.WorkerResult.Success -> {
                    logD(
                        TAG,
                        metaTag,
                        "Widget refresh completed successfully for widget ID: $appWidgetId"
                    )
                }
                is BaseCompletableWorker.WorkerResult.Failure -> {
                    logE(
                        TAG,
                        metaTag,
                        null,
                        "Widget refresh failed for widget ID: $appWidgetId, error: ${result.error}"
                    )
                }
            }
        } catch (e: Exception) {
            logE(TAG, metaTag, e, "Unexpected error during widget refresh for widget ID: $appWidgetId")
        }
    }

    // ------------------------------------------------------------------------
    // awaitUniqueCompletableWorker
    // ------------------------------------------------------------------------
    // Enqueues (or reuses) the unique WidgetRefreshWorker according to the
    // configured ExistingWorkPolicy and waits for its result.
    //
    //   1. mutexMapMutex is released before the per-worker mutex is locked.
    //   2. The per-worker mutex is held only while the work is enqueued.
    //   3. Waiting is bounded by constraintTimeoutSeconds and workerTimeoutSeconds.
    // ------------------------------------------------------------------------

    @Suppress("SpellCheckingInspection")
    private suspend fun awaitUniqueCompletableWorker(
        context: Context,
        baseWorkerConfig: BaseWorkerConfig,
        logcat: Logger
    ): BaseCompletableWorker.WorkerResult {
        // Falls back to the worker class name when the config has no unique name, so all such
        // calls would share one mutex and one unique queue.
        val workName: String = baseWorkerConfig.uniqueWorkName
            ?: WidgetRefreshWorker::class.java.name
        val workManager = WorkManager.getInstance(context)
        val workerMutex: Mutex

        // Other policies are rejected before any lock is taken or work enqueued; the
        // UnsupportedOperationException propagates to the trigger methods' catch blocks.
        if (baseWorkerConfig.existingWorkPolicy !in setOf(
                ExistingWorkPolicy.KEEP,
                ExistingWorkPolicy.APPEND,
                ExistingWorkPolicy.REPLACE
            )
        ) {
            throw UnsupportedOperationException(
                "Only ExistingWorkPolicy.KEEP, ExistingWorkPolicy.APPEND, and " +
                    "ExistingWorkPolicy.REPLACE are supported. " +
                    "Received: ${baseWorkerConfig.existingWorkPolicy}"
            )
        }

        // Acquire the per-worker mutex without nesting under mutexMapMutex.
        // mutexMapMutex is held only long enough to retrieve / create the per-worker mutex,
        // then released before workerMutex.lock() is called.
        _mutexMapMutex.withLock {
            // The mutex is created the first time a name is seen and reused afterwards, so every
            // caller using the same name contends on the same instance.
            workerMutex = _workerMutexMap.getOrPut(workName) { Mutex() }
        }

        // Build the WorkInfo flow according to the policy.
        val workInfoFlow = workerMutex.withLock {
            // The lookup and the enqueue run together under workerMutex, so two callers for one
            // name cannot both find no unfinished job and both enqueue; the lock is released
            // before any waiting starts.
            when (baseWorkerConfig.existingWorkPolicy) {
                ExistingWorkPolicy.KEEP -> {
                    // get() blocks the current thread until WorkManager returns the list, and
                    // rethrows any lookup failure.
                    val existingWorks: List<WorkInfo> =
                        workManager.getWorkInfosForUniqueWork(workName).get()
                    // Any non-terminal record counts as reusable (ENQUEUED, RUNNING or BLOCKED).
                    // Finished entries are ignored, so a completed earlier run never satisfies a
                    // new request.
                    val reusable: WorkInfo? = existingWorks.firstOrNull { !it.state.isFinished }

                    if (reusable != null) {
                        logD(
                            WORKER_TAG, workerTags,
                            "Reusing existing work for $workName, workId=${reusable.id}",
                            log = logcat
                        )
                        // Observes the reused job by id, so this caller's result is that job's
                        // result even though it enqueued nothing.
                        workManager.getWorkInfoByIdLiveData(reusable.id).asFlow()
                    } else {
                        val request = buildWorkerRequest(baseWorkerConfig)
                        workManager.enqueueUniqueWork(
                            workName,
                            baseWorkerConfig.existingWorkPolicy,
                            request
                        )
                        logD(
                            WORKER_TAG, workerTags,
                            "Enqueued new work for $workName, workId=${request.id}",
                            log = logcat
                        )
                        workManager.getWorkInfoByIdLiveData(request.id).asFlow()
                    }
                }

                // APPEND always enqueues a fresh request after any existing work for the name,
                // with no lookup, and observes only the new request's id.
                ExistingWorkPolicy.APPEND -> {
                    val request = buildWorkerRequest(baseWorkerConfig)
                    workManager.enqueueUniqueWork(
                        workName,
                        baseWorkerConfig.existingWorkPolicy,
                        request
                    )
                    logD(
                        WORKER_TAG, workerTags,
                        "Appended new work for $workName, workId=${request.id}",
                        log = logcat
                    )
                    workManager.getWorkInfoByIdLiveData(request.id).asFlow()
                }

                ExistingWorkPolicy.REPLACE -> {
                    val existingWorks: List<WorkInfo> =
                        workManager.getWorkInfosForUniqueWork(workName).get()
                    // The lookup only decides whether to cancel first; a new request is enqueued
                    // in both cases.
                    val pending: WorkInfo? = existingWorks.firstOrNull { !it.state.isFinished }

                    if (pending != null) {
                        logD(
                            WORKER_TAG, workerTags,
                            "Cancelling existing work for $workName due to " +
                                "REPLACE policy, workId=${pending.id}",
                            log = logcat
                        )
                        // Cancels every job under this name, so callers awaiting the old job see
                        // CANCELLED.
                        workManager.cancelUniqueWork(workName)
                    } else {
                        logD(
                            WORKER_TAG, workerTags,
                            "No existing work found for $workName, creating new work",
                            log = logcat
                        )
                    }

                    val request = buildWorkerRequest(baseWorkerConfig)
                    workManager.enqueueUniqueWork(
                        workName,
                        baseWorkerConfig.existingWorkPolicy,
                        request
                    )
                    logD(
                        WORKER_TAG, workerTags,
                        "Enqueued replacement work for $workName, workId=${request.id}",
                        log = logcat
                    )
                    workManager.getWorkInfoByIdLiveData(request.id).asFlow()
                }

                else -> throw UnsupportedOperationException(
                    "Unsupported ExistingWorkPolicy: ${baseWorkerConfig.existingWorkPolicy}"
                )
            }
        }

        // --- Step 1: wait for the work item to exist / start ---
        // Catches cases where WorkManager defers enqueueing due to constraints.
        val initialInfo: WorkInfo? = withTimeoutOrNull(
            baseWorkerConfig.constraintTimeoutSeconds.toDuration(DurationUnit.SECONDS)
        ) {
            // Null emissions are skipped, so this timeout measures how long WorkManager takes to
            // report any record for the id.
            workInfoFlow.first { it != null }
        }

        // Null here can only mean the timeout elapsed, since the lambda returns non-null values;
        // unlike the step 2 timeout, the job is left in place, not cancelled.
        if (initialInfo == null) {
            logE(
                WORKER_TAG, workerTags, null,
                "Worker WidgetRefreshWorker constraints not met " +
                    "after ${baseWorkerConfig.constraintTimeoutSeconds}s",
                log = logcat
            )
            return BaseCompletableWorker.WorkerResult.Failure(
                "Worker WidgetRefreshWorker constraints not met " +
                    "after ${baseWorkerConfig.constraintTimeoutSeconds}s " +
                    "(e.g., no network connectivity)"
            )
        }

        // A job already finished at its first observed emission is mapped directly, without
        // starting the second timeout.
        if (initialInfo.state.isFinished) {
            return initialInfo.mapWorkInfoToWorkerResult(logcat)
        }

        // --- Step 2: wait until the worker reaches a terminal state ---
        val workerResult: BaseCompletableWorker.WorkerResult? = withTimeoutOrNull(
            baseWorkerConfig.workerTimeoutSeconds.toDuration(DurationUnit.SECONDS)
        ) {
            // Collecting the flow again starts from its latest value, skipping nulls and
            // non-terminal states. The two timeouts run one after the other, so the worst-case
            // wait is their sum: for example, 30 s plus 60 s gives 90 s.
            workInfoFlow.filterNotNull().first { it.state.isFinished }.mapWorkInfoToWorkerResult(logcat)
        }

        if (workerResult == null) {
            logE(
                WORKER_TAG, workerTags, null,
                "awaitUniqueCompletableWorker timed out for " +
                    "${WidgetRefreshWorker::class.java}, cancelling work",
                log = logcat
            )
            // Cancels by unique name, stopping whatever job holds that name; under KEEP that may
            // be a run other callers also await, and they then receive Failure("Worker was
            // cancelled.").
            workManager.cancelUniqueWork(workName)
            return BaseCompletableWorker.WorkerResult.Failure(
                "Worker WidgetRefreshWorker timed out " +
                    "after ${baseWorkerConfig.workerTimeoutSeconds}s"
            )
        }

        return workerResult
    }

    private fun buildWorkerRequest(baseWorkerConfig: BaseWorkerConfig): OneTimeWorkRequest {
        // Constraints, input data and backoff settings all come from the config, and each call
        // produces a new request with its own id, which the caller then observes.
        val builder = OneTimeWorkRequest.Builder(WidgetRefreshWorker::class.java)
            .setConstraints(baseWorkerConfig.constrains)
        // Input data is set only when the config carries some; otherwise the request keeps the
        // builder's default.
        baseWorkerConfig.inputData?.let { builder.setInputData(it) }
        return builder
            .setBackoffCriteria(
                baseWorkerConfig.backoffPolicy,
                baseWorkerConfig.backoffDelay,
                baseWorkerConfig.backoffDelayUnit
            )
            .build()
    }

    // Maps a finished (or otherwise observed) WorkInfo to a WorkerResult, logging its state.
    private fun WorkInfo.mapWorkInfoToWorkerResult(logcat: Logger): BaseCompletableWorker.WorkerResult {
        logD(
            WORKER_TAG, workerTags,
            "awaitUniqueCompletableWorker; type=${WidgetRefreshWorker::class.java}; workInfo=$this",
            log = logcat
        )
        // The when covers every WorkInfo.State, and only SUCCEEDED maps to Success; every other
        // state becomes a Failure with a state-specific message.
        return when (state) {
            WorkInfo.State.SUCCEEDED -> {
                logD(
                    WORKER_TAG, workerTags,
                    "awaitUniqueCompletableWorker; [success] for type=${WidgetRefreshWorker::class.java}",
                    log = logcat
                )
                BaseCompletableWorker.WorkerResult.Success
            }
            WorkInfo.State.FAILED -> {
                logD(
                    WORKER_TAG, workerTags,
                    "awaitUniqueCompletableWorker; [failure] for type=${WidgetRefreshWorker::class.java}",
                    log = logcat
                )
                // Error text is read from outputData under the key worker_error, and is null when
                // that key is absent.
                val error = outputData.getString("worker_error")
                val reason = stopReason
                // Precedence: the worker's own error string is returned unchanged, then a missing
                // error with a stopReason of -256 selects the fixed message, and otherwise a
                // generic message quoting stopReason.
                val message = when {
                    // The literal embeds newlines, each followed by spaces and "|", so trimMargin
                    // strips the indentation and leaves a multi-line message.
                    error == null && reason == -256 -> ("\n                    |Worker " + WidgetRefreshWorker::class +
                        " failed to start, reasons could be:\n                    | - If exception is unexpected end of stream, this could be due to a timeout.\n                    | - Dependency injection issue.\n                    |\n                ").trimMargin()
                    error == null -> "Worker ${WidgetRefreshWorker::class} failed with no specific error message. " +
                        "WorkInfo.stopReason=$reason"
                    else -> error
                }
                BaseCompletableWorker.WorkerResult.Failure(message)
            }
            WorkInfo.State.CANCELLED -> {
                logD(
                    WORKER_TAG, workerTags,
                    "awaitUniqueCompletableWorker; [cancelled] for type=${WidgetRefreshWorker::class.java}",
                    log = logcat
                )
                BaseCompletableWorker.WorkerResult.Failure("Worker was cancelled.")
            }
            // Reached only if a caller maps an unfinished WorkInfo; both await steps pass finished
            // records only, so these states surface as a Failure and are never treated as done.
            WorkInfo.State.ENQUEUED,
            WorkInfo.State.RUNNING,
            WorkInfo.State.BLOCKED -> {
                logD(
                    WORKER_TAG, workerTags,
                    "awaitUniqueCompletableWorker; [enqueue, running, blocked] for type=${WidgetRefreshWorker::class.java}",
                    log = logcat
                )
                BaseCompletableWorker.WorkerResult.Failure("Worker is not yet finished. Current state: $state")
            }
        }
    }
}
