/*
 * Reads a Modifier.Node held in a reflected field of another node, yielding null when the field is
 * absent, holds another type, or access throws.
 */
package com.amplitude

import androidx.compose.ui.Modifier
import java.util.concurrent.CancellationException

internal object ModifierNodeReader : (Modifier.Node) -> Modifier.Node? {
  override fun invoke(node: Modifier.Node): Modifier.Node? = try {
    ClassLookup.nodeField.value?.get(node) as? Modifier.Node
  } catch (e: Throwable) {
    // Rethrowing cancellation keeps coroutine cancellation working through this catch-all.
    if (e is CancellationException) throw e
    null
  }
}
