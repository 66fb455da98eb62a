package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.sdui.rendernodes.profile.FromStart
import java.time.Duration
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

/** J27 routines, from the app's start against the stand-in. */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class RoutinesFromStartTest {
    @Before
    fun setUp() {
        FromStart.pastOnboarding()
    }

    private fun page() = GlobalContext.get().get<MainNavigation>().currentPageKey()

    /**
     * The You tab's activity chip opens the routine setup for that activity, its place picked
     * through the form's place search; a routine without a name is not saved; named and given a
     * day, its save asks a user who is not registered to sign up (the registration pop-up, then the
     * sign-up page), after which it is kept by the UPSx stand-in and listed on the You tab on its
     * days; its page shows its place and its suggested time there, and deleting it (confirmed in a
     * pop-up) takes it off the You tab.
     */
    @Test
    fun routineFromAnActivityChipIsListedOnItsDays() {
        // The viewed place, which the routine form takes as the routine's place.
        var shown = FromStart.open(FromStart.link("Places Page"), listOf("Search for a place=Den", "Denver"))
        FromStart.idleUntil { FromStart.appState().viewedLocation != null }
        shown = FromStart.open(FromStart.link("Landing You Hub Tab Page"), listOf("Routine:activities", "ActivityHub:running"), on = shown)
        shown.print()
        assertEquals("Routines Setup Page", page())

        // The form's place row opens its search pop-up: the places list, then the places the typed
        // letters find; a picked row becomes the routine's place.
        shown = StandInApp.tapThrough(shown, listOf("Denver, CO"), Duration.ofSeconds(20))
        shown.print()
        assertTrue(shown.texts.toString(), "Recent" in shown.texts && "Denver" in shown.texts)
        shown = StandInApp.tapThrough(shown, listOf("Routine:routineSearchPlaceholder=Bos"), Duration.ofSeconds(20))
        shown.print()
        assertTrue(shown.texts.toString(), "Boston" in shown.texts)
        shown = StandInApp.tapThrough(shown, listOf("Boston"), Duration.ofSeconds(20))
        shown.print()
        assertTrue(shown.texts.toString(), "Boston, MA" in shown.texts && "Denver, CO" !in shown.texts)

        shown = StandInApp.tapThrough(shown, listOf("Routine:saveBtn"), Duration.ofSeconds(20))
        shown.print()
        assertTrue("a routine without a name is not saved: " + shown.texts, "Save" in shown.texts)

        val day = "Common:" + LocalDate.now().plusDays(2).dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.US).lowercase()
        val signUp = listOf("Profile:continueWithEmail", "First name=Ann", "Email=ann@example.com", "Password=Secret123!", "Create account")
        shown = StandInApp.tapThrough(shown, listOf("Running=Evening run", day, "Routine:saveBtn") + signUp, Duration.ofSeconds(40))
        shown.print()
        // Saved: the setup page is left for the You tab, which lists the routine's occurrences.
        assertTrue(shown.texts.toString(), "Save" !in shown.texts && "Evening run" in shown.texts)
        // Its first card shows the window's values from the routine summary, e.g. "20° | 18% | 13 mph".
        val card = shown.texts.drop(shown.texts.indexOf("Evening run") + 2).take(3)
        assertTrue(shown.texts.toString(), Regex("\\[-?\\d+°, \\d+%, \\d+ mph]").matches(card.toString()))

        // Its page shows the picked place and the suggested time, the best window the Sun API's best
        // times give for the place and activity (e.g. "Fri, 2PM-4PM").
        shown = StandInApp.tapThrough(shown, listOf("Evening run"), Duration.ofSeconds(40))
        shown.print()
        assertEquals("Routine Detail Page", page())
        assertTrue(shown.texts.toString(), "Boston, MA" in shown.texts)
        // (The section's subtitle and an insight line may come between the title and the window.)
        val suggested = shown.texts.drop(shown.texts.indexOf("Suggested time") + 1).take(3)
        assertTrue(shown.texts.toString(), suggested.any { Regex("\\w{3}, \\d{1,2}[AP]M-\\d{1,2}[AP]M").matches(it) })
        // Under it, the window's conditions from the routine summary (view data "Routines"), e.g. "41°".
        fun temperature() = StandInApp.texts(shown.root).let { it.getOrNull(it.indexOf("Temperature") + 1).orEmpty() }
        FromStart.idleUntil { temperature().endsWith("°") }
        assertTrue(StandInApp.texts(shown.root).toString(), Regex("-?\\d+°").matches(temperature()))

        // Deleted through the more-options sheet and its confirm pop-up: the You tab no longer lists it.
        shown = StandInApp.tapThrough(shown, listOf("Routine:moreOptions", "Routine:deleteRoutine", "Routine:deleteRoutineConfirm"), Duration.ofSeconds(40))
        shown.print()
        assertTrue(shown.texts.toString(), "My plans" in shown.texts && "Evening run" !in shown.texts)
    }
}
