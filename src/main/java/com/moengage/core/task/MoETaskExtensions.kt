/*
 * Rejects a task whose job could not be submitted: DUPLICATE maps to DuplicateFunctionCall, ERROR
 * maps to UnknownError, and the chosen reason is put into the message.
 */
package com.moengage.core.task

import com.moengage.core.model.MoERequestFailure
import com.moengage.core.model.MoERequestFailureReason
import com.moengage.platform.internal.thread.executor.JobSubmissionFailure

internal fun MoETask<*>.rejectOnSubmissionFailure(failure: JobSubmissionFailure) {
    val reason = when (failure) {
        JobSubmissionFailure.DUPLICATE -> MoERequestFailureReason.DuplicateFunctionCall
        JobSubmissionFailure.ERROR -> MoERequestFailureReason.UnknownError
    }
    reject(MoERequestFailure(reason = reason, message = "Task submission failed due to $reason"))
}
