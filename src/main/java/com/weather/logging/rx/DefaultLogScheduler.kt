/*
 * Implements LogScheduler by returning RxJava's shared io() Scheduler on each call.
 */
package com.weather.logging.rx

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

internal class DefaultLogScheduler : LogScheduler {
    override fun io(): Scheduler {
        return Schedulers.io()
    }
}
