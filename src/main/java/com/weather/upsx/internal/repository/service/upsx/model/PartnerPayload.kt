package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

/**
 * One app partner as UPSx sends and takes it: the partner's name and the user's id with that
 * partner (AppPartner.userId). PartnerPayloadJsonAdapter reads and writes both as required strings.
 */
@JsonClass(generateAdapter = true)
data class PartnerPayload(
    val name: String,
    val id: String,
)
