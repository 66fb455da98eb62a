/*
 * Reflectively opens Compose's Modifier.Node field named child, giving null on any failure except
 * cancellation, which is rethrown.
 */
package com.amplitude

import androidx.compose.ui.Modifier
import java.lang.reflect.Field
import java.util.concurrent.CancellationException

object ModifierNodeChildField : () -> Field? {
    override fun invoke(): Field? {
        return runCatching<Field?> { Modifier.Node::class.java.getDeclaredField("child").apply { isAccessible = true } }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()
    }
}
