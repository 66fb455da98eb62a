/*
 * Declares a single argument-free call that saves the source upsell placement.
 */
package com.weather.corgikit.analytics.util

interface AnalyticsSubscriptionHouseAdsHandler {

    fun saveSourceUpsellPlacement()

}
