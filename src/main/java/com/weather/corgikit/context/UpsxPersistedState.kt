package com.weather.corgikit.context

import com.squareup.moshi.JsonClass

/**
 * Represents the persisted UPSX state.
 *
 * Properties:
 * - [message]: A string message from the store.
 * - [isCorrupted]: A flag to indicate if the store is in a corrupted state.
 * - [demographics]: The user's demographic data, if any.
 */
@JsonClass(generateAdapter = true)
data class UpsxPersistedState(
    val message: String = "Default store value",
    val isCorrupted: Boolean = false,
    val demographics: Demographics? = null,
) {
    /**
     * Only email and userId lack defaults, so serialized Demographics must carry both; the other
     * fields default to an empty string, not null.
     */
    @JsonClass(generateAdapter = true)
    data class Demographics(
        val birthYear: String? = "",
        val email: String,
        val firstName: String? = "",
        val gender: String? = "",
        val userId: String,
    )
}
