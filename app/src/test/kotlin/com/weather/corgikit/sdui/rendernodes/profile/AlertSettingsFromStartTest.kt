package com.weather.corgikit.sdui.rendernodes.profile

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.AlertSubscription
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

/** J17 alert settings, from the app's start against the stand-in: an alert turned on is kept by the profile service. */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class AlertSettingsFromStartTest {
    @Before
    fun setUp() {
        FromStart.pastOnboarding()
    }

    /** The alerts the profile service holds for this device, as the app asks for them. */
    private fun subscriptions(): List<AlertSubscription> {
        var result: List<AlertSubscription>? = null
        thread { result = runBlocking { GlobalContext.get().get<UpsxLib>().getAllAlertSubscriptions().getOrNull().orEmpty() } }
        FromStart.idleUntil { result != null }
        return result.orEmpty()
    }

    private fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())

    private fun subtree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::subtree)

    /** Turns the switch of the row titled [title]: the switch beside the title, which has no text of its own. */
    private fun turnSwitchOf(shown: StandInApp.Shown, title: String) {
        var at = roots(shown.root).flatMap { subtree(it.semanticsOwner.rootSemanticsNode) }
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } }.parent
        while (at != null) {
            val switch = at.children.flatMap(::subtree).firstOrNull {
                it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null
            }
            if (switch != null) {
                switch.config[SemanticsActions.OnClick].action?.invoke()
                return
            }
            at = at.parent
        }
    }

    /** Turning on the breaking news row subscribes the device at the profile service. */
    @Test
    fun anAlertTurnedOnIsKept() {
        val shown = FromStart.open(FromStart.link("Notification Page"))
        shown.print()
        val before = subscriptions()
        turnSwitchOf(shown, "Breaking news")
        var after = before
        FromStart.idleUntil(60) { after = subscriptions(); after.size > before.size }
        println("Alerts before: $before\nAlerts after: $after")
        assertTrue(after.toString(), after.size > before.size)
    }
}
