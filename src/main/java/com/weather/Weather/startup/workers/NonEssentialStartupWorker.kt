/*
 * Runs the provider's non-essential startup jobs concurrently in the worker's own coroutine scope,
 * waits for them, then reports any that failed. run() takes the mutex to get one Deferred per job
 * from getOrLaunchJob, which records it in jobStates. It then awaits each job outside the lock. A
 * later run() reuses jobs that are still running or that succeeded, and relaunches only the failed
 * ones. Log messages go to every logger adapter whose filter accepts the startup tags.
 */
package com.weather.Weather.startup.workers

import com.weather.Weather.BuildConfig
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.Weather.startup.StartupDependencyProvider
import com.weather.Weather.startup.StartupJob
import com.weather.Weather.startup.StartupTaskRunner
import com.weather.corgikit.logging.SplashHangCustomKey
import com.weather.util.coroutines.createScope
import java.io.IOException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class NonEssentialStartupWorker(private val dependencyProvider: StartupDependencyProvider) :
    StartupTaskRunner() {

    private val logger by lazy { dependencyProvider.logger }
    private val nonFatalLogger by lazy { dependencyProvider.nonFatalLogger }
    private val profiler by lazy { dependencyProvider.profiler }
    private val scope = createScope("NonEssentialStartupWorker")
    private val mutex = Mutex()
    /**
     * Holds the latest Deferred for each job instance; it is only read or written while the mutex
     * is held.
     */
    private val jobStates = mutableMapOf<StartupJob, Deferred<Unit>>()

    /**
     * Exception type that carries the failed job names to the non-fatal logger; it is never thrown
     * here.
     */
    class NonEssentialStartupJobsCancelled(message: String) : IOException(message)

    private fun getJobName(job: StartupJob) : String {
        return job::class.java.simpleName
    }

    private fun logStartupDebug(message: String) {
        val tags = LoggingMetaTags.startup
        // Returns early when no adapter accepts debug output for these tags, so the per-adapter
        // loop is skipped.
        if (logger.adapters.none { it.filter.d("Startup", tags) }) return
        logger.adapters.forEach { adapter ->
            if (adapter.filter.d("Startup", tags)) {
                adapter.d("Startup", tags.distinct(), message)
            }
        }
    }

    private fun logStartupError(throwable: Throwable?, message: String) {
        val tags = LoggingMetaTags.startup
        if (logger.adapters.none { it.filter.e("Startup", tags) }) return
        logger.adapters.forEach { adapter ->
            if (adapter.filter.e("Startup", tags)) {
                adapter.e("Startup", tags.distinct(), throwable, message)
            }
        }
    }

    // Reuses a job that is still running or already succeeded; otherwise launches it (again).
    private fun getOrLaunchJob(job: StartupJob): Deferred<Unit> {
        // Caller must hold the mutex, because this method both reads and replaces entries in
        // jobStates.
        val existing = jobStates[job]
        val jobName = getJobName(job)
        if (existing?.isActive == true) {
            logStartupDebug("$jobName is already running, awaiting")
            return existing
        }
        // A Deferred that completed with an exception, including cancellation, fails this check
        // and falls through to be relaunched.
        if (existing?.isCompleted == true && existing.getCompletionExceptionOrNull() == null) {
            logStartupDebug("$jobName already completed successfully, skipping")
            return existing
        }
        if (existing != null) {
            logStartupDebug("$jobName previously failed, re-launching")
        } else {
            logStartupDebug("$jobName launching")
        }

        // Launched in the worker's scope rather than the caller's, so a job keeps running if the
        // coroutine calling run() is cancelled.
        val newDeferred = scope.async {
            val jobStartTime = System.currentTimeMillis()
            profiler.suspendMeasure(jobName) { job.execute() }
            val jobElapsedTime = System.currentTimeMillis() - jobStartTime
            logStartupDebug("$jobName completed in ${jobElapsedTime}ms")
        }
        jobStates[job] = newDeferred
        return newDeferred
    }

    override suspend fun run() {
        val startTime = System.currentTimeMillis()
        logStartupDebug("NonEssentialStartupWorker.run() called — jobs=[${dependencyProvider.nonEssentialInitJobs.joinToString { getJobName(it) }}]")

        // The lock makes concurrent run() calls share one Deferred per job instead of launching
        // duplicates.
        val jobsToAwait = mutex.withLock {
            dependencyProvider.nonEssentialInitJobs.map { job ->
                job to getOrLaunchJob(job)
            }
        }

        jobsToAwait.forEach { (job, deferred) ->
            val jobName = getJobName(job)
            logStartupDebug("Awaiting $jobName — isActive=${deferred.isActive}, isCompleted=${deferred.isCompleted}")
            try {
                // Awaiting sequentially still lets all jobs run in parallel, because each one was
                // already started by async.
                deferred.await()
                logStartupDebug("$jobName await completed successfully")
            } catch (e: Exception) {
                // Rethrows if run()'s own coroutine was cancelled, so the caller's cancellation is
                // not logged as a job failure. Any other failure is logged, and the loop moves on
                // to the next job.
                currentCoroutineContext().ensureActive()
                logStartupError(e, "$jobName await completed with failure: ${e.message}")
            }
        }

        val elapsedTime = System.currentTimeMillis() - startTime
        val failedJobs = mutex.withLock {
            // Checks every entry in jobStates, not just the jobs awaited in this call. It counts
            // only entries that completed with an exception.
            jobStates.filter { it.value.isCompleted && it.value.getCompletionExceptionOrNull() != null }
                .keys
                .map { getJobName(it) }
        }
        if (failedJobs.isEmpty()) {
            logStartupDebug("Non-essential startup completed in ${elapsedTime}ms — " +
                    "Version=16.30.0, useDevEnv=${BuildConfig.USE_DEV_ENV}, buildType=release")
        } else {
            val failedJobsString = failedJobs.joinToString()
            // Custom key values are truncated to their first 1024 characters.
            nonFatalLogger.addCustomKey(SplashHangCustomKey.NON_ESSENTIAL_FAILED_JOBS, failedJobsString.take(1024))
            val message = "Non-essential jobs failed: $failedJobsString"
            nonFatalLogger.addCustomKey(SplashHangCustomKey.NON_ESSENTIAL_WORKER_ERROR, message.take(1024))
            // Reports one non-fatal event for the whole run that names all failed jobs, rather
            // than one event per job.
            nonFatalLogger.logNonFatal(NonEssentialStartupJobsCancelled(message), message)
            logStartupError(null, "NonEssentialStartupWorker completed in ${elapsedTime}ms with failures: $failedJobsString")
        }
    }
}
