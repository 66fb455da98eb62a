/*
 * Stand-in for the MoEngage geofence SDK's ApiManager (not in the tree, not served): it would send the
 * instance's geofence requests through the core's interceptors. No request is made here.
 */
package com.moengage.geofence.internal.repository.remote

import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.rest.interceptor.InterceptorRequestHandler

internal class ApiManager(
    private val sdkInstance: SdkInstance,
    private val interceptorRequestHandlers: List<InterceptorRequestHandler>
)
