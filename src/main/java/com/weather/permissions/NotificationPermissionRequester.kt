package com.weather.permissions

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Single

/**
 * Asks for the notification permission (POST_NOTIFICATIONS, a runtime permission from Android 13
 * on) and emits the level granted. Below Android 13 nothing is asked: the current level is read.
 * A failed request also falls back to the current level.
 */
class NotificationPermissionRequester(
    private val permissionRequester: PermissionRequester,
    private val permissionReader: PermissionLevelReader,
    private val schedulerProvider: SchedulerProvider,
    private val apiUtils: ApiUtils,
) {

    companion object {
        /**
         * Builds the requester for [activity] and ties its registration to the activity's
         * lifecycle (registered on create, unregistered on destroy), so it must be created before
         * the activity is started.
         */
        fun create(
            activity: ComponentActivity,
            levelReader: PermissionLevelReader,
            schedulerProvider: SchedulerProvider,
            apiUtils: ApiUtils,
        ): NotificationPermissionRequester {
            val requester = PermissionRequester(PermissionResultStreamer.createPermissionStreamer(activity, levelReader))
            activity.lifecycle.addObserver(RegistrationObserver(requester, activity.lifecycle))
            return NotificationPermissionRequester(requester, levelReader, schedulerProvider, apiUtils)
        }
    }

    private class RegistrationObserver(
        private val requester: PermissionRequester,
        private val lifecycle: Lifecycle,
    ) : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            requester.register()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            requester.unregister()
            lifecycle.removeObserver(this)
        }
    }

    fun request(vararg permissions: String): Single<PermissionLevel> =
        if (!apiUtils.is33AndAbove()) {
            Single.fromCallable { permissionReader.read() }
        } else {
            permissionRequester.request(arrayOf(*permissions))
                .onErrorResumeNext(Single.fromCallable { permissionReader.read() })
                .subscribeOn(schedulerProvider.main())
        }
}
