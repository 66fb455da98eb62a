/*
 * When invoked, returns the onAction() log text prefixed with the observer's tag.
 */
package com.moengage.inapp.internal.observers

internal class ActionMessage(private val observer: InAppStateObserver) : () -> String {
    override fun invoke(): String {
        return "${observer.tag} onAction() : "
    }
}
