/*
 * Converts a stored UpsxConsent into the privacy library's Consent.
 */
package com.weather.Weather.upsx.account

import com.weather.Weather.ups.UpsxConsent
import com.weather.baselib.util.date.TwcDateParser
import com.weather.privacy.Consent

internal fun UpsxConsent.toPrivacyKitConsent() : Consent? {
    val id = this.purpose
    val hasConsent = this.doesConsent
    // Consents the user did not set are flagged for upload.
    val needsToUpload = !this.setByUser
    // An unparseable date yields null.
    val dateConsent = TwcDateParser.parseRfc3339(this.consentDateTime) ?: return null
    val consent = Consent(id, hasConsent, needsToUpload, dateConsent)
    return consent
}
