/*
 * Serializable test-campaign request body carrying optional identifiers as a raw JSON object.
 */
package com.moengage.inapp.internal.model.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class TestCampaignRequest(val identifiers: JsonObject? = null)
