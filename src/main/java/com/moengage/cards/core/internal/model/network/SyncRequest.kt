/*
 * Combines the shared data of an existing BaseRequest with a cards sync payload.
 */
package com.moengage.cards.core.internal.model.network

import com.moengage.core.internal.model.network.BaseRequest

internal class SyncRequest(baseRequest: BaseRequest, val payload: SyncCardsPayload) :
    BaseRequest(baseRequest)
