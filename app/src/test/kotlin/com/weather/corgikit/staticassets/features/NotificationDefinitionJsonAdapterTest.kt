package com.weather.corgikit.staticassets.features

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** J03 remote configuration: a notification definition without a page, article or modal decodes with those left null; its trip page is kept. */
class NotificationDefinitionJsonAdapterTest {

    @Test
    fun aDefinitionWithoutItsOptionalKeysDecodes() {
        val definition = NotificationDefinitionJsonAdapter(Moshi.Builder().build())
            .fromJson("""{"countryCode": ["US"], "gps": true, "savedLocation": false}""")

        assertEquals(NotificationDefinition(listOf("US"), null, requiresGps = true, availableForSavedLocation = false), definition)
    }

    @Test
    fun aDefinitionKeepsItsTripPage() {
        val definition = NotificationDefinitionJsonAdapter(Moshi.Builder().build())
            .fromJson("""{"countryCode": ["US"], "gps": false, "savedLocation": true, "tripPage": "Trip Details Page"}""")

        assertEquals("Trip Details Page", definition?.tripPage)
    }
}
