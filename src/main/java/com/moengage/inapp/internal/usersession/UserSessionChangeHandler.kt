/*
 * Handles a user session change in two ordered steps. First it rebuilds the stored device-level
 * frequency capping data so the current user's session stats are reset. Then it flags the session
 * as changed on the instance's controller and asks the controller to show session-triggered
 * campaigns. The repository and controller both come from InAppInstanceProvider for the given
 * SdkInstance. Errors are caught and logged at level 1, so a session change never throws to its
 * caller.
 */
package com.moengage.inapp.internal.usersession

import android.content.Context
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.userstate.UserStateData
import com.moengage.inapp.internal.InAppInstanceProvider
import com.moengage.inapp.internal.model.frequencycapping.DeviceLevelFrequencyData
import com.moengage.inapp.internal.resetSessionFrequencyCappingStats
import com.moengage.inapp.internal.testinapp.TestInAppEventHelper
import com.moengage.platform.internal.utils.currentMillis

internal class UserSessionChangeHandler {

    private val tag = "InApp_11.0.0_UserSessionChangeHandler"

    /**
     * Called by SDK to notify the triggering of session triggered campaigns when session has
     * changed.
     */
    internal fun onSessionChanged(
        context: Context,
        sdkInstance: SdkInstance,
        data: UserStateData
    ) {
        try {
            sdkInstance.logger.log(message = { "$tag onSessionChanged(): data: $data" })
            sdkInstance.logger.log(
                message = { "$tag onSessionChanged(): clearing Frequency Capping Session Stats" }
            )

            // refresh device level Frequency Capping Data
            updateFCDeviceLevelDataOnSessionChange(context, sdkInstance)
            // This runs only if the capping update did not throw; a throw there skips it through
            // the outer catch.
            showInAppOnSessionChangeIfRequired(context, sdkInstance)
        } catch (ex: Throwable) {
            // log level 1: error
            sdkInstance.logger.log(
                1,
                ex,
                message = { "$tag onSessionChanged(): " }
            )
        }
    }

    /**
     * Refreshes and updates Frequency Capping Device Level Data (used to help in In App Frequency Capping)
     */
    private fun updateFCDeviceLevelDataOnSessionChange(context: Context, sdkInstance: SdkInstance) {
        sdkInstance.logger.log(message = { "$tag updateFCDeviceLevelDataOnSessionChange(): " })
        val repository = InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance)
        val settings = repository.frequencyCappingSettings ?: return
        val deviceLevelData = repository.fetchStoredFrequencyCappingDeviceLevelData() ?: return
        val currentUserId = CoreInternalHelper.getCurrentUserId(context, sdkInstance)
        val currentDeviceData = deviceLevelData.deviceFrequency[currentUserId] ?: return

        // The copy leaves the fetched object untouched and keeps every other user's entry.
        val updatedData = deviceLevelData.deviceFrequency.toMutableMap()
        val updatedDeviceData = resetSessionFrequencyCappingStats(
            sdkInstance,
            currentDeviceData,
            settings
        )
        // Only the current user's entry changes; for example {u1: A, u2: B} with current user u1
        // becomes {u1: reset A, u2: B}.
        updatedData[currentUserId] = updatedDeviceData

        repository.clearSessionFrequencyCappingStats()

        sdkInstance.logger.log(
            message = {
                "$tag updateFCDeviceLevelDataOnSessionChange(): updatedData: $updatedData"
            }
        )

        // The rebuilt map is stored with the current time as its timestamp.
        repository.storeFrequencyCappingDeviceLevelData(
            DeviceLevelFrequencyData(currentMillis(), updatedData)
        )
    }

    private fun showInAppOnSessionChangeIfRequired(context: Context, sdkInstance: SdkInstance) {
        // This catch is separate from the caller's, so a failure while showing is logged here and
        // does not reach onSessionChanged.
        try {
            val controller = InAppInstanceProvider.getControllerForInstance(sdkInstance)
            sdkInstance.logger.log(
                message = {
                    "$tag showInAppOnSessionChangeIfRequired(): current hasSessionChanged: " +
                        "${controller.hasSessionChanged}"
                }
            )
            // The flag is set before the show call, so it is already true when the controller
            // tries to display.
            controller.hasSessionChanged = true
            TestInAppEventHelper.trackSessionChangedEvent(sdkInstance)
            controller.showSessionTriggeredInAppIfPossible(context)
        } catch (e: Throwable) {
            // log level 1: error
            sdkInstance.logger.log(
                1,
                e,
                message = { "$tag showInAppOnSessionChangeIfRequired(): " }
            )
        }
    }
}
