package com.weather.corgikit.privacy

import com.squareup.moshi.JsonClass
import com.weather.util.enums.EnumConverter

/**
 * Representation of one of the privacy consent screen fields
 *
 */
@JsonClass(generateAdapter = true)
data class Purpose(
    val id: String = "",
    val locale: String = "",
    val name: String = "",
    val permission: String = "",
    val purposeId: String = "",
    val title: String = "",
    val description: String = "",
    val longDescription: String = "",
    val defaultConsent: String? = ""
) {
    /**
     * Permissions converter
     *
     * @property key raw permission value
     */
    enum class Permission(override val key: String) : EnumConverter<Permission> {
        /**
         * Each key is the raw permission string, such as "advertising-android", and differs from
         * the constant name in several entries.
         */
        LOCATION("location"),
        ADVERTISING("advertising"),
        ADVERTISING_ANDROID("advertising-android"),
        SALE_OF_DATA("sale-of-data"),
        SENSITIVE_DATA("sensitive-data"),
        NOTIFICATIONS("notification-consent"),
        TOU("tou"),
        UNKNOWN("unknown");

        /**
         * UNKNOWN is the fallback entry this enum exposes through the EnumConverter contract.
         */
        override val default: Permission
            get() = UNKNOWN
    }

    /**
     * The API delivers the default consent as a string rather than a boolean
     *
     * @return true if [defaultConsent] is "on"
     */
    fun defaultConsentValue() = defaultConsent == "on"
}
