/*
 * Reflectively fetches the declared field _zSortedChildren from the class ClassLookup provides,
 * made accessible. Returns null when the class or field can't be found.
 */
package com.amplitude

import java.util.concurrent.CancellationException

object ZSortedChildrenFieldLookup : () -> Any? {
    override fun invoke(): Any? {
        val viewGroupI = ClassLookup.lazyClass.value as Class<*>?
              ?: return null
        return runCatching {
            viewGroupI.getDeclaredField("_zSortedChildren").apply {
                isAccessible = true
            }
        }.onFailure {
            // Only cancellation escapes, and other reflection errors become null.
            if (it is CancellationException) {
                throw it
            }
        }.getOrNull()
    }
}
