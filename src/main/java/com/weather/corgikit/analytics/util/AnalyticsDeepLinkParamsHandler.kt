/*
 * Contract taking campaign, partner and UTM deep link parameters, all optional and defaulting to
 * null.
 */
package com.weather.corgikit.analytics.util

interface AnalyticsDeepLinkParamsHandler {
    fun handle(
        campaign: String? = null,
        partner: String? = null,
        utmSource: String? = null,
        utmMedium: String? = null,
        utmCampaign: String? = null,
    )
}
