/*
 * Adapts a shared Ref.ObjectRef holder into a one-argument function over a nullable Placeable;
 * kind 0 calls b and any other kind calls d.
 */
package compose.flow

import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.d
import androidx.compose.ui.layout.Placeable

import kotlin.jvm.internal.Ref

class FlowLayoutPlaceableFunction(
    val holder: Ref.ObjectRef<*>,
    val kind: Int,
) : Function1<Placeable?, Any?> {
  override fun invoke(placeable: Placeable?): Any? =
      when (kind) {
        0 -> b(holder, placeable)
        else -> d(holder, placeable)
      }
}
