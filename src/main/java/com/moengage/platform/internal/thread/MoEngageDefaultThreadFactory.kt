/*
 * Creates threads named from a fixed tag plus a counter that starts at 1 and rises per thread.
 */
package com.moengage.platform.internal.thread

import com.moengage.platform.internal.thread.utils.getThreadName
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Default implementation of [ThreadFactory].
 */
internal class MoEngageDefaultThreadFactory private constructor(private val tag: String) :
    ThreadFactory {
    /**
     * Atomic so concurrent newThread calls never share a number.
     */
    private val threadNumber = AtomicInteger(1)

    override fun newThread(runnable: Runnable): Thread {
        // getAndIncrement returns the value before incrementing, so the first thread gets 1, the
        // next 2.
        return Thread(runnable, getThreadName(tag, threadNumber.getAndIncrement()))
    }

    companion object {
        /**
         * Each call builds a new factory whose counter restarts at 1.
         */
        fun getDefaultThreadFactory(tag: String) = MoEngageDefaultThreadFactory(tag)
    }
}
