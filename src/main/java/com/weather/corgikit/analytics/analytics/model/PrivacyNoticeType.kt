/*
 * Privacy notice type wire strings; only banner is defined here.
 */
package com.weather.corgikit.analytics.analytics.model

object PrivacyNoticeType {
    const val BANNER = "banner"
}
