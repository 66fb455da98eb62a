package com.weather.corgikit.sdui.rendernodes.travelv2

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.sdui.rendernodes.profile.FromStart
import com.weather.util.ui.ResourceProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * J28 from the start: a signed-up user opens the add-flight sheet by taps (the You tab's empty trips
 * tab, its add-flight button) and adds a flight by taps: the airline picker's search and row, a day
 * of the date picker, the flight number and Next. An unknown number gives the sheet's "not found"; a
 * known one, that day's flight confirmed, is saved as a trip (UPSx stand-in) and the sheet opens its
 * trip page, which shows the flight's schedule and the destination's forecast.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TravelFlightsFromStartTest {

    @Test
    fun aFlightIsSavedAsATripWhosePageShowsItAndAnUnknownNumberIsNotFound() {
        FromStart.pastOnboarding()
        var shown = FromStart.signUp()
        // The You tab's empty trips tab offers to add a flight; its button opens the add-flight sheet.
        shown = FromStart.open(FromStart.link("Landing You Hub Tab Page"), listOf("TravelHub:trips"), on = shown)
        // The tab's empty state shows once the screen is drawn (as a device draws its frames; the
        // host's taps draw nothing, the screenshot does).
        shown.screenshot(File("target/trips-tab.png"))
        shown = StandInApp.tapThrough(shown, listOf("TravelHub:emptyFlightAddFlight"))
        assertTrue(shown.texts.toString(), "Input your flight details" in shown.texts)

        // The picker lists the airlines that match what is typed; a day of this month in the date
        // picker, within the two days ahead that the flight API tells a flight's status for.
        val today = LocalDate.now()
        val date = today.plusDays(1).takeIf { it.month == today.month } ?: today
        shown = StandInApp.tapThrough(shown, listOf("Airline", "Airline=Uni"))
        assertTrue(shown.texts.toString(), "United Airlines" in shown.texts)
        shown = StandInApp.tapThrough(shown, listOf("United Airlines", "Date", "travelCalendarDay$date", "Flight number=9999", "Next"))
        shown.print()
        val strings = GlobalContext.get().get<ResourceProvider>()
        val notFound = strings.string("TravelHub:unableToLocateFlight")
        assertTrue(shown.texts.toString(), notFound in shown.texts && "United Airlines" in shown.texts)

        // The number typed again (into the field by its tag: its hint goes once it holds a number).
        // The flight of that day: Next looks it up and shows it to confirm, Next saves it.
        shown = StandInApp.tapThrough(shown, listOf("travelFlightNumberField=123", "Next", "Next"))
        shown.print()
        assertTrue(shown.texts.toString(), shown.pageKey == "Trip Details Page" && "UA 123" in shown.texts)
        // The flight's departure on the day picked, the departure airport's delays and the
        // destination's daily forecast (highs and lows).
        val day = date.format(DateTimeFormatter.ofPattern("MMMM d", Locale.US))
        assertTrue(shown.texts.toString(), shown.texts.any { it.matches(Regex("$day, \\d{1,2}:\\d{2} [AP]M.*")) })
        assertTrue(shown.texts.toString(), "Delays, Unavailable" !in shown.texts)
        // The tiles of the flight's status, the airport's weather risk and the turbulence on the route show readings.
        val none = listOf("TravelHub:chicletUnavailable", "TravelHub:chicletNoFlightPath").map { strings.string(it) }
        for (tile in listOf("TravelHub:flightStatus", "TravelHub:chicletAirportWeatherRisk", "TravelHub:turbulence").map { strings.string(it) }) {
            assertTrue(shown.texts.toString(), shown.texts.any { it.startsWith("$tile, ") && it.substringAfter(", ") !in none })
        }
        assertTrue(shown.texts.toString(), "Trip forecast" in shown.texts && shown.texts.count { it.endsWith("°") } >= 4)
    }
}
