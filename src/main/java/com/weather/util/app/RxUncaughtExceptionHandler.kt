/*
 * Forwards every uncaught exception to the chained handler, wrapping one that carries an RxJava
 * assembly trace so that trace becomes the message.
 */
package com.weather.util.app

import hu.akarnokd.rxjava2.debug.RxJavaAssemblyException

class RxUncaughtExceptionHandler(
    private val chain: Thread.UncaughtExceptionHandler
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(
        thread: Thread?,
        throwable: Throwable?
    ) {
        RxJavaAssemblyException.find(throwable).let {
            when (it) {
                // With no assembly trace found, the original throwable passes through unchanged.
                null -> chain.uncaughtException(thread, throwable)
                else -> chain.uncaughtException(thread, RuntimeException(it.stacktrace(), throwable))
            }
        }
    }
}
