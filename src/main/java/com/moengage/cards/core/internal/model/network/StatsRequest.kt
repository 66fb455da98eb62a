/*
 * Builds a request from an existing base request and carries a stats payload alongside it for the
 * network layer.
 */
package com.moengage.cards.core.internal.model.network

import com.moengage.cards.core.internal.model.StatsPayload
import com.moengage.core.internal.model.network.BaseRequest

internal class StatsRequest(
    baseRequest: BaseRequest,
    val payload: StatsPayload
) : BaseRequest(baseRequest)
