/*
 * Holds one lazily created instance per instance id in a concurrent map, and drops it on removal.
 */
package com.moengage.core.internal.cache

import java.util.concurrent.ConcurrentHashMap

internal class InstanceCacheApi24<T : Any> : InstanceCache<T> {

    private val instances = ConcurrentHashMap<String, T>(2, 1f)

    override fun getOrPut(instanceId: String, creator: () -> T): T {
        // computeIfAbsent runs creator atomically, at most once per absent key, so concurrent
        // callers receive the same instance.
        return instances.computeIfAbsent(instanceId) {
            creator()
        }
    }

    override fun removeInstance(instanceId: String) {
        instances.remove(instanceId)
    }
}
