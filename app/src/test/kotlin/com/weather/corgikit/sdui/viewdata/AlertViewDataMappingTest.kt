package com.weather.corgikit.sdui.viewdata

import com.weather.util.datetime.DateISO8601
import com.weather.weatherkit.AlertSeverity
import java.time.ZonedDateTime
import kotlin.time.Instant
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** J15 alerts: the headline and government-issued alert view data the page server sends become the weather alerts the alert modules and the nav bar show; an alert missing a required field is dropped, not fatal. */
class AlertViewDataMappingTest {

    private fun alert(detailKey: String? = "k1", areaId: String? = "TXZ1", severity: String? = "severe") = Alert(
        detailKey = detailKey, messageTypeCode = 1, messageType = "New", productIdentifier = "WSW", phenomena = "WS",
        significance = "W", eventTrackingNumber = "7", officeCode = "KFWD", officeName = null, officeAdminDistrict = null,
        officeAdminDistrictCode = null, officeCountryCode = null, eventDescription = "Winter Storm Warning",
        severityCode = 2, severity = severity, categories = listOf(Category("Met", 2)),
        responseTypes = listOf(ResponseType("Prepare", 3)), urgency = "Expected", urgencyCode = 2, certainty = "Likely",
        certaintyCode = 2, effectiveTimeLocal = null, effectiveTimeLocalTimeZone = null, expireTimeLocal = null,
        expireTimeLocalTimeZone = null, expireTimeUTC = 1_800_000_000, onsetTimeLocal = null, onsetTimeLocalTimeZone = null,
        flood = null, latitude = null, longitude = null, areaId = areaId, areaName = "Dallas", areaTypeCode = "Z",
        ianaTimeZone = null, adminDistrictCode = null, adminDistrict = null, countryCode = "US", countryName = "USA",
        headlineText = "Winter Storm Warning until noon", source = "NWS", disclaimer = null,
        issueTimeLocal = DateISO8601(ZonedDateTime.parse("2026-12-17T04:00:00Z")), issueTimeLocalTimeZone = null,
        identifier = "id1", processTimeUTC = 1_799_000_000, endTimeLocal = null, endTimeLocalTimeZone = null,
        endTimeUTC = null, displayRank = 1,
    )

    private val metadata = HeadlineAlertsMetaData(null, null, null, null, null, null)

    @Test
    fun headlineAlertsKeepTheCompleteAlertsAndDropTheRest() {
        val data = HeadlineAlertsViewData(
            "h", HeadlineAlertsInstanceData(metadata, persistentListOf(alert(), alert(detailKey = " "), alert(areaId = null))),
        )

        val alerts = data.toHeadlineAlerts()!!.alerts

        val mapped = alerts.single()
        assertEquals("k1", mapped.id)
        assertEquals("Winter Storm Warning until noon", mapped.headline)
        assertEquals("Winter Storm Warning until noon", mapped.summaryHeadline)
        assertEquals(AlertSeverity.SEVERE, mapped.severity)
        assertEquals(listOf("Met"), mapped.categories)
        assertEquals(Instant.fromEpochSeconds(1_800_000_000), mapped.expireTime)
        assertEquals(Instant.parse("2026-12-17T04:00:00Z"), mapped.issueTime)
    }

    @Test
    fun anUnknownSeverityIsNullAndAMissingListOrResponseGivesNull() {
        assertNull(alert(severity = "Unknown").toWeatherAlert()!!.severity)
        assertNull(HeadlineAlertsViewData("h", HeadlineAlertsInstanceData(metadata, null)).toHeadlineAlerts())
        assertNull(HeadlineAlertsViewData("h", null).toHeadlineAlerts())
    }

    @Test
    fun governmentIssuedAlertKeepsItsTreatmentsInOrder() {
        val data = GovernmentIssuedAlertViewData("g", GovernmentIssuedAlertInstanceData("icon", "navbar", "cta", alert()))

        val nws = data.toNWSAlert()!!

        assertEquals(listOf("icon", "navbar", "cta"), listOf(nws.alertIconTreatment, nws.navbarAlertTreatment, nws.ctaAlertTreatment))
        assertEquals("k1", nws.highestCurrentAlert!!.id)
        assertNull(GovernmentIssuedAlertViewData("g", null).toNWSAlert())
    }
}
