package com.weather.corgikit.analytics.analytics.model.custom.adobe

/**
 * Represents a privacy-related analytics event sent to Adobe Analytics.
 *
 * This event captures user consent interactions.
 * It reports the [Status] action (e.g., opt-in/opt-out) along with user locale
 * and privacy regime context.
 *
 * @param status The user's consent action.
 * @param locale User's current language/region.
 * @param regime The privacy rules/regime under which the user's consent was presented.
 */
class PrivacyAdobeEvent(
    status: Status,
    locale: String,
    regime: String,
) : AdobeEvent(
    name = "Privacy",
    type = Type.linkClicks,
    referrer = null,
    attributes = mapOf(
        "optOutStatus" to status.value,
        "locale" to locale,
        "regime" to regime
    )
) {

    /**
     * Enumerates available privacy consent actions.
     *
     * Each status corresponds to a user consent interaction
     * related to sensitive or sale-of-data preferences.
     *
     * @property value A human-readable label used as an analytics attribute.
     */
    enum class Status(val value: String) {
        /**
         * These labels are sent verbatim as optOutStatus, so renaming a constant changes nothing
         * reported, while editing a label does. The sensitive labels leave out the word Data, so
         * labels cannot be derived from constant names.
         */
        SaleOfDataOptIn("Sale Of Data Opt In"),
        SaleOfDataOptOut("Sale Of Data Opt Out"),
        SensitiveDataOptIn("Sensitive Opt In"),
        SensitiveDataOptOut("Sensitive Opt Out")
    }
}
