/*
 * Stand-in for the MoEngage SDK's InAppLifeCycleListener (not served): told when an in-app message
 * is shown and when it is dismissed.
 */
package com.moengage.inapp.listeners

import com.moengage.inapp.model.InAppData

interface InAppLifeCycleListener {
    fun onShown(inAppData: InAppData)

    fun onDismiss(inAppData: InAppData)
}
