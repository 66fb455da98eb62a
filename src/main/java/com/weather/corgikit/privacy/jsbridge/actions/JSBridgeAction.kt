/*
 * Bridge actions suspend in execute and return an outbound call or null.
 */
package com.weather.corgikit.privacy.jsbridge.actions

import com.weather.corgikit.privacy.jsbridge.messages.OutboundFunctionCall

interface JSBridgeAction {
    suspend fun execute(): OutboundFunctionCall?
}
