/*
 * Provides property delegates: one cancels the previously stored job whenever a new one is
 * assigned, the other creates its value lazily on first access and passes the replaced value to a
 * callback.
 */
package com.weather.util.coroutines

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

fun cancelingJob(): ReadWriteProperty<Any, Job> = object: ReadWriteProperty<Any, Job> {
    // Starts as an already completed job, so cancelling it on the first assignment has no effect.
    var job: Job = completedJob

    override fun getValue(thisRef: Any, property: KProperty<*>) = job

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Job) {
        job.cancel()
        job = value
    }
}

inline fun <Type> cleanable(
    crossinline initial: () -> Type,
    noinline onReassign: (Type) -> Unit = {}
) = object: ReadWriteProperty<Any, Type> {
    @Volatile
    var ref: Type? = null

    private fun assign() {
        ref = ref ?: initial()
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): Type {
        assign()
        return checkNotNull(ref)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Type) {
        assign()
        // Passes the current value, created first if none exists yet, to onReassign before
        // replacing it.
        onReassign(ref ?: initial())
        ref = value
    }
}

private val completedJob: CompletableJob = Job().apply { complete() }
