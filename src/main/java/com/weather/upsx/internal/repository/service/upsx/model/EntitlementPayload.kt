/*
 * Holds an entitlement as four required strings and maps it to the public Entitlement model.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.Entitlement

@JsonClass(generateAdapter = true)
internal data class EntitlementPayload(
    val _id: String,
    val name: String,
    val description: String,
    val entitlementCode: String
) {
    /**
     * Arguments are passed by position, so their order must match Entitlement's constructor
     * parameters.
     */
    fun toApiModel(): Entitlement {
        return Entitlement(_id, name, description, entitlementCode)
    }
}
