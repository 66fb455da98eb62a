/*
 * Keeps one card cache, controller and repository per SDK instance id, building each through a
 * factory lambda when its provider is asked for that id. The three objects live in separate
 * CachedInstanceProvider holders keyed by the same instanceMeta.instanceId, and removeInstance
 * drops all three together.
 */
package com.moengage.cards.core.internal

import android.content.Context
import com.moengage.cards.core.internal.repository.CardCache
import com.moengage.cards.core.internal.repository.CardRepository
import com.moengage.cards.core.internal.repository.local.LocalRepositoryImpl
import com.moengage.cards.core.internal.repository.remote.ApiManager
import com.moengage.cards.core.internal.repository.remote.RemoteRepositoryImpl
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils

internal object CardInstanceProvider {

    private val cacheProvider = CachedInstanceProvider<CardCache>()
    private val controllerProvider = CachedInstanceProvider<CardController>()
    private val repositoryProvider = CachedInstanceProvider<CardRepository>()

    internal fun getCacheForInstance(sdkInstance: SdkInstance): CardCache {
        return cacheProvider.getOrPut(sdkInstance.instanceMeta.instanceId) {
            CardCache()
        }
    }

    internal fun getControllerForInstance(sdkInstance: SdkInstance): CardController {
        return controllerProvider.getOrPut(sdkInstance.instanceMeta.instanceId) {
            CardController(sdkInstance)
        }
    }

    /**
     * The context passed here matters only when the factory runs to build the repository for this
     * id.
     */
    fun getRepositoryForInstance(context: Context, sdkInstance: SdkInstance): CardRepository {
        return repositoryProvider.getOrPut(sdkInstance.instanceMeta.instanceId) {
            createRepository(context, sdkInstance)
        }
    }

    /**
     * After all three providers drop the id, the next lookup builds a fresh cache, controller and
     * repository.
     */
    fun removeInstance(instanceId: String) {
        cacheProvider.removeInstance(instanceId)
        controllerProvider.removeInstance(instanceId)
        repositoryProvider.removeInstance(instanceId)
    }

    private fun createRepository(context: Context, sdkInstance: SdkInstance): CardRepository {
        // The repository, its remote API manager with the interceptor request handlers, and its
        // local store all receive this application context, not the caller's one.
        val appContext = CoreUtils.getApplicationContext(context)
        return CardRepository(
            RemoteRepositoryImpl(
                ApiManager(
                    sdkInstance, CoreInternalHelper.getInterceptorRequestHandlers(
                        appContext, sdkInstance
                    )
                ),
                sdkInstance
            ),
            LocalRepositoryImpl(appContext, sdkInstance),
            sdkInstance
        )
    }
}
