/*
 * Maps numeric ad error codes to named error types with readable descriptions, and falls back to
 * UNKNOWN_ERROR when no code matches.
 */
package com.weather.helios.utils

enum class AdErrorType(val code: Int, val description: String) {
    UNKNOWN_ERROR(-1,"Unknown error"),
    INTERNAL_ERROR(0, "Internal error occurred."),
    INVALID_REQUEST(1, "Invalid ad request."),
    NETWORK_ERROR(2, "Network error occurred."),
    NO_FILL(3, "ad no fill"),
    APP_ID_MISSING(8, "App ID is missing."),
    REQUEST_ID_MISMATCH(10, "Request ID mismatch."),
    INVALID_AD_STRING(11, "Invalid ad string."),
    MEDIATION_NO_FILL(9, "No fill from mediation."),
    AD_BLOCKED(1001, "Ad blocked");

    companion object {
        /**
         * Searches the entries one by one; fromCode(4) finds nothing and returns UNKNOWN_ERROR,
         * and fromCode(-1) also yields UNKNOWN_ERROR.
         */
        fun fromCode(code: Int): AdErrorType = AdErrorType.entries.firstOrNull { it.code == code }
            ?: UNKNOWN_ERROR
    }
}
