/*
 * Builds location and notification permission requesters for a ComponentActivity and a
 * PermissionLevelReader. Both requesters get the ApiUtils object and the same file-level
 * SchedulerProvider, which returns RxJava's computation and io schedulers and the Android
 * main-thread scheduler.
 */
package com.weather.corgikit.permissions

import androidx.activity.ComponentActivity
import com.weather.permissions.ApiUtils
import com.weather.permissions.LocationPermissionRequester
import com.weather.permissions.NotificationPermissionRequester
import com.weather.permissions.PermissionLevelReader
import com.weather.permissions.SchedulerProvider
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A single stateless instance shared by both factory functions; each call returns the standard
 * scheduler for its kind.
 */
private val scheduler: SchedulerProvider = object : SchedulerProvider {
    override fun computation(): Scheduler = Schedulers.computation()

    override fun io(): Scheduler = Schedulers.io()

    override fun main(): Scheduler = AndroidSchedulers.mainThread()
}

/**
 * The reader is passed as permissionReader here but as levelReader in the notification factory,
 * because the two create functions name that parameter differently.
 */
fun createLocationPermissionRequester(
    activity: ComponentActivity,
    permissionLevelReader: PermissionLevelReader
): LocationPermissionRequester =
    LocationPermissionRequester.create(
        activity = activity,
        permissionReader = permissionLevelReader,
        schedulerProvider = scheduler,
        apiUtils = ApiUtils
    )

fun createNotificationPermissionRequester(
    activity: ComponentActivity,
    permissionLevelReader: PermissionLevelReader
): NotificationPermissionRequester =
    NotificationPermissionRequester.create(
        activity = activity,
        levelReader = permissionLevelReader,
        schedulerProvider = scheduler,
        apiUtils = ApiUtils
    )
