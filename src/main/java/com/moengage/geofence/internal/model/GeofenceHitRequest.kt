/*
 * Builds a BaseRequest from an existing one plus the connection-close flag, and adds a geofence
 * hit payload.
 */
package com.moengage.geofence.internal.model

import com.moengage.core.internal.model.network.BaseRequest

internal class GeofenceHitRequest(
    request: BaseRequest,
    val payload: GeofenceHitPayload,
    shouldCloseConnectionAfterRequest: Boolean
) : BaseRequest(request, shouldCloseConnectionAfterRequest)
