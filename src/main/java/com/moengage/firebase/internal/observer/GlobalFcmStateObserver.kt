/*
 * Ties FCM push token registration to the app's foreground and background changes. The companion's
 * setup method registers a single observer with the Notifier, guarded by a flag. On each state
 * change the observer starts token registration when the app reaches the foreground and cancels
 * pending registration retries when it goes to the background. Every step catches Throwable and
 * logs it rather than throwing.
 */
package com.moengage.firebase.internal.observer

import android.content.Context
import com.moengage.core.internal.notifier.Notifier
import com.moengage.core.internal.notifier.appstate.AppState
import com.moengage.core.internal.notifier.appstate.AppStateData
import com.moengage.core.internal.notifier.appstate.AppStateObserver
import com.moengage.firebase.internal.TokenRegistrationHandler
import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel

/**
 * Keeps the context it was built with so every foreground event registers with that same context.
 */
internal class GlobalFcmStateObserver(
    private val context: Context
) : AppStateObserver {
    private val tag = "FCM_9.0.0_GlobalFcmStateObserver"

    override fun onStateChange(data: AppStateData) {
        try {
            Logger.record { "$tag onStateChange() : $data" }
            // Only the foreground and background states lead to work; any other state is logged
            // and ignored.
            when (data.state) {
                AppState.APP_FOREGROUND -> registerForPushToken(context)
                AppState.APP_BACKGROUND -> cancelTokenRegistration()
                else -> {
                    // Not required to take any action for other app states
                }
            }
        } catch (exception: Throwable) {
            Logger.record(PlatformLogLevel.error, exception) { "$tag onStateChange() : " }
        }
    }

    private fun registerForPushToken(context: Context) {
        try {
            Logger.record { "$tag registerForPushToken() : " }
            TokenRegistrationHandler.registerForPush(context)
        } catch (exception: Throwable) {
            Logger.record(PlatformLogLevel.error, exception) { "$tag registerForPushToken() : " }
        }
    }

    private fun cancelTokenRegistration() {
        try {
            Logger.record { "$tag cancelTokenRegistration() : " }
            TokenRegistrationHandler.cancelTokenRegistrationRetry()
        } catch (exception: Throwable) {
            Logger.record(PlatformLogLevel.error, exception) { "$tag cancelTokenRegistration() : " }
        }
    }

    internal companion object {
        /**
         * Shared by all callers, this flag stops a second observer from being added while it is
         * true.
         */
        private var isInitialized = false
        private const val TAG = "FCM_9.0.0_GlobalFcmStateObserverCompanion"

        fun setupGlobalStateObserver(context: Context) {
            Logger.record { "$TAG setupGlobalStateObserver(): " }
            if (isInitialized) {
                return
            }
            // The second check inside the lock stops two threads that both passed the first check
            // from adding two observers.
            synchronized(this) {
                if (isInitialized) {
                    return
                }
                Logger.record { "$TAG setupGlobalStateObserver(): setting up global core event listener" }
                Notifier.addAppStateObserver(GlobalFcmStateObserver(context))
                isInitialized = true
            }
        }

        fun removeGlobalStateObserver() {
            Logger.record { "$TAG removeGlobalStateObserver(): " }
            synchronized(this) {
                // Clearing the flag lets the next setup call register an observer again.
                isInitialized = false
            }
        }
    }
}
