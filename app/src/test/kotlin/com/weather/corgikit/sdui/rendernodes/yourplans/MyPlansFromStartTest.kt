package com.weather.corgikit.sdui.rendernodes.yourplans

import android.Manifest
import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.sdui.rendernodes.profile.FromStart
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportViewModel
import com.weather.corgikit.sdui.rendernodes.travelv2.calendar.CalendarImportViewModelData
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaItem
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaTab
import com.weather.corgikit.sdui.rendernodes.youtabs.YouHubAgendaViewModel
import com.weather.corgikit.sdui.rendernodes.youtabs.YouHubAgendaViewModelData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.ZoneId

/**
 * J29 from the start: a signed-up user who allowed calendar access imports the flight of a device
 * calendar event ("Flight UA 123") through the calendar-import sheet's view model (calendars,
 * scan, review, import: looked up and saved as a trip in UPSx), and the You tab's my-plans agenda
 * (its view model, as the tab's module runs it) lists the trip.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class MyPlansFromStartTest {

    @Test
    fun aFlightImportedFromTheCalendarIsListedInMyPlans() {
        val zone = ZoneId.systemDefault()
        DeviceCalendar.add(DeviceCalendar.Event("Flight UA 123", LocalDate.now().plusDays(4).atTime(9, 0).atZone(zone).toInstant(), 180, zone))
        FromStart.pastOnboarding()
        FromStart.signUp()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR)

        val koin = GlobalContext.get()
        val importData = CalendarImportViewModelData()
        val import = koin.get<CalendarImportViewModel> { parametersOf(importData) }
        import.onDataChanged(importData)
        FromStart.idleUntil { import.uiState.value is CalendarImportViewModel.UiState.SelectCalendars }
        println("Calendars: ${import.uiState.value}")
        import.onScan()
        FromStart.idleUntil { import.uiState.value is CalendarImportViewModel.UiState.Review }
        println("Review: ${import.uiState.value}")
        import.onImport()
        FromStart.idleUntil { import.uiState.value is CalendarImportViewModel.UiState.Done }
        assertEquals(CalendarImportViewModel.UiState.Done(1), import.uiState.value)

        val agendaData = YouHubAgendaViewModelData("you-hub-agenda-shared-All", AgendaTab.All)
        val agenda = koin.get<YouHubAgendaViewModel> { parametersOf(agendaData) }
        agenda.onDataChanged(agendaData)
        FromStart.idleUntil { agenda.uiState.value is YouHubAgendaViewModel.UiState.Success }
        val state = agenda.uiState.value
        println("My plans: $state")
        assertTrue("$state", state is YouHubAgendaViewModel.UiState.Success &&
            state.groups.flatMap { it.items }.any { it is AgendaItem.Trip })
    }
}
