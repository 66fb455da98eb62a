/*
 * Supplies RxJava schedulers by injection rather than static calls.
 */
package com.weather.Weather.daybreak.cards.base

import io.reactivex.Scheduler

interface SchedulerProvider {

    fun computation(): Scheduler

    fun io(): Scheduler

    companion object

    fun main(): Scheduler
}
