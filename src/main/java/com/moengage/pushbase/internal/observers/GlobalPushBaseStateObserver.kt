/*
 * Registers one app-state observer with the core Notifier, which re-creates notification channels
 * through PushHelper each time the app comes to the foreground. The companion's setup method
 * guards registration with a double-checked flag. removeGlobalStateObserver only clears that flag,
 * so a later setup call registers another observer. Any throwable from channel setup is logged,
 * not propagated.
 */
package com.moengage.pushbase.internal.observers

import android.content.Context
import com.moengage.core.internal.notifier.Notifier
import com.moengage.core.internal.notifier.appstate.AppState
import com.moengage.core.internal.notifier.appstate.AppStateData
import com.moengage.core.internal.notifier.appstate.AppStateObserver
import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.pushbase.internal.PushHelper

class GlobalPushBaseStateObserver(private val context: Context) : AppStateObserver {

    private val tag: String = "PushBase_10.1.0_GlobalPushBaseStateObserver"

    /**
     * Every state other than APP_FOREGROUND is a no-op.
     */
    override fun onStateChange(data: AppStateData) {
        try {
            Logger.record { "$tag onStateChange() : $data" }
            when (data.state) {
                AppState.APP_FOREGROUND -> {
                    Logger.record { "$tag onStateChange(): APP_FOREGROUND: " }
                    PushHelper.getInstance().setUpNotificationChannels(context)
                }

                else -> {}
            }
        } catch (t: Throwable) {
            Logger.record(PlatformLogLevel.error, t) { "$tag onStateChange() : " }
        }
    }

    companion object {
        private var isInitialized: Boolean = false

        fun setupGlobalStateObserver(context: Context) {
            Logger.record { "PushBase_10.1.0_GlobalPushBaseStateObserverCompanion setupGlobalStateObserver(): " }
            // This is an unsynchronized fast path. The flag is not volatile, so the second check
            // inside the lock is what prevents a duplicate registration.
            if (isInitialized) {
                return
            }
            synchronized(this) {
                if (isInitialized) {
                    return
                }
                Logger.record {
                    "PushBase_10.1.0_GlobalPushBaseStateObserverCompanion setupGlobalStateObserver(): setting up global core event listener"
                }
                Notifier.addAppStateObserver(GlobalPushBaseStateObserver(context))
                // The flag is set only after addAppStateObserver returns. If that call throws, the
                // flag stays false and a later call retries.
                isInitialized = true
            }
        }

        fun removeGlobalStateObserver() {
            Logger.record { "PushBase_10.1.0_GlobalPushBaseStateObserverCompanion removeGlobalStateObserver(): " }
            synchronized(this) {
                // Only the flag is cleared here; the observer already registered with Notifier
                // stays in place.
                isInitialized = false
            }
        }
    }
}
