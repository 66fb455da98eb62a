/*
 * Reacts to app state notifications for one SDK instance: when the app comes to the foreground, it
 * tells that instance's card controller that the app was opened, and every other state is ignored.
 */
package com.moengage.cards.core.internal.observers

import android.content.Context
import com.moengage.cards.core.internal.CardInstanceProvider
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.appstate.AppState
import com.moengage.core.internal.notifier.appstate.AppStateData
import com.moengage.core.internal.notifier.appstate.AppStateObserver

internal class CardAppStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : AppStateObserver {

    private val tag = "CardsCore_3.2.2_CardAppStateObserver"

    override fun onStateChange(data: AppStateData) {
        // Any throwable from the controller is caught and logged at level 1, so a failure here
        // does not propagate back to the notifier.
        try {
            sdkInstance.logger.log { "$tag onStateChange() : $data" }
            when (data.state) {
                AppState.ON_FOREGROUND -> CardInstanceProvider.getControllerForInstance(sdkInstance).onAppOpen(context)
                else -> {}
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag onStateChange() : " }
        }
    }
}
