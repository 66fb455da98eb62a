/*
 * Looks up Modifier.Node's declared kindSet field by reflection and makes it accessible, returning
 * null if the lookup or the access fails.
 */
package com.amplitude

import androidx.compose.ui.Modifier
import java.lang.reflect.AccessibleObject
import java.util.concurrent.CancellationException

object ModifierKindSetAccessor : () -> AccessibleObject? {

    override operator fun invoke(): AccessibleObject? {
        return try {
            Modifier.Node::class.java.getDeclaredField("kindSet").apply {
                isAccessible = true
            }
        } catch (exc: Throwable) {
            // Cancellation is rethrown rather than turned into null.
            if (exc is CancellationException) {
                throw exc
            }
            null
        }
    }
}
