/*
 * Abstracts where RxJava work runs for computation, IO and main-thread tasks, so callers can swap
 * schedulers.
 */
package com.weather.permissions

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

interface SchedulerProvider {

    fun computation(): Scheduler

    fun io(): Scheduler

    fun main(): Scheduler

    companion object {
        /**
         * Each scheduler is trampoline, which runs work on the calling thread, so streams run
         * synchronously in tests.
         */
        fun testDefaults(): SchedulerProvider {
            return object : SchedulerProvider {
                override fun computation(): Scheduler = Schedulers.trampoline()

                override fun io(): Scheduler = Schedulers.trampoline()

                override fun main(): Scheduler = Schedulers.trampoline()
            }
        }
    }
}
