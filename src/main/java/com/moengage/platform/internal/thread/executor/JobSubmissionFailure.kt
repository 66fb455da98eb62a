package com.moengage.platform.internal.thread.executor

/**
 * An enum for different types of errors for job submission.
 */
internal enum class JobSubmissionFailure {
    /**
     * Given to the onSubmissionFailure callbacks of TaskHandler when a job is not accepted.
     */
    DUPLICATE,
    ERROR
}
