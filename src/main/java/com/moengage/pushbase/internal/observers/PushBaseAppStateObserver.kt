/*
 * Rechecks notification permission each time the app comes to the foreground and ignores every
 * other app state.
 */
package com.moengage.pushbase.internal.observers

import android.content.Context
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.appstate.AppState
import com.moengage.core.internal.notifier.appstate.AppStateData
import com.moengage.core.internal.notifier.appstate.AppStateObserver
import com.moengage.pushbase.internal.permission.PermissionHandler

class PushBaseAppStateObserver(private val context: Context, private val sdkInstance: SdkInstance) : AppStateObserver {
    private val tag = "PushBase_9.3.2_PushBaseAppStateObserver"

    /**
     * Logs each state change first; any throwable from logging or the permission check is caught
     * and logged, so it never reaches the notifier.
     */
    override fun onStateChange(data: AppStateData) {
        return try {
            sdkInstance.logger.log {
                "$tag onStateChange() : $data"
            }
            when (data.state) {
                // A new PermissionHandler is built on every foreground event.
                AppState.ON_FOREGROUND -> PermissionHandler(sdkInstance).checkNotificationPermissionState(context)
                else -> {
                    Unit
                }
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "$tag onStateChange() : "
            }
        }
    }
}
