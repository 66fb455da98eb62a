/*
 * Reflectively exposes the head field of the NodeChain class supplied by ClassLookup.
 */
package com.amplitude

import java.lang.reflect.Field
import java.util.concurrent.CancellationException

object HeadFieldReflector : () -> Field? {
    /**
     * Null when ClassLookup has no class or the field lookup fails; cancellation still propagates.
     */
    override fun invoke(): Field? =
        ClassLookup.nodeChainClass.value?.let { nodeChainClass ->
            runCatching {
                nodeChainClass
                    .getDeclaredField("head")
                    .apply { isAccessible = true }
            }.onFailure { if (it is CancellationException) throw it }
                .getOrNull()
        }
}
