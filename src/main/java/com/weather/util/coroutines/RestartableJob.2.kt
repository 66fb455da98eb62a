/*
 * Keeps one coroutine Job for a suspend block and lets callers relaunch it in a given scope once
 * it has been cancelled, or also once it has completed. Each launch runs on Dispatchers.IO under
 * the job's name and goes through executeBlock, which applies the per-attempt timeout and the
 * retry count. By default the instance starts from an already-cancelled job, so the first restart
 * call, or construction with started left true, launches the block. cancel, isActive, isCancelled
 * and joinAndLog all act on whichever job is current.
 */
package com.weather.util.coroutines

import com.weather.util.logging.Logger
import com.weather.util.logging.LoggingMetaTags
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeout

class RestartableJob(
    initial: Job = defaultJob,
    val name: String = "",
    private val logger: Logger,
    scope: CoroutineScope,
    started: Boolean = true,
    private val retries: Int = 5,
    private val block: suspend CoroutineScope.() -> Unit,
) {
    companion object {
        const val RETRY_INDEFINITELY = -1
        /**
         * Each attempt may take one minute: 1 × 60 × 1000 = 60,000 ms, passed to withTimeout.
         */
        private const val STARTUP_JOB_TIMEOUT: Long = 1 * 60 * 1000L

        private const val TAG = "RestartableJob"

        /**
         * This job is cancelled at creation, so isCancelled is true and restartIfCancelled
         * launches a new job instead of keeping it. Every RestartableJob built with the default
         * shares this one instance.
         */
        private val defaultJob: CompletableJob = Job().apply { cancel() }
    }

    var job: Job by cancelingJob()

    init {
        job = initial
        if(started) {
            restartIfCancelled(scope)
        }
    }

    private suspend fun executeBlock() {
        // Without retries the block runs once, without attempt logging
        if (retries == 0) {
            withTimeout(STARTUP_JOB_TIMEOUT) { block.invoke(this) }
            return
        }

        // make sure zero retries does one attempt
        val maxAttempts = if (retries < 0) Int.MAX_VALUE else (retries + 1)

        // Retry a couple of times before giving up
        var result: Exception? = null

        // With retries = 5 this loop makes 6 attempts. Any negative value, such as
        // RETRY_INDEFINITELY, gives Int.MAX_VALUE attempts.
        for (attempt in 1..maxAttempts) {
            try {
                withTimeout(STARTUP_JOB_TIMEOUT) { block.invoke(this) }
                logger.d(TAG, LoggingMetaTags.startup) { "Job '$name' succeeded on attempt $attempt." }
                return
            } catch (e: Exception) {
                // A timeout surfaces as a CancellationException, which is an Exception, so it is
                // kept and retried like any other failure.
                result = e
            }

            // Ensures that we aren't retrying too quickly.
            delay(5.seconds)
            val attemptsText = if (retries < 0) "unlimited" else (retries + 1).toString()
            logger.w(TAG, LoggingMetaTags.startup) { "Job '$name' failed on attempt $attempt of $attemptsText. Retrying immediately." }
        }
        // Even the final failed attempt waits 5 s and logs before its exception is rethrown into
        // the launched coroutine.
        throw result!!
    }

    fun cancel() {
        logger.e(TAG, LoggingMetaTags.startup) { "cancel restartable $name" }
        job.cancel()
    }

    fun isActive(): Boolean = job.isActive
    fun isCancelled(): Boolean = job.isCancelled

    suspend fun joinAndLog() {
        if (job.isCompleted) {
            logger.d(TAG, LoggingMetaTags.startup) { "joinAndLog; already completed; name=$name" }
        } else {
            logger.d(TAG, LoggingMetaTags.startup) { "joinAndLog; waiting; name=$name" }
            supervisorScope {
                job.join()
                // A job that ended by throwing also reports isCancelled, so a failure after all
                // retries is logged here as cancelled.
                if (job.isCancelled) {
                    logger.e(TAG, LoggingMetaTags.startup) { "joinAndLog; cancelled; name=$name" }
                } else {
                    logger.d(TAG, LoggingMetaTags.startup) { "joinAndLog; completed; name=$name" }
                }
            }
        }
    }

    fun restartIfCancelled(scope: CoroutineScope) {
        // Only a cancelled or failed job is replaced; a job that finished normally stays, and the
        // block is not rerun.
        if (job.isCancelled) {
            val old = job
            job =
                scope.launch(CoroutineName(name) + Dispatchers.IO) {
                    logger.d(TAG, LoggingMetaTags.startup) { "restartIfCancelled; started $name" }

                    executeBlock()

                    logger.d(TAG, LoggingMetaTags.startup) { "restartIfCancelled; completed $name" }
                }
            logger.d(TAG, LoggingMetaTags.startup) { "restartIfCancelled $name old=${old.hashCode()}, new=${job.hashCode()}" }
        }
    }

    fun restartIfCancelledOrCompleted(scope: CoroutineScope) {
        // This also relaunches after normal completion, while a job that is still running is left
        // alone.
        if (job.isCancelled || job.isCompleted) {
            val old = job
            logger.d(TAG, LoggingMetaTags.startup) { "restartIfCancelledOrCompleted ${name} old=${old.hashCode()}, new=\"${job.hashCode()}" }
            job =
                scope.launch(CoroutineName(name) + Dispatchers.IO) {
                    logger.d(TAG, LoggingMetaTags.startup) { "restartIfCancelledOrCompleted; started $name" }

                    executeBlock()

                    logger.d(TAG, LoggingMetaTags.startup) { "restartIfCancelledOrCompleted; completed $name" }
                }
        }
    }
}
