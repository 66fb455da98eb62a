/*
 * Production SchedulerProvider: maps computation and io to RxJava's shared schedulers and main to
 * the Android main thread, with no injected dependencies.
 */
package com.weather.Weather.daybreak.cards.base

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class DefaultSchedulerProvider @Inject constructor() : SchedulerProvider {

    override fun computation(): Scheduler = Schedulers.computation()

    override fun io(): Scheduler = Schedulers.io()

    override fun main(): Scheduler = AndroidSchedulers.mainThread()
}
