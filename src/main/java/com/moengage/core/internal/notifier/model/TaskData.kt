/*
 * Sealed task payload: no data, or a job tag with its single-instance flag.
 */
package com.moengage.core.internal.notifier.model

sealed class TaskData {
    class EmptyTaskData : TaskData()
    data class JobTaskData(
        val jobTag: String,
        val isSingleInstanceJob: Boolean
    ) : TaskData()
}
