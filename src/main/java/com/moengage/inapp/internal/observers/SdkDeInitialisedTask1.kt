/*
 * Tears down in-app state for one SDK instance. When the tracking data's flag is true, it first
 * clears the module-wide cache and the global state observer. It then removes this instance's
 * entries by instance id, and logs any Throwable at level 1.
 */
package com.moengage.inapp.internal.observers

import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateData
import com.moengage.inapp.internal.InAppInstanceProvider
import com.moengage.inapp.internal.InAppModuleManager

internal class SdkDeInitialisedTask1(
    private val data: SdkTrackingStateData,
    private val observer: InAppStateObserver,
) : Runnable {
    override fun run() {
        try {
            if (data.data.getBoolean("shouldDeInitialiseGlobalInstance") == true) {
                InAppModuleManager.clearCachedData()
                GlobalInAppStateObserver.removeGlobalStateObserver()
            }
            // Runs only if the global cleanup above did not throw, since both steps share one try
            // block.
            InAppInstanceProvider.removeInstance(observer.sdkInstance.instanceMeta.instanceId)
            InAppStateObserver.removeInstance(observer.sdkInstance.instanceMeta.instanceId)
        } catch (e: Throwable) {
            observer.sdkInstance.logger.log(
                1,
                e,
                action = SdkDeInitialisedMessage(observer)
            )
        }
    }
}
