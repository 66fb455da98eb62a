/*
 * Gathers the library's shared constants: the allowed characters, the default envelope lifetime
 * and refresh interval in milliseconds, key names for stored values, the consent keys that are
 * observed, and HTTP status codes as named values.
 */
package com.liveramp.ats.util

import java.util.concurrent.TimeUnit

internal object Constants {

    val validCharacters: CharArray = charArrayOf('Y', 'N', '-')
    /**
     * 15 days is 1,296,000,000 ms.
     */
    val ENVELOPE_DEFAULT_TTL: Long = TimeUnit.DAYS.toMillis(15)
    /**
     * 30 minutes is 1,800,000 ms.
     */
    val ENVELOPE_DEFAULT_REFRESH_INTERVAL: Long = TimeUnit.MINUTES.toMillis(30)

    internal enum class ATSKeys(val value: String) {
        CONFIG_LAST_MODIFIED_KEY("ConfigLastModified"),
        APP_ID_DATE_CHECKED_KEY("AppIdChecked")
    }

    /**
     * Each value string is the exact stored key name; the enum constant name is only the Kotlin
     * handle for it.
     */
    internal enum class IABKeys(val value: String) {
        IAB_CCPA_KEY("IABUSPrivacy_String"),
        IABTCF_TC_STRING_KEY("IABTCF_TCString"),
        IABTCF_VENDOR_CONSENTS_KEY("IABTCF_VendorConsents"),
        IABTCF_PURPOSE_CONSENTS_KEY("IABTCF_PurposeConsents"),
        IABGPP_STRING_KEY("IABGPP_HDR_GppString")

    }

    /**
     * The TC string key is not in this list; only these four keys are observed.
     */
    val consentKeysObserved = listOf(
        IABKeys.IAB_CCPA_KEY.value,
        IABKeys.IABTCF_PURPOSE_CONSENTS_KEY.value,
        IABKeys.IABTCF_VENDOR_CONSENTS_KEY.value,
        IABKeys.IABGPP_STRING_KEY.value
    )

    /**
     * Each constant keeps its numeric HTTP status in value, so a raw code must be compared against
     * value rather than the constant itself.
     */
    internal enum class ResponseCode(val value: Int){
        OK(200),
        NO_CONTENT(204),
        BAD_REQUEST(400),
        UNAUTHORIZED(401),
        PAYMENT_REQUIRED(402),
        FORBIDDEN(403),
        NOT_FOUND(404)
    }
}
