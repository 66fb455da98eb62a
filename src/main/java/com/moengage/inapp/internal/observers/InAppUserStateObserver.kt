/*
 * Routes user state notifications for one SDK instance to its in-app controller. Identity changes,
 * unique-ID changes and both logout phases each map to one controller call, and other states are
 * ignored. A session change goes through a helper that flags the session as changed, records a
 * test in-app session event, then asks the controller to show a session-triggered in-app. Only the
 * helper catches throwables, so a controller failure on the identity or logout paths reaches the
 * caller.
 */
package com.moengage.inapp.internal.observers

import android.content.Context

import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.state.UserState
import com.moengage.core.internal.notifier.state.UserStateData
import com.moengage.core.internal.notifier.state.UserStateObserver
import com.moengage.inapp.internal.InAppInstanceProvider
import com.moengage.inapp.internal.testinapp.TestInAppEventHelper

/**
 * Observer for user state changes.
 */
internal class InAppUserStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : UserStateObserver {

    private val tag = "InApp_9.7.0_InAppUserStateObserver"

    override fun onStateChange(data: UserStateData) {
        sdkInstance.logger.log { "$tag onStateChange(): data: $data" }
        when (data.state) {
            // All three identity-related states share one path, and the state data is passed
            // through unchanged.
            UserState.USER_UNIQUE_ID_SET, UserState.USER_IDENTITY_SET, UserState.USER_IDENTITY_UPDATED -> {
                InAppInstanceProvider.getControllerForInstance(sdkInstance)
                    .onUserStateChange(context, data)
            }
            UserState.SESSION_CHANGED -> {
                showInAppOnSessionChangeIfRequired(context, data)
            }
            UserState.LOGOUT_STARTED -> {
                InAppInstanceProvider.getControllerForInstance(sdkInstance).onLogout(context)
            }
            UserState.LOGOUT_COMPLETED -> {
                InAppInstanceProvider.getControllerForInstance(sdkInstance)
                    .onLogoutComplete(context, data)
            }
            else -> {
            }
        }
    }

    /**
     * Marks the session as changed and shows a session triggered in-app, if possible.
     */
    private fun showInAppOnSessionChangeIfRequired(context: Context, data: UserStateData) {
        try {
            sdkInstance.logger.log { "$tag showInAppOnSessionChangeIfRequired(): data: $data" }
            // Logs the flag's value before the next line overwrites it.
            sdkInstance.logger.log {
                "$tag showInAppOnSessionChangeIfRequired(): data: ${
                    InAppInstanceProvider.getControllerForInstance(sdkInstance).hasSessionChanged
                }"
            }
            // The flag is set before the show attempt, so the controller already reports a changed
            // session when it runs.
            InAppInstanceProvider.getControllerForInstance(sdkInstance).hasSessionChanged = true
            TestInAppEventHelper.trackSessionChangedEvent(sdkInstance)
            InAppInstanceProvider.getControllerForInstance(sdkInstance)
                .showSessionTriggeredInAppIfPossible(context)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag showInAppOnSessionChangeIfRequired(): " }
        }
    }
}
