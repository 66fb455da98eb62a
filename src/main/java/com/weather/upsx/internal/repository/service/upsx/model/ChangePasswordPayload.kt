package com.weather.upsx.internal.repository.service.upsx.model

/**
 * Property names are snake_case, so name-based serialization uses them as the keys.
 */
internal data class ChangePasswordPayload(
    val new_password: String,
    val old_password: String
)
