/*
 * Pairs an HTTP status with the subscription request that was sent and the response that came
 * back, for one item of a multi-subscription reply.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.AlertSubscriptionResult

@JsonClass(generateAdapter = true)
internal data class AlertSubscriptionMultiResponsePayload(
    val HttpStatus: AlertSubscriptionResponseHttpStatusPayload,
    val CreateRequest: AlertSubscriptionRequestPayload,
    val CreateResponse: AlertSubscriptionResponsePayload
) {
    fun toApiModel(): AlertSubscriptionResult {
        // Only code 200 counts as success and returns the created subscription. Any other code,
        // including other 2xx codes, returns the sent request marked as failed, with the status
        // error attached.
        return if (this.HttpStatus.Code == 200) {
            AlertSubscriptionResult(
                this.CreateResponse.toApiModel(),
                true,
                null
            )
        } else {
            AlertSubscriptionResult(
                this.CreateRequest.toApiModel(),
                false,
                this.HttpStatus.Err
            )
        }
    }
}
