/*
 * Listens for SDK tracking-state changes for one SDK instance and ignores every state except
 * de-initialisation. On de-initialisation it removes the matching debugger instance from
 * DebuggerInstanceProvider, keyed by instance id. Both the callback and the removal catch any
 * Throwable and log it with the exception, so errors are not thrown back to the notifier.
 */
package com.moengage.sdk.debugger.internal.observers

import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateData
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateObserver
import com.moengage.sdk.debugger.internal.DebuggerInstanceProvider

internal class DebuggerStateObserver(private val sdkInstance: SdkInstance) : SdkTrackingStateObserver {
    private val tag = "SDKDebugger_3.0.0DebuggerStateObserver"

    override fun onStateChange(data: SdkTrackingStateData) {
        try {
            sdkInstance.logger.log { "$tag onStateChange() : " }
            when (data.state) {
                SdkTrackingState.SDK_DE_INITIALISED -> {
                    // Runs on the caller's thread unless asynchronous handling is requested.
                    if (!data.shouldHandleAsync) {
                        deInitialise()
                    } else {
                        // The async path hands removal to the SDK's task handler, so it runs later
                        // on that handler's thread. Any error there is caught inside deInitialise,
                        // not by this try block.
                        sdkInstance.taskHandler.submitRunnable { deInitialise() }
                    }
                }
                else -> {}
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag onStateChange() : " }
        }
    }

    private fun deInitialise() {
        try {
            sdkInstance.logger.log { "$tag deInitialise(): " }
            // Remove instance when the account is de-initialised.
            DebuggerInstanceProvider.removeInstance(sdkInstance.instanceMeta.instanceId)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag deInitialise() : " }
        }
    }
}
