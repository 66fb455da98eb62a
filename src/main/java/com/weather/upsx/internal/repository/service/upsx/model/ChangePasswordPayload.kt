/*
 * Carries the new and old passwords, serialized under the keys new_password and old_password.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ChangePasswordPayload(
    val new_password: String,
    val old_password: String
)
