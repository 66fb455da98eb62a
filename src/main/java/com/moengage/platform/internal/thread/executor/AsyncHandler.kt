/*
 * Runs background work on two thread pools that are created lazily: an unbounded cached pool for
 * work that should start at once, and a one-thread pool that runs submitted work one after another
 * in arrival order. The execute methods feed the first pool and the submit methods feed the
 * second. The Job overloads wrap the job so that its onComplete callback fires on the worker
 * thread after the job's runnable returns or throws. Both pools last for the handler's lifetime. After
 * cancelAllJobs shuts them down, every execute and submit call returns false, so a new
 * AsyncHandler is needed to run more work.
 */
package com.moengage.platform.internal.thread.executor

import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.resources.PlatformResources
import com.moengage.platform.internal.thread.MoEngageDefaultThreadFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Responsible for handling the execution and submission of asynchronous jobs.
 *
 * @param threadFactory the factory to use for creating threads.
 */
internal class AsyncHandler(threadFactory: MoEngageDefaultThreadFactory) {

    private val tag = "PLATFORM_1.1.0_AsyncHandler"

    /**
     * Lazily initialized executor for handling tasks immediately.
     */
    private val asyncExecutor by lazy {
        // Created on first use, so no threads exist until a job is executed or cancelAllJobs is
        // called.
        createAsyncExecutor(threadFactory)
    }

    /**
     * Lazily initialized executor for handling tasks with required order or queued execution.
     */
    private val queuedExecutor by lazy {
        // Built with a single thread, which gives submitted jobs strict first-in, first-out order.
        createQueuedExecutor(threadFactory)
    }

    /**
     * Cancels all the jobs running on the executor.
     *
     * @param onComplete a callback to be invoked upon completion.
     */
    fun cancelAllJobs(onComplete: () -> Unit) {
        runCatching {
            Logger.record { "$tag cancelAllJobs() : " }
            // shutdownNow stops accepting work, drops queued jobs and interrupts running ones. If
            // an executor was never used, touching the lazy property here creates it only to shut
            // it down.
            asyncExecutor.shutdownNow()
            queuedExecutor.shutdownNow()
            // The wait for termination runs on another executor so that the caller's thread is not
            // blocked for up to ten seconds.
            PlatformResources.executor.execute {
                runCancelAllJobs(onComplete)
            }
        }.onFailure {
            Logger.record(PlatformLogLevel.error, it) { "$tag cancelAllJobs() : " }
        }
    }

    /**
     * Executes a job asynchronously.
     *
     * @param runnable the runnable to be executed.
     * @return true if the job was successfully executed, false otherwise.
     */
    fun execute(runnable: Runnable): Boolean {
        return try {
            // Checked first so that a call after cancelAllJobs returns false without depending on
            // the executor's rejection exception, which the catch would also turn into false.
            if (asyncExecutor.isShutdown) {
                Logger.record { "$tag execute() : Executor is shutdown" }
                return false
            }
            asyncExecutor.execute(runnable)
            true
        } catch (t: Throwable) {
            Logger.record(PlatformLogLevel.error, t) { "$tag execute() : " }
            false
        }
    }

    /**
     * Submits a job to the executor.
     *
     * @param runnable the runnable to be submitted.
     * @return true if the job was successfully submitted, false otherwise.
     */
    fun submit(runnable: Runnable): Boolean {
        return try {
            if (queuedExecutor.isShutdown) {
                Logger.record { "$tag submit() : Executor is shutdown" }
                return false
            }
            // The returned Future is discarded, so an exception thrown by the runnable is held
            // inside it and not rethrown here. True only means the job was queued.
            queuedExecutor.submit(runnable)
            true
        } catch (t: Throwable) {
            Logger.record(PlatformLogLevel.error, t) { "$tag submit() : " }
            false
        }
    }

    /**
     * Executes a job using the internal async executor.
     *
     * @param job the job to be executed.
     * @param onComplete a callback to execute after job completion.
     * @return true if the job was submitted successfully, false otherwise.
     */
    fun execute(job: Job, onComplete: (Job) -> Unit): Boolean {
        // Returns as soon as the wrapper is queued on the cached pool; onComplete runs later, on
        // the pool thread.
        return execute {
            runExecutedJob(job, onComplete)
        }
    }

