/*
 * Stand-in for the MoEngage in-app SDK's InAppInstanceProvider (not in the tree, not served): one
 * in-app repository per SDK instance id, made on first request and then reused.
 */
package com.moengage.inapp.internal

import android.content.Context
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.repository.InAppRepository

internal object InAppInstanceProvider {
    private val repositoryProvider: CachedInstanceProvider<InAppRepository> = CachedInstanceProvider()

    fun getRepositoryForInstance(context: Context, sdkInstance: SdkInstance): InAppRepository =
        repositoryProvider.getOrPut(sdkInstance.instanceMeta.instanceId) { InAppRepository(sdkInstance) }
}
