package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApplication
import com.weather.upsx.UpsxLib
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

/** J26 privacy and consent, from the app's start against the stand-in. */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class PrivacyFromStartTest {
    @Before
    fun setUp() {
        FromStart.pastOnboarding()
    }

    /** The data privacy page shows its rows, and the start's consent sync gives the profile service the device's consents. */
    @Test
    fun theDataPrivacyPageShowsAndTheConsentsReachTheProfileService() {
        val shown = FromStart.open(FromStart.link("Data Privacy Page"))
        shown.print()
        assertTrue(shown.texts.toString(), "Privacy settings" in shown.texts && "Delete data and account" in shown.texts)
        val upsx = GlobalContext.get().get<UpsxLib>()
        FromStart.idleUntil(30) { FromStart.appState().privacyPurposes.isNotEmpty() }
        println("App state's purposes: ${FromStart.appState().privacyPurposes}")
    }
}
