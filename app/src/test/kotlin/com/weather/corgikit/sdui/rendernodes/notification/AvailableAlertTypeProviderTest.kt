package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.staticassets.features.NotificationDefinition
import com.weather.upsx.model.AlertType
import com.weather.util.locale.LocaleProvider
import com.weather.util.locale.MainLocaleProvider
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** J17 notifications: the alert types offered for a place pass its placement, language and country rules, never include flight reminders, and come listed types first, the rest by name. */
class AvailableAlertTypeProviderTest {

    private fun definition(gps: Boolean = false, saved: Boolean = false, countries: List<String> = emptyList(), languages: List<String>? = null) =
        NotificationDefinition(validCountryCodes = countries, validLanguageCodes = languages, requiresGps = gps, availableForSavedLocation = saved)

    private val definitions = mapOf(
        AlertType.TEMPERATURE to definition(saved = true),
        AlertType.POLLEN to definition(saved = true, countries = listOf("US")),
        AlertType.HEAVY_SNOW to definition(saved = true),
        AlertType.AIR_QUALITY to definition(saved = true, gps = true),
        AlertType.LIGHTNING to definition(saved = true, languages = listOf("en")),
        AlertType.DAILY_DIGEST to definition(saved = true, countries = listOf("GB")),
        AlertType.FLIGHTREMINDER to definition(saved = true),
        AlertType.NEWS to definition(),
    ).mapKeys { it.key.key }

    @After
    fun tearDown() {
        LocaleProvider.delegate = MainLocaleProvider()
    }

    @Test
    fun offeredTypesFollowPlacementLanguageAndCountryRulesInDisplayOrder() {
        LocaleProvider.delegate = MainLocaleProvider { Locale.GERMANY }
        val provider = AvailableAlertTypeProvider()

        assertEquals(
            listOf(AlertType.AIR_QUALITY, AlertType.POLLEN, AlertType.HEAVY_SNOW, AlertType.TEMPERATURE),
            provider.getValidAlertTypes(definitions, LocationType.SAVED_LOCATION, countryCode = "US"),
        )
        assertEquals(listOf(AlertType.AIR_QUALITY), provider.getValidAlertTypes(definitions, LocationType.CURRENT_LOCATION, countryCode = "US"))
        assertEquals(listOf(AlertType.NEWS), provider.getValidAlertTypes(definitions, LocationType.NON_LOCATION, countryCode = "US"))
    }
}
