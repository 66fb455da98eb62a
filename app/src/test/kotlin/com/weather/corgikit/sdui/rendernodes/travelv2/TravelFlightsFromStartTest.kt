package com.weather.corgikit.sdui.rendernodes.travelv2

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.sdui.rendernodes.profile.FromStart
import com.weather.corgikit.sdui.rendernodes.travelv2.data.airline.AirlineRepository
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.entry.TravelAddFlightViewModelData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.LocalDate

/**
 * J28 from the start: a signed-up user opens the add-flight sheet by taps (the You tab's empty trips
 * tab, its add-flight button) and adds a flight through the sheet's view model (airline, number,
 * date, next, save, as the sheet's taps call it: its airline picker draws no field or rows on the
 * test screen): an unknown number gives the sheet's "not found", a known one is saved as a trip
 * (UPSx stand-in); the trip page, opened with the params the sheet's save navigates with, shows the
 * flight's schedule and the destination's forecast.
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

        val koin = GlobalContext.get()
        val sheet = koin.get<TravelAddFlightViewModel> { parametersOf(TravelAddFlightViewModelData("flight-entry", "", "")) }
        sheet.onAirlineSelected(koin.get<AirlineRepository>().search("United").first())
        sheet.onDateSelected(LocalDate.now().plusDays(2))
        sheet.onFlightNumberChanged("9999")
        sheet.onNextClicked(false)
        FromStart.idleUntil { sheet.uiState.value.lookupError != null }
        assertEquals(TravelAddFlightViewModel.LookupError.NotFound, sheet.uiState.value.lookupError)

        sheet.onFlightNumberChanged("123")
        sheet.onNextClicked(false)
        // The flights of the days around the date: the picker preselects one, Next confirms it.
        FromStart.idleUntil { sheet.uiState.value.step is TravelAddFlightViewModel.Step.SelectFlight }
        sheet.onCandidateSelected((sheet.uiState.value.step as TravelAddFlightViewModel.Step.SelectFlight).selected!!)
        FromStart.idleUntil { sheet.uiState.value.step is TravelAddFlightViewModel.Step.Confirm }
        sheet.onSaveClicked()
        FromStart.idleUntil { sheet.uiState.value.saveState is TravelAddFlightViewModel.SaveState.Success }
        val saved = sheet.uiState.value.saveState as TravelAddFlightViewModel.SaveState.Success
        println("Saved: $saved")

        shown = FromStart.open(
            FromStart.link("Trip Details Page") + "&${LocalNavigationParam.SelectedTripId.key}=${saved.tripId}" +
                "&${LocalNavigationParam.SelectedTripJourney.key}=OUTBOUND&${LocalNavigationParam.ViewedGeocodeOverride.key}=${saved.destinationGeocode}",
            on = shown,
        )
        shown.print()
        assertTrue(shown.texts.toString(), shown.pageKey == "Trip Details Page" && "UA 123" in shown.texts)
        // The flight's departure time, the departure airport's delays and the destination's daily
        // forecast (highs and lows).
        assertTrue(shown.texts.toString(), shown.texts.any { it.matches(Regex(".*\\d{1,2}:\\d{2} [AP]M.*")) })
        assertTrue(shown.texts.toString(), "Delays, Unavailable" !in shown.texts)
        assertTrue(shown.texts.toString(), "Trip forecast" in shown.texts && shown.texts.count { it.endsWith("°") } >= 4)
    }
}
