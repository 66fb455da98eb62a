/*
 * Adds duplicate protection on top of AsyncHandler. A Job's tag is recorded in a set before the
 * job is handed to the handler and removed when the job completes, so a single-instance job is
 * refused while any job with the same tag is still recorded. execute and submit both go through
 * processJob, which sends the job to either the handler's immediate pool or its ordered one-thread
 * pool. processJob reports a JobSubmissionFailure when the job is refused or cannot be queued.
 * Plain Runnables bypass the tag set entirely, and cancelAllJobs is passed straight through to the
 * handler.
 */
package com.moengage.platform.internal.thread.executor

import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.thread.MoEngageDefaultThreadFactory

/**
 * Class responsible for handling and managing tasks and jobs. It uses an {@link AsyncHandler}
 * to execute tasks asynchronously and ensures that only one instance of a single-instance job
 * runs at a time.
 *
 * @param logger The logger used for logging information and errors.
 * @param threadFactory The thread factory used to create new threads for the AsyncHandler.
 */
internal class TaskHandlerImpl(
    private val logger: Logger,
    threadFactory: MoEngageDefaultThreadFactory,
) : TaskHandler {

    private val tag = "PLATFORM_1.1.0_TaskHandlerImpl"

    /**
     * A set of tags of the currently running tasks, ensuring that single-instance jobs are not run simultaneously.
     */
    private val runningTasks = hashSetOf<String>()

    /**
     * Instance of AsyncHandler used to execute tasks asynchronously.
     */
    private val asyncHandler = AsyncHandler(threadFactory)

    /**
     * Checks if a job can be added to the queue. If the job is marked as a single-instance job,
     * it will only be allowed if the task with the same tag is not already running.
     *
     * @param job The job to check.
     * @return True if the job can be added, false otherwise.
     */
    private fun canAddJobToQueue(job: Job): Boolean {
        // Jobs not marked single-instance are always accepted, even when their tag is already
        // recorded.
        if (!job.isSingleInstanceJob) return true

        // For example, while a job tagged "sync" is still recorded, a second single-instance
        // "sync" job gets false here and is refused as DUPLICATE.
        val canAddJob = !runningTasks.contains(job.tag)
        logger.print { "$tag canAddJobToQueue(): Job with tag ${job.tag} can be added to queue? $canAddJob" }
        return canAddJob
    }

    /**
     * Processes a job by submitting it to the provided work function if it can be added to the queue.
     *
     * @param job The job to be processed.
     * @param work The function that will execute the job.
     * @return null if the job was dispatched, otherwise the reason for the failure.
     */
    private fun processJob(
        job: Job,
        work: (Job, onComplete: (Job) -> Unit) -> Boolean,
    ): JobSubmissionFailure? {
        return try {
            synchronized(runningTasks) {
                if (!canAddJobToQueue(job)) {
                    logger.print { "$tag processJob(): Duplicate job submission prevented for tag: ${job.tag}" }
                    return JobSubmissionFailure.DUPLICATE
                }

                logger.print { "$tag processJob(): Processing job with tag: ${job.tag}" }
                // Every dispatched job records its tag, single-instance or not. The tag is added
                // before dispatch so that a job which finishes very quickly removes it in
                // onJobComplete after the add rather than before, which would otherwise leave the tag
                // stuck in the set.
                runningTasks.add(job.tag)
            }

            // work is either the handler's execute or its submit. Passing onJobComplete means the
            // tag is cleared from the worker thread once the job's runnable returns or throws.
            val result = work(job, ::onJobComplete)

            if (!result) {
                // The job was never queued, so the tag is released at once to let a later job with
                // the same tag through.
                synchronized(runningTasks) { runningTasks.remove(job.tag) }

                return JobSubmissionFailure.ERROR
            }

            null
        } catch (t: Throwable) {
            logger.print(PlatformLogLevel.error, t) { "$tag processJob(): Failed to process job with tag: ${job.tag}" }
            // Releases the tag on any exception so the job is not left marked as running.
            synchronized(runningTasks) { runningTasks.remove(job.tag) }
            JobSubmissionFailure.ERROR
        }
    }

    /**
     * Handles the completion of a job by removing it from the set of running tasks.
     *
     * @param job The job that has been completed.
     */
    private fun onJobComplete(job: Job) {
        logger.print { "$tag onJobComplete(): Job with tag ${job.tag} removed from the queue" }
        // Called on the worker thread after the job's runnable returns or throws; removing a tag that is
        // already absent does nothing.
        synchronized(runningTasks) { runningTasks.remove(job.tag) }
    }

    /**
     * Cancels all running jobs.
     *
     * @param onComplete a function to be called after all jobs have been cancelled.
     */
    override fun cancelAllJobs(onComplete: () -> Unit) {
        logger.print { "$tag cancelAllJobs(): " }
        asyncHandler.cancelAllJobs(onComplete)
    }

    /**
     * Executes a job asynchronously using the AsyncHandler.
     *
     * @param job The job to execute.
     * @return True if the job was successfully executed, false otherwise.
     */
    override fun execute(job: Job): Boolean {
        // A null reason means the job was queued on the immediate pool; DUPLICATE and ERROR both
        // become false.
        return processJob(job, asyncHandler::execute) == null
    }

    /**
     * Executes a runnable task asynchronously without tracking its completion.
     *
     * @param runnable The runnable task to be executed.
     * @return True if the task was successfully executed, false otherwise.
     */
    override fun executeRunnable(runnable: Runnable): Boolean {
        return try {
            // Skips the tag set, so two identical runnables can run at the same time.
            asyncHandler.execute(runnable)
        } catch (t: Throwable) {
            logger.print(PlatformLogLevel.error, t) { "$tag executeRunnable(): " }
            false
        }
    }

    /**
     * Submits a job to be executed asynchronously using the AsyncHandler.
     *
     * @param job The job to submit.
     * @return True if the job was successfully submitted, false otherwise.
     */
    override fun submit(job: Job): Boolean {
        // Queued on the one-thread pool, so submitted jobs run one at a time in the order they
        // were accepted.
        return processJob(job, asyncHandler::submit) == null
    }

    /**
     * Submits a runnable task to be executed asynchronously using the AsyncHandler.
     *
     * @param runnable The runnable task to submit.
     * @return True if the task was successfully submitted, false otherwise.
     */
    override fun submitRunnable(runnable: Runnable): Boolean {
        return try {
            asyncHandler.submit(runnable)
        } catch (t: Throwable) {
            logger.print(PlatformLogLevel.error, t) { "$tag submitRunnable(): " }
            false
        }
    }

    /**
     * Executes a job asynchronously using the AsyncHandler. If the job submission fails, the
     * provided `onSubmissionFailure` callback will be called with the reason for failure.
     *
     * @param job The job to execute.
     * @param onSubmissionFailure A callback to handle failure and provide the specific failure reason.
     * @return True if the job was successfully executed, false otherwise.
     */
    override fun execute(
        job: Job,
        onSubmissionFailure: (JobSubmissionFailure) -> Unit,
    ): Boolean {
        val reason = processJob(job, asyncHandler::execute)
        // The callback runs on the caller's thread before this method returns, and only when the
        // job was refused or could not be queued.
        reason?.let { onSubmissionFailure(it) }
        return reason == null
    }

    /**
     * Submits a job to be executed asynchronously using the AsyncHandler. If the job submission fails,
     * the provided `onSubmissionFailure` callback will be called with the reason for failure.
     *
     * @param job The job to submit.
     * @param onSubmissionFailure A callback to handle failure and provide the specific failure reason.
     * @return True if the job was successfully submitted, false otherwise.
     */
    override fun submit(
        job: Job,
        onSubmissionFailure: (JobSubmissionFailure) -> Unit,
    ): Boolean {
        val reason = processJob(job, asyncHandler::submit)
        reason?.let { onSubmissionFailure(it) }
        return reason == null
    }

    /**
     * Submits a runnable task to be executed asynchronously using the AsyncHandler. If the task submission fails,
     * the provided `onSubmissionFailure` callback will be called with the failure reason.
     *
     * @param runnable The runnable task to submit.
     * @param onSubmissionFailure A callback to handle failure and provide the failure reason.
     * @return True if the task was successfully submitted, false otherwise.
     */
    override fun submitRunnable(
        runnable: Runnable,
        onSubmissionFailure: (JobSubmissionFailure) -> Unit,
    ): Boolean {
        val submitted = submitRunnable(runnable)
        // A runnable has no tag and never goes through processJob, so a failure is always reported
        // as ERROR and never as DUPLICATE.
        if (!submitted) onSubmissionFailure(JobSubmissionFailure.ERROR)
        return submitted
    }
}
