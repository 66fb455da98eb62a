/*
 * Stand-in for the MoEngage SDK core's SdkInstanceManager (not in the tree, not served): the registry of
 * initialised SDK instances by workspace (app) id. The SDK core that would initialise and add instances
 * is missing, so the registry stays empty and every look-up finds none; callers then take their
 * "SDK not initialised" path.
 */
package com.moengage.core.internal

import com.moengage.core.internal.model.SdkInstance

internal object SdkInstanceManager {
    private val instances: MutableMap<String, SdkInstance> = mutableMapOf()

    private var defaultInstance: SdkInstance? = null

    val allInstances: Map<String, SdkInstance>
        get() = instances

    fun getInstanceForAppId(appId: String): SdkInstance? = instances[appId]

    /**
     * The instance of [appId], or the default instance when [appId] is null.
     */
    fun getSdkInstance(appId: String?): SdkInstance? =
        if (appId == null) defaultInstance else instances[appId]
}
