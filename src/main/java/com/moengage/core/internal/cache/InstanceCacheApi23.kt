package com.moengage.core.internal.cache

import java.util.LinkedHashMap

internal class InstanceCacheApi23<T> : InstanceCache<T> {

    private val instancesAPI23 = LinkedHashMap<String, T>(2, 1.0f)

    /**
     * @return One instance of the [T] for the given [instanceId]. Could be a cached instance.
     */
    override fun getOrPut(instanceId: String, creator: () -> T): T {
        var instance = synchronized(this) { instancesAPI23[instanceId] }

        // The first read takes the lock too, so it never sees the map mid-change. The second read
        // under the lock stops two threads both calling creator.
        if (instance == null) {
            synchronized(this) {
                instance = instancesAPI23[instanceId]
                if (instance == null) {
                    instance = creator.invoke()
                    instancesAPI23[instanceId] = instance as T
                }
            }
        }
        return instance as T
    }

    /**
     * Removes a cached instance of [T] for [instanceId]
     */
    override fun removeInstance(instanceId: String) {
        // Removal takes the same lock as creation, so it never interleaves with a put.
        synchronized(this) {
            instancesAPI23.remove(instanceId)
        }
    }
}
