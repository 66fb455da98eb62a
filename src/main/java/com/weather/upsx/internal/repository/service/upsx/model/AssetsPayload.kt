/*
 * Carries a user ID and a TwcPayload. It builds the Assets model by keeping userID and converting
 * each entry of twc.codes, in order, through that entry's own fromApiModel.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass
import com.weather.upsx.model.Assets

@JsonClass(
    generateAdapter = true,
)
internal data class AssetsPayload(
    val userID: String,
    val twc: TwcPayload,
) {
    fun fromApiModel(): Assets =
        Assets(
            userID = userID,
            codes =
                twc.codes.map {
                    it.fromApiModel()
                },
        )
}
