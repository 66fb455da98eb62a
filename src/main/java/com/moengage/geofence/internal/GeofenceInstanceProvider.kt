/*
 * Keeps one GeofenceController, GeofenceRepository and GeofenceCache for each SDK instance id.
 * Each one is built lazily by CachedInstanceProvider.getOrPut on the first request and then
 * reused. The repository joins a remote side and a local side that share the same SdkInstance.
 * removeInstance drops all three entries for an id, so the next call for that id builds new
 * objects.
 */
package com.moengage.geofence.internal

import android.content.Context
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.getApplicationContext
import com.moengage.geofence.internal.repository.GeofenceRepository
import com.moengage.geofence.internal.repository.local.LocalRepositoryImpl
import com.moengage.geofence.internal.repository.remote.ApiManager
import com.moengage.geofence.internal.repository.remote.RemoteRepositoryImpl

internal object GeofenceInstanceProvider {
    /**
     * All three providers are keyed by instanceMeta.instanceId, and getOrPut runs the factory
     * lambda only when that id has no entry yet.
     */
    private val controllerProvider: CachedInstanceProvider<GeofenceController> = CachedInstanceProvider()
    private val repositoryProvider: CachedInstanceProvider<GeofenceRepository> = CachedInstanceProvider()
    private val cacheProvider: CachedInstanceProvider<GeofenceCache> = CachedInstanceProvider()


    fun getControllerForInstance(sdkInstance: SdkInstance): GeofenceController {
        return controllerProvider.getOrPut(
            sdkInstance.instanceMeta.instanceId
        ) { createControllerForInstance(sdkInstance) }
    }

    private fun createControllerForInstance(sdkInstance: SdkInstance): GeofenceController =
        GeofenceController(sdkInstance)

    fun getRepositoryForInstance(context: Context, sdkInstance: SdkInstance): GeofenceRepository {
        // The repository outlives this call while it stays cached, so it is built from the
        // application context rather than from the context passed in.
        val applicationContext = getApplicationContext(context)
        // The context matters only on the first call for an id; later calls return the cached
        // repository, even if they pass a different context.
        return repositoryProvider.getOrPut(
            sdkInstance.instanceMeta.instanceId
        ) { createRepositoryForInstance(applicationContext, sdkInstance) }
    }

    /**
     * The remote side is an ApiManager with the instance's interceptor request handlers, and the
     * local side uses the core data accessor for the same instance.
     */
    private fun createRepositoryForInstance(
        context: Context,
        sdkInstance: SdkInstance
    ): GeofenceRepository = GeofenceRepository(
        RemoteRepositoryImpl(sdkInstance, ApiManager(sdkInstance, CoreInternalHelper.getInterceptorRequestHandlers(context, sdkInstance))),
        LocalRepositoryImpl(context, CoreInternalHelper.getDataAccessor(context, sdkInstance), sdkInstance),
        sdkInstance
    )

    fun getCacheForInstance(
        sdkInstance: SdkInstance
    ): GeofenceCache = cacheProvider.getOrPut(
        sdkInstance.instanceMeta.instanceId
    ) { createCacheForInstance() }

    private fun createCacheForInstance(): GeofenceCache = GeofenceCache()

    /**
     * All three are removed together so that a later lookup never mixes a new controller with an
     * old repository or cache.
     */
    fun removeInstance(instanceId: String) {
        controllerProvider.removeInstance(instanceId)
        repositoryProvider.removeInstance(instanceId)
        cacheProvider.removeInstance(instanceId)
    }
}
