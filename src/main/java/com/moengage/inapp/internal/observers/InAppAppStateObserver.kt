/*
 * Forwards app lifecycle changes for one SDK instance to the in-app components. Only a foreground
 * transition does anything; other states are ignored. Any throwable is caught and logged at level
 * 1, so a failure does not reach the caller.
 */
package com.moengage.inapp.internal.observers

import android.content.Context

import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.appstate.AppState
import com.moengage.core.internal.notifier.appstate.AppStateData
import com.moengage.core.internal.notifier.appstate.AppStateObserver
import com.moengage.inapp.internal.InAppInstanceProvider

internal class InAppAppStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : AppStateObserver {

    private val tag = "InApp_9.7.0_InAppAppStateObserver"

    override fun onStateChange(data: AppStateData) {
        try {
            sdkInstance.logger.log { "$tag onStateChange() : $data" }
            when (data.state) {
                // On foreground, the triggered in-app handler is notified before the controller,
                // both via their instance-scoped providers.
                AppState.ON_FOREGROUND -> {
                    InAppInstanceProvider.getTriggeredInAppHandlerInstance(context, sdkInstance)
                        .onAppOpen()
                    InAppInstanceProvider.getControllerForInstance(sdkInstance).onAppOpen(context)
                }
                else -> {
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag onStateChange() : " }
        }
    }
}
