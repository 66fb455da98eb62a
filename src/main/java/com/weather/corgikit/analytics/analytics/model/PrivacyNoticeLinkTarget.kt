/*
 * Short wire codes for privacy notice links: privacy policy and terms.
 */
package com.weather.corgikit.analytics.analytics.model

object PrivacyNoticeLinkTarget {
    const val PRIVACY_POLICY = "pp"
    const val TERMS_OF_USE = "tou"
}
