package com.weather.corgikit.analytics.analytics.service

import com.weather.corgikit.analytics.analytics.service.HightouchAnalyticsService.ConsentSnapshot
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.PrivacyState
import org.junit.Assert.assertEquals
import org.junit.Test

/** J33 analytics: Hightouch gets the device location context without blank fields and with a numeric DMA code only, and a consent snapshot whose CCPA signal is the inverse of sale-of-data consent, each signal restamped only when its value changes. */
class HightouchAnalyticsServiceTest {

    @Test
    fun locationContextLeavesOutBlankFieldsAndNonNumericDma() {
        val location = AppState.Location(
            placeId = "p", locId = null, address = null, city = "Atlanta", postalCode = " ", lat = 33.7, lng = -84.4,
            latLng = "33.7,-84.4", adminDistrict = null, countryCode = "US", country = null, adminDistrictCode = "GA",
            displayName = null, creationTime = 0,
        )

        assertEquals(
            mapOf("location_source" to "device", "city_name" to "Atlanta", "country_code" to "US", "region_code" to "GA", "dma_code" to 524),
            HightouchAnalyticsService.locationContextValues(location, " 524 "),
        )
        assertEquals(false, "dma_code" in HightouchAnalyticsService.locationContextValues(location, "abc"))
    }

    @Test
    fun consentSignalsAreRestampedOnlyWhenTheyChange() {
        val first = HightouchAnalyticsService.nextConsentSnapshot(null, PrivacyState(saleOfDataConsent = true, sensitiveDataConsent = false), nowMs = 1000)
        assertEquals(ConsentSnapshot(false, 1000, false, 1000), first)

        val second = HightouchAnalyticsService.nextConsentSnapshot(first, PrivacyState(saleOfDataConsent = true, sensitiveDataConsent = true), nowMs = 5000)
        assertEquals(ConsentSnapshot(false, 1000, true, 5000), second)

        val third = HightouchAnalyticsService.nextConsentSnapshot(second, PrivacyState(saleOfDataConsent = false, sensitiveDataConsent = true), nowMs = 9000)
        assertEquals(ConsentSnapshot(true, 9000, true, 5000), third)
        assertEquals(
            mapOf("regulation" to "CCPA", "consented" to true, "timestamp_unixtime_ms" to "9000"),
            (third.toContextValue()["ccpa"] as Map<*, *>)["data_sale_opt_out"],
        )
    }

    @Test
    fun articleEventsAreKeptOffTheGenericPath() {
        assertEquals(listOf(true, true, false), listOf("article-viewed", "article-view-end", "page-viewed").map(HightouchAnalyticsService::isNotSupportedEvent))
    }
}
