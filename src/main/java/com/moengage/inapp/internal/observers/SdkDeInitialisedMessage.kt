/*
 * When invoked, returns the onSdkDeInitialised() log text prefixed with the observer's tag.
 */
package com.moengage.inapp.internal.observers

internal class SdkDeInitialisedMessage(private val observer: InAppStateObserver) : () -> String {
    override fun invoke(): String {
        return "${observer.tag} onSdkDeInitialised() : "
    }
}
