/*
 * Looks up DelegatingNode's declared delegate field by reflection and makes it accessible,
 * returning null when the lookup fails.
 */
package com.amplitude

import androidx.compose.ui.node.DelegatingNode
import java.lang.reflect.AccessibleObject
import java.util.concurrent.CancellationException

object DelegateFieldAccessor : () -> AccessibleObject? {
    override fun invoke(): AccessibleObject? =
        try {
            DelegatingNode::class.java.getDeclaredField("delegate").apply { isAccessible = true }
        } catch (e: Throwable) {
            // CancellationException is rethrown so cancellation still propagates; any other
            // failure turns into null.
            if (e is CancellationException) throw e
            null
        }
}
