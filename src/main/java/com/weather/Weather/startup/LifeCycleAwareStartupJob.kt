/*
 * Runs a list of sub-jobs in step with the application lifecycle. The startup `run` first calls
 * every sub-job's `onCreate` concurrently and waits for all of them. Only after that does it
 * register itself as an observer of the application lifecycle owner. The lifecycle owner then
 * drives `onStart` and `onStop`, each of which launches a coroutine in the injected scope that
 * fans the same call out to every sub-job. Failures are caught and logged per sub-job, so one
 * failing sub-job never stops the others or the caller.
 */
package com.weather.Weather.startup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.util.android.ApplicationLifeCycleOwner
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * StartupJob that observes application lifecycle with per-subjob executions.
 * Each subjob runs in its own coroutine within a [supervisorScope] for proper structured concurrency.
 */
class LifeCycleAwareStartupJob(
    override val logger: Logger,
    private val subJobs: List<LifeCycleSubJob> = emptyList()
) : StartupJob(), KoinComponent, DefaultLifecycleObserver {

    /**
     * Both dependencies are resolved lazily through Koin on first access, so their definitions
     * must be registered before `run` or a lifecycle callback runs.
     */
    private val applicationLifeCycleOwner: ApplicationLifeCycleOwner by inject()
    private val scope: CoroutineScope by inject()
    /**
     * Holds the coroutine from the latest `onStart` or `onStop`; every assignment goes through the
     * `cancelingJob` delegate.
     */
    private var job: Job by cancelingJob()

    override suspend fun run() {
        logger.d(
            TAG, LoggingMetaTags.startup,
            { "Registering LifeCycleAwareStartupJob with ${subJobs.size} subjobs" }
        )

        supervisorScope {
            // Each sub-job gets its own `async` child, and all of them are awaited together. The
            // supervisor scope keeps a failed child from cancelling its siblings. The
            // `try`/`catch` keeps `awaitAll` from rethrowing, so `run` continues to observer
            // registration.
            subJobs.map { subJob ->
                async {
                    try {
                        logger.d(
                            TAG, LoggingMetaTags.startup,
                            { "Executing onCreate for ${subJob::class.java.simpleName}" }
                        )
                        subJob.onCreate()
                        logger.d(
                            TAG, LoggingMetaTags.startup,
                            { "Completed onCreate for ${subJob::class.java.simpleName}" }
                        )
                    } catch (e: Exception) {
                        logger.e(
                            TAG, LoggingMetaTags.startup, e,
                            { "Error executing onCreate for ${subJob::class.java.simpleName}: ${e.message}" }
                        )
                    }
                }
            }.awaitAll()
        }

        // `addObserver` is called on the main thread, as the lifecycle expects. A newly added
        // observer receives catch-up events, so if the app is already started, `onStart` fires at
        // once. This happens only after every sub-job's `onCreate` has finished.
        withContext(Dispatchers.Main) {
            applicationLifeCycleOwner.lifecycle.addObserver(this@LifeCycleAwareStartupJob)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        logger.d(TAG, LoggingMetaTags.startup) { "Application lifecycle onStart - executing ${subJobs.size} subjobs" }
        // Lifecycle callbacks are not suspending, so the work is launched in the injected scope
        // and this method returns immediately.
        job = scope.launch {
            supervisorScope {
                subJobs.map { subJob ->
                    async {
                        try {
                            logger.d(
                                TAG, LoggingMetaTags.startup,
                                { "Executing onStart for ${subJob::class.java.simpleName}" }
                            )
                            subJob.onStart()
                            logger.d(
                                TAG, LoggingMetaTags.startup,
                                { "Completed onStart for ${subJob::class.java.simpleName}" }
                            )
                        } catch (e: Exception) {
                            logger.e(
                                TAG, LoggingMetaTags.startup, e,
                                { "Error executing onStart for ${subJob::class.java.simpleName}: ${e.message}" }
                            )
                        }
                    }
                }.awaitAll()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        logger.d(TAG, LoggingMetaTags.startup) { "Application lifecycle onStop - executing ${subJobs.size} subjobs" }
        // Mirrors `onStart`, replacing the stored job with one that calls `onStop` on every
        // sub-job.
        job = scope.launch {
            supervisorScope {
                subJobs.map { subJob ->
                    async {
                        try {
                            logger.d(
                                TAG, LoggingMetaTags.startup,
                                { "Executing onStop for ${subJob::class.java.simpleName}" }
                            )
                            subJob.onStop()
                            logger.d(
                                TAG, LoggingMetaTags.startup,
                                { "Completed onStop for ${subJob::class.java.simpleName}" }
                            )
                        } catch (e: Exception) {
                            logger.e(
                                TAG, LoggingMetaTags.startup, e,
                                { "Error executing onStop for ${subJob::class.java.simpleName}: ${e.message}" }
                            )
                        }
                    }
                }.awaitAll()
            }
        }
        super.onStop(owner)
    }

    companion object {
        private const val TAG = "LifeCycleAwareStartupJob"
    }
}
