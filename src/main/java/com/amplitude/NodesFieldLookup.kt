/*
 * Reflectively fetches the declared field nodes from the class ClassLookup provides, or null when
 * the class or field can't be found.
 */
package com.amplitude

import java.util.concurrent.CancellationException

object NodesFieldLookup : () -> Any? {
    override fun invoke(): Any? {
        val viewChildren = ClassLookup.lazyClass.value as Class<*>?
              ?: return null
        return runCatching {
            viewChildren.getDeclaredField("nodes").apply {
                isAccessible = true
            }
        }.onFailure {
            // Cancellation is rethrown, and any other failure becomes null.
            if (it is CancellationException) {
                throw it
            }
        }.getOrNull()
    }
}
