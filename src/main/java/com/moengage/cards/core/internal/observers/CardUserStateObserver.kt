/*
 * Maps user state notifications for one SDK instance onto card controller actions: the start of a
 * logout triggers the controller's logout handling, while identity changes trigger an immediate
 * card sync that reports to the instance cache's completion listener and passes the state data
 * along. Other states do nothing, and errors are caught and logged.
 */
package com.moengage.cards.core.internal.observers

import android.content.Context
import com.moengage.cards.core.internal.CardInstanceProvider
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.state.UserState
import com.moengage.core.internal.notifier.state.UserStateData
import com.moengage.core.internal.notifier.state.UserStateObserver

internal class CardUserStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : UserStateObserver {
    private val tag: String = "CardsCore_3.2.2_CardUserStateObserver"

    override fun onStateChange(data: UserStateData) {
        try {
            sdkInstance.logger.log { "$tag onStateChange() : $data" }
            when (data.state) {
                UserState.LOGOUT_STARTED -> CardInstanceProvider.getControllerForInstance(sdkInstance).onLogout(context)

                // All three identity events take the same path, so any one of them starts an
                // immediate sync.
                UserState.USER_IDENTITY_UPDATED, UserState.USER_IDENTITY_SET, UserState.USER_UNIQUE_ID_SET -> {
                    val cardControllerManager = CardInstanceProvider
                    cardControllerManager.getControllerForInstance(sdkInstance)
                        .syncCards(
                            context,
                            SyncType.IMMEDIATE,
                            cardControllerManager.getCacheForInstance(sdkInstance).syncCompleteListener,
                            data
                        )
                }

                else -> {}
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag onStateChange() : " }
        }
    }
}
