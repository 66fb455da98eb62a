package com.weather.corgikit.notifications.ongoing

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.sdui.rendernodes.profile.FromStart
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

/**
 * J18 ongoing temperature notification: with the app started against the stand-in of its servers
 * and two saved places, tapping the notification page's ongoing notification item and then a
 * place in its location picker posts the ongoing notification with that place's temperature and
 * condition; picking the other place shows its own values.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class OngoingNotificationSettingsTest {
    @Before
    fun setUp() {
        FromStart.pastOnboarding()
    }

    private fun place(name: String, lat: Double, lng: Double) = AppState.Location(
        placeId = name.lowercase(), locId = null, address = null, city = name, lat = lat, lng = lng,
        latLng = "$lat,$lng", adminDistrict = null, country = null, displayName = name, creationTime = 1L, type = "city", nickname = name,
    )

    @Test
    fun turningItOnPostsThePlacesTemperature() {
        val start = StandInApp.start()
        runBlocking {
            GlobalContext.get().get<AppStateRepository>().update(inspectInfo()) {
                it.copy(savedLocations = persistentListOf(place("Atlanta", 33.75, -84.39), place("Anchorage", 61.22, -149.9)))
            }
        }
        val shown = FromStart.open(FromStart.link("Notification Page"), listOf("Ongoing notification"), on = start)
        shown.print()
        // The picker's current-location card labels its button with the app's string.
        assertTrue(shown.texts.toString(), "Current Location" in shown.texts)

        fun choose(city: String): List<String> {
            tapInPicker(shown.root, city)
            FromStart.idleUntil(60) { StandInApp.ongoingNotification().firstOrNull() == city }
            return StandInApp.ongoingNotification().also { println("Notification: ${it.joinToString(" | ")}") }
        }
        val atlanta = choose("Atlanta")
        assertTrue(atlanta.toString(), atlanta.getOrNull(1).orEmpty().matches(Regex("-?\\d+° .+")))
        // Once on, the item's text opens the picker again.
        StandInApp.tapThrough(shown, listOf("Ongoing notification"))
        val anchorage = choose("Anchorage")
        assertTrue(anchorage.toString(), anchorage.getOrNull(1).orEmpty().matches(Regex("-?\\d+° .+")))
        assertNotEquals(atlanta[1], anchorage[1])
    }

    /** Taps the place in the picker, drawn over the page, which lists the same place (the last node that reads it). */
    private fun tapInPicker(root: View, text: String) {
        val nodes = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) { nodes += node; node.children.forEach(::collect) }
        fun collect(v: View) {
            if (v is ViewRootForTest) collect(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        var node = nodes.lastOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
