/*
 * Registers the cards module once with the lifecycle manager as an app-background listener, and on
 * each background callback forwards the event to the card controller of every SDK instance known
 * at that moment.
 */
package com.moengage.cards.core.internal

import android.content.Context
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.lifecycle.LifecycleManager
import com.moengage.core.internal.listeners.AppBackgroundListenerInternal
import com.moengage.core.internal.logger.Logger

internal object CardModuleManager : AppBackgroundListenerInternal {

    private val lock = Any()

    private var hasInitialised = false

    fun initialiseModule() {
        // The fast path skips locking once registration is done, and the repeat check inside the
        // lock stops two concurrent first callers from registering the listener twice.
        if (hasInitialised) return
        synchronized(lock) {
            if (!hasInitialised) {
                Logger.print { "CardsCore_3.2.2_CardModuleManager initialiseModule() : Initialising Cards module" }
                LifecycleManager.addBackgroundListener(this)
                hasInitialised = true
            }
        }
    }

    override fun onAppBackground(context: Context) {
        Logger.print { "CardsCore_3.2.2_CardModuleManager onAppBackground() : " }
        SdkInstanceManager.getAllInstances().values.forEach { sdkInstance ->
            CardInstanceProvider.getControllerForInstance(sdkInstance).onAppBackground(context)
        }
    }
}
