/*
 * Lists the email communication kinds, each with a string key. The @Json names equal the keys, so
 * Moshi uses the same strings on the wire.
 */
package com.weather.corgikit.account.email.model

import com.squareup.moshi.Json
import com.weather.util.enums.EnumConverter

enum class EmailCommunicationType(override val key: String) : EnumConverter<EmailCommunicationType> {

    @Json(name = "marketing-emails-1")
    MARKETING_EMAILS("marketing-emails-1"),

    @Json(name = "daily-newsletters-1")
    DAILY_NEWS_LETTER("daily-newsletters-1"),

    @Json(name = "weekly-brief")
    WEEKLY_BRIEF("weekly-brief"),

    @Json(name = "on-your-radar")
    ON_YOUR_RADAR("on-your-radar");

    companion object {

        /**
         * Returns null when no entry's key matches exactly.
         */
        fun from(key: String): EmailCommunicationType? = entries.find { it.key == key }
    }

    /**
     * Falls back to MARKETING_EMAILS as the default.
     */
    override val default: EmailCommunicationType
        get() = MARKETING_EMAILS
}
