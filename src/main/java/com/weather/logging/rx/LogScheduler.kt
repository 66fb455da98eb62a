/*
 * Gives callers an io Scheduler through an interface that implementations can replace.
 */
package com.weather.logging.rx

import io.reactivex.Scheduler

interface LogScheduler {
    fun io(): Scheduler
}
