package com.moengage.platform.internal.thread.executor

/**
 * Handles all the tasks that are to be scheduled.
 */
internal interface TaskHandler {

    /**
     * Initiate the passed runnable.
     * This method does not guarantee that the instance will be single, or sequential or synchronous.
     */
    fun executeRunnable(runnable: Runnable): Boolean

    /**
     * Submit the passed runnable.
     * This method guarantees that the [Runnable]s will be executed sequentially and any concurrent
     * invocations will run in the order of invocation but still will be asynchronous from the other
     * jobs.
     */
    fun submitRunnable(runnable: Runnable): Boolean

    /**
     * Submit the passed job.
     * This method guarantees that the [Job]s will be executed sequentially and any concurrent
     * invocations will run in the order of invocation but still will be asynchronous from the other
     * jobs.
     */
    fun submit(job: Job): Boolean

    /**
     * Initiate the passed job.
     * This method guarantees that only one instance of the same job will be executed if the
     * [Job.isSingleInstanceJob] is `true`.
     */
    fun execute(job: Job): Boolean
    /**
     * onComplete is called after cancellation has been attempted.
     */
    fun cancelAllJobs(onComplete: () -> Unit)

    /**
     * Like execute(job), but the failure reason goes to onSubmissionFailure as well as the false
     * return.
     */
    fun execute(
        job: Job,
        onSubmissionFailure: (jobSubmissionFailure: JobSubmissionFailure) -> Unit,
    ): Boolean

    /**
     * Like submitRunnable(runnable), but the failure reason goes to onSubmissionFailure.
     */
    fun submitRunnable(
        runnable: Runnable,
        onSubmissionFailure: (jobSubmissionFailure: JobSubmissionFailure) -> Unit,
    ): Boolean

    /**
     * Like submit(job), but the failure reason goes to onSubmissionFailure. Submissions still run
     * in order.
     */
    fun submit(
        job: Job,
        onSubmissionFailure: (jobSubmissionFailure: JobSubmissionFailure) -> Unit,
    ): Boolean
}
