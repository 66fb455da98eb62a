package com.weather.experiments

/**
 * Either id may be null; after [withoutPlaceholders], empty strings and nil placeholders also
 * become null.
 */
data class ExperimentIds(val userId: String?, val deviceId: String?) {

    /**
     * Return a copy where empty/nil placeholder identifiers are mapped to `null`.
     *
     * The nil `user_id` is `"0"` and the nil `device_id` is
     * `"00000000-0000-0000-0000-000000000000"`.
     */
    fun withoutPlaceholders(): ExperimentIds = ExperimentIds(
        userId = userId?.takeUnless { it.isEmpty() || it == NIL_USER_ID },
        deviceId = deviceId?.takeUnless { it.isEmpty() || it == NIL_DEVICE_ID },
    )

    companion object {
        const val NIL_DEVICE_ID = "00000000-0000-0000-0000-000000000000"
        private const val NIL_USER_ID = "0"
    }
}
