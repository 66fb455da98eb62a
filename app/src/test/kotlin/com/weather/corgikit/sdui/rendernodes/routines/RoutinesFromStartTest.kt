package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.sdui.rendernodes.profile.FromStart
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

    /** Taps the last thing that reads [text]: the setup page's row, drawn over the You tab's chip of the same name. */
    private fun tapTopmost(shown: StandInApp.Shown, text: String): StandInApp.Shown {
        val found = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) found += node
            node.children.forEach(::collect)
        }
        fun walk(view: View) {
            if (view is RootForTest) collect(view.semanticsOwner.rootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(shown.activity.window.decorView)
        var target = found.lastOrNull()
        while (target != null && SemanticsActions.OnClick !in target.config) target = target.parent
        target?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
        return StandInApp.Shown(shown.activity, page(), StandInApp.waitForPage(shown.activity, shown.texts, Duration.ofSeconds(30)))
    }

    /**
     * A signed-up user picks an activity on the You tab, saves without a name (refused), names the
     * routine and adds a day: it is listed, and its page shows the suggested time for the place.
     */
    @Test
    fun routineFromAnActivityIsListedWithItsSuggestedTime() {
        var shown = FromStart.open(
            FromStart.link("Profile Sign Up Page"),
            listOf("First name=Ann", "Email=ann@example.com", "Password=Secret123!", "Create account"),
        )
        shown = FromStart.open(FromStart.link("Landing You Hub Tab Page"), listOf("Routine:activities", "ActivityHub:running"), on = shown)
        shown.print()
        assertEquals("Routines Setup Page", page())
        shown = tapTopmost(shown, "ActivityHub:running")
        shown.print()

        shown = StandInApp.tapThrough(shown, listOf("Routine:saveBtn"), Duration.ofSeconds(20))
        shown.print()
        assertEquals("a routine without a name is not saved", "Routines Setup Page", page())

        val day = "Common:" + LocalDate.now().plusDays(2).dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.US).lowercase()
        shown = StandInApp.tapThrough(shown, listOf("Running=Evening run", day, "Routine:saveBtn"))
        shown.print()
        assertEquals("Landing You Hub Tab Page", page())
        assertTrue(shown.texts.toString(), "Evening run" in shown.texts)

        shown = StandInApp.tapThrough(shown, listOf("Evening run"))
        shown.print()
        assertEquals("Routine Detail Page", page())
        assertTrue(shown.texts.toString(), shown.texts.any { Regex("\\d{1,2}(:\\d{2})?\\s?[AP]M").containsMatchIn(it) })
    }
}
