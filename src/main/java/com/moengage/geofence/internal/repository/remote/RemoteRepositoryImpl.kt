/*
 * Stand-in for the MoEngage geofence SDK's remote repository (not in the tree, not served): the
 * instance's server side of geofencing, over its ApiManager. No request is made here.
 */
package com.moengage.geofence.internal.repository.remote

import com.moengage.core.internal.model.SdkInstance

internal class RemoteRepositoryImpl(
    private val sdkInstance: SdkInstance,
    private val apiManager: ApiManager
)
