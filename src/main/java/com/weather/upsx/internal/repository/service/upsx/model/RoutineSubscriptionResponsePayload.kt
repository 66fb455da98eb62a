/*
 * Holds a response; subscriptionId takes CreateResponse's ID when present, and isSuccess is true
 * only when the status code equals 200.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RoutineSubscriptionResponsePayload(
    public val HttpStatus: AlertSubscriptionResponseHttpStatusPayload,
    public val CreateResponse: AlertSubscriptionResponsePayload?,
)
{
    public val subscriptionId: String? get() = CreateResponse?.ID
    public val isSuccess: Boolean
        get() = HttpStatus.Code == 200
}
