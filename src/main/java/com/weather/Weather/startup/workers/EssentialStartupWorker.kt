/*
 * Runs the essential startup jobs supplied by the dependency provider and waits for each of them
 * in list order. run() holds the mutex while asking getOrLaunchJob for one Deferred per job, then
 * releases it before awaiting, so concurrent callers share in-flight or finished work instead of
 * starting it twice. jobStates keeps each job's latest Deferred, and a failed one stays there
 * until a later run replaces it. After awaiting, run() scans jobStates under the lock and logs
 * either a success line or the failed job names.
 */
package com.weather.Weather.startup.workers

import com.weather.Weather.BuildConfig
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.Weather.startup.StartupDependencyProvider
import com.weather.Weather.startup.StartupJob
import com.weather.Weather.startup.StartupTaskRunner
import com.weather.util.coroutines.createScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.system.measureTimeMillis

class EssentialStartupWorker(private val dependencyProvider: StartupDependencyProvider) : StartupTaskRunner() {
    /**
     * Resolved lazily, so the provider's logger and profiler are fetched only on first use.
     */
    private val logger by lazy(dependencyProvider::logger)
    private val profiler by lazy(dependencyProvider::profiler)
    private val scope = createScope("EssentialStartupWorker")
    private val mutex = Mutex()
    /**
     * Read and written only inside mutex.withLock in run(); entries are never removed, only
     * overwritten on re-launch.
     */
    private val jobStates = mutableMapOf<StartupJob, Deferred<Unit>>()

    private fun getJobName(job: StartupJob): String = job.javaClass.simpleName

    // Reuses a running or successfully completed job; launches it again only if it is new or has failed.
    private fun getOrLaunchJob(job: StartupJob): Deferred<Unit> {
        val existing = jobStates[job]
        val jobName = getJobName(job)
        when {
            existing?.isActive == true -> {
                logger.d("Startup", LoggingMetaTags.startup) { "$jobName is already running, awaiting" }
                return existing
            }
            // A cancelled Deferred reports a CancellationException here, so it is treated like a
            // failure and falls through to re-launch.
            existing?.isCompleted == true && existing.getCompletionExceptionOrNull() == null -> {
                logger.d("Startup", LoggingMetaTags.startup) { "$jobName already completed successfully, skipping" }
                return existing
            }
        }

        if (existing != null) {
            logger.d("Startup", LoggingMetaTags.startup) { "$jobName previously failed, re-launching" }
        } else {
            logger.d("Startup", LoggingMetaTags.startup) { "$jobName launching" }
        }

        // Started in the worker's own scope rather than the caller's; an exception from execute()
        // is held by the Deferred and rethrown by await().
        val deferred = scope.async {
            val durationMs = measureTimeMillis {
                profiler.suspendMeasure(jobName) { job.execute() }
            }
            logger.d("Startup", LoggingMetaTags.startup) { "$jobName completed in ${durationMs}ms" }
        }
        jobStates[job] = deferred
        return deferred
    }

    override suspend fun run() {
        val startTime = System.currentTimeMillis()
        logger.d("Startup", LoggingMetaTags.startup) {
            "EssentialStartupWorker.run() called — jobs=[${dependencyProvider.essentialInitJobs.joinToString { getJobName(it) }}]"
        }
        // Launching under the lock keeps two overlapping run() calls from both starting the same
        // job; awaiting happens outside it so the lock is not held while jobs execute.
        val deferreds = mutex.withLock {
            dependencyProvider.essentialInitJobs.map { job -> job to getOrLaunchJob(job) }
        }
        deferreds.forEach { (job, deferred) ->
            val name = getJobName(job)
            logger.d("Startup", LoggingMetaTags.startup) { "Awaiting $name — isActive=${deferred.isActive}, isCompleted=${deferred.isCompleted}" }
            try {
                deferred.await()
                logger.d("Startup", LoggingMetaTags.startup) { "$name await completed successfully" }
            } catch (error: Exception) {
                logger.e("Startup", LoggingMetaTags.startup, error) { "$name await completed with failure: ${error.message}" }
            }
        }
        // Measured from entry, so it includes waiting for the lock and for jobs another caller
        // launched.
        val totalDuration = System.currentTimeMillis() - startTime

        // Scans every recorded job, not only this call's list, so any failed entry in jobStates is
        // reported.
        val failedJobs = mutex.withLock {
            jobStates.entries
                .filter { (_, deferred) ->
                    deferred.isCompleted && deferred.getCompletionExceptionOrNull() != null
                }
                .map { (job, _) -> getJobName(job) }
        }

        if (failedJobs.isEmpty()) {
            logger.d("Startup", LoggingMetaTags.startup) {
                "Essential startup completed in ${totalDuration}ms — Version=16.30.0, useDevEnv=${BuildConfig.USE_DEV_ENV}, buildType=release"
            }
        } else {
            logger.e("Startup", LoggingMetaTags.startup, null) {
                "EssentialStartupWorker completed in ${totalDuration}ms with failures: ${failedJobs.joinToString()}"
            }
        }
    }
}
