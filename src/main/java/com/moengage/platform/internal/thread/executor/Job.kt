package com.moengage.platform.internal.thread.executor

/**
 * A class representation of a job of execution.
 */
internal class Job(
    val tag: String,
    val isSingleInstanceJob: Boolean,
    val runnable: Runnable,
)
