/*
 * When invoked, returns the onSdkInitialised() log text prefixed with the observer's tag.
 */
package com.moengage.inapp.internal.observers

internal class SdkInitialisedMessage(private val observer: InAppStateObserver) : () -> String {
    override fun invoke(): String {
        return "${observer.tag} onSdkInitialised(): "
    }
}
