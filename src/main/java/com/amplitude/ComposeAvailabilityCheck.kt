/*
 * Reports whether Compose is on the classpath. Touching AndroidComposeView.Companion loads the
 * class, and any Throwable, such as NoClassDefFoundError, yields false.
 */
package com.amplitude

import androidx.compose.ui.platform.AndroidComposeView

internal object ComposeAvailabilityCheck : () -> Boolean {
    override fun invoke(): Boolean {
        try {
            AndroidComposeView.Companion
        } catch (e: Throwable) {
            return false
        }
        return true
    }
}
