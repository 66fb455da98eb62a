package com.moengage.core.internal.cache

import android.annotation.SuppressLint
import com.moengage.core.internal.utils.deviceOsApiLevel

class CachedInstanceProvider<T : Any> {
    /**
     * The API level check picks the class, so the NewApi lint warning is suppressed.
     * ConcurrentHashMap.computeIfAbsent needs API 24.
     */
    @SuppressLint("NewApi")
    private val cache: InstanceCache<T> = if (deviceOsApiLevel >= 24) {
        InstanceCacheApi24()
    } else {
        InstanceCacheApi23()
    }

    /**
     * @return One instance of the [T] for the given [instanceId]. Could be a cached instance.
     */
    fun getOrPut(instanceId: String, creator: () -> T): T {
        return cache.getOrPut(instanceId, creator)
    }

    /**
     * Removes a cached instance of [T] for [instanceId]
     */
    fun removeInstance(instanceId: String) {
        cache.removeInstance(instanceId)
    }
}
