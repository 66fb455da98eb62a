package com.moengage.core.internal.cache

/**
 * Each instance id maps to one instance until that id is removed.
 */
interface InstanceCache<T> {

    /**
     * @return One instance of the [T] for the given [instanceId]. Could be a cached instance.
     */
    fun getOrPut(instanceId: String, creator: () -> T): T

    /**
     * Removes a cached instance of [T] for [instanceId]
     */
    fun removeInstance(instanceId: String)
}
