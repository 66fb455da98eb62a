/*
 * When invoked, returns the observer-tagged onAction() text saying the InApp module is not
 * enabled.
 */
package com.moengage.inapp.internal.observers

internal class ActionModuleDisabledMessage(private val observer: InAppStateObserver) : () -> String {
    override fun invoke(): String {
        return "${observer.tag} onAction() : InApp module not enabled"
    }
}