    /**
     * Submits a job for asynchronous execution using the queued executor.
     *
     * @param job the job to be submitted.
     * @param onComplete a callback to execute after job completion.
     * @return true if the job was submitted successfully, false otherwise.
     */
    fun submit(job: Job, onComplete: (Job) -> Unit): Boolean {
        // Queues the wrapper behind any earlier submissions, so onComplete for this job fires only
        // after the earlier jobs have finished.
        return submit {
            runSubmittedJob(job, onComplete)
        }
    }

    private fun runCancelAllJobs(onComplete: () -> Unit) {
        try {
            Logger.record { "$tag cancelAllJobs() : waiting for thread termination" }
            // The two waits run one after the other, each for up to five seconds, so this step can
            // take up to ten seconds in total.
            val asyncTerminated = asyncExecutor.awaitTermination(5, TimeUnit.SECONDS)
            val queuedTerminated = queuedExecutor.awaitTermination(5, TimeUnit.SECONDS)
            if (!asyncTerminated || !queuedTerminated) {
                Logger.record { "$tag cancelAllJobs() : Timed out waiting for executors to terminate" }
            }
        } catch (t: Throwable) {
            Logger.record(PlatformLogLevel.error, t) { "$tag cancelAllJobs() : " }
        } finally {
            // Placed in finally so the caller's callback fires whether the executors terminated,
            // timed out, or the wait threw.
            onComplete()
        }
    }

    private companion object {

        fun createAsyncExecutor(factory: MoEngageDefaultThreadFactory): ExecutorService {
            // The subject is the fixed value UNRESTRICTED_POOL_SIZE, so the executor built is the
            // cached pool, which creates threads as needed and reuses idle ones.
            return when (ExecutorServiceType.UNRESTRICTED_POOL_SIZE) {
                // Create executor with unlimited thread creation.
                ExecutorServiceType.UNRESTRICTED_POOL_SIZE -> Executors.newCachedThreadPool(factory)

                ExecutorServiceType.RESTRICTED_POOL_SIZE -> Executors.newFixedThreadPool(
                    Int.MAX_VALUE,
                    factory,
                )

                ExecutorServiceType.SCHEDULED_POOL -> Executors.newScheduledThreadPool(
                    Int.MAX_VALUE,
                    factory,
                )

                else -> throw IllegalArgumentException("Unsupported ExecutorServiceType: ${ExecutorServiceType.UNRESTRICTED_POOL_SIZE.value}")
            }
        }

        fun createQueuedExecutor(factory: MoEngageDefaultThreadFactory): ExecutorService {
            // The subject is fixed at RESTRICTED_POOL_SIZE, so the executor built is the
            // one-thread pool.
            return when (ExecutorServiceType.RESTRICTED_POOL_SIZE) {
                // Create executor with unlimited thread creation.
                ExecutorServiceType.UNRESTRICTED_POOL_SIZE -> Executors.newCachedThreadPool(factory)

                // Create executor with a single thread, so tasks run in the submitted order.
                ExecutorServiceType.RESTRICTED_POOL_SIZE -> Executors.newFixedThreadPool(
                    1,
                    factory,
                )

                ExecutorServiceType.SCHEDULED_POOL -> Executors.newScheduledThreadPool(
                    1,
                    factory,
                )

                else -> throw IllegalArgumentException("Unsupported ExecutorServiceType: ${ExecutorServiceType.RESTRICTED_POOL_SIZE.value}")
            }
        }

        /**
         * onComplete runs on the same worker thread, right after the runnable returns or throws.
         */
        fun runExecutedJob(work: Job, onComplete: (Job) -> Unit) {
            try {
                work.runnable.run()
            } finally {
                onComplete(work)
            }
        }

        fun runSubmittedJob(work: Job, onComplete: (Job) -> Unit) {
            try {
                work.runnable.run()
            } finally {
                onComplete(work)
            }
        }
    }
}
