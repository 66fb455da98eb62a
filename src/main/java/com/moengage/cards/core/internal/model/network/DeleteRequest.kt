/*
 * Builds a request from an existing base request and carries the card delete payload alongside it.
 */
package com.moengage.cards.core.internal.model.network

import com.moengage.core.internal.model.network.BaseRequest

internal class DeleteRequest(
    baseRequest: BaseRequest,
    val payload: DeleteCardsPayload,
) : BaseRequest(baseRequest)
