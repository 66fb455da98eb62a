package com.weather.Weather.app

import android.util.Log
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.sdui.rendernodes.profile.FromStart
import com.weather.util.datetime.DateISO8601
import com.weather.util.logging.Logger
import com.weather.util.logging.adapters.LogcatAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.time.ZonedDateTime
import kotlin.concurrent.thread

/**
 * J35 the rating prompt from the start: on the first start the today sub-tab shows no prompt; once
 * the app has started three times, 15 days after its first start (the counts its start stores), the
 * today sub-tab asks whether the user enjoys the app; "Yes" thanks the user, "Close" records the
 * wish for the store's review, which three starts later the app requests: with no Play Store on the
 * device, the request takes the app's failure path (Play's error logged, the prompt's state cleared).
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class, shadows = [PlayServicesLocation::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RatingPromptFromStartTest {

    @Test
    fun thePromptShowsOnceItsRulesAreMetAndLeadsOn() {
        FromStart.pastOnboarding()
        val first = StandInApp.start().also { it.print() }
        assertTrue(first.texts.toString(), "Today" in first.texts)
        assertFalse(first.texts.toString(), "Enjoying the app?" in first.texts)

        update { copy(launchCountAllTime = 3, dateFirstLaunched = DateISO8601(ZonedDateTime.now().minusDays(15))) }
        val prompt = StandInApp.tapThrough(first, listOf("Hourly", "Today")).also { it.print() }
        assertTrue(prompt.texts.toString(), listOf("Enjoying the app?", "Yes", "No").all { it in prompt.texts })

        val thanks = StandInApp.tapThrough(prompt, listOf("Yes")).also { it.print() }
        assertTrue(thanks.texts.toString(), listOf("Thanks", "Your answer helps us make the app better.", "Close").all { it in thanks.texts })
        assertFalse(thanks.texts.toString(), "Enjoying the app?" in thanks.texts)

        val closed = StandInApp.tapThrough(thanks, listOf("Close")).also { it.print() }
        assertFalse(closed.texts.toString(), "Thanks" in closed.texts)
        FromStart.idleUntil { FromStart.appState().smartRatingPrompt.showNativeRatingPrompt }
        val answer = FromStart.appState().smartRatingPrompt
        assertTrue(answer.toString(), answer.showNativeRatingPrompt && answer.lastTimeUserClickedYesInMs > 0)

        // Three starts later (each start counts while the wish stands), the next page asks Play for the review;
        // its outcome shows in the app's log, read through the app's logcat adapter (the meta tag made loggable).
        ShadowLog.setLoggable("smartRatings", Log.DEBUG)
        GlobalContext.get().get<Logger>() += LogcatAdapter()
        update { copy(smartRatingPrompt = smartRatingPrompt.copy(launchesSinceUserClickedYes = 3)) }
        StandInApp.tapThrough(closed, listOf("Hourly"))
        fun review() = ShadowLog.getLogsForTag("SmartRatingsPrompt").map { it.msg }
        FromStart.idleUntil { review().any { "Play Store" in it } }
        println("Review: ${review().joinToString(" | ")}")
        assertTrue(review().toString(), review().any { "Native ratings prompt triggered." in it } && review().any { "Play Store" in it })
    }

    /** Updates the app state as the app stores it (off the main thread, which runs meanwhile). */
    private fun update(change: AppState.() -> AppState) {
        var done = false
        thread { runBlocking { GlobalContext.get().get<AppStateRepository>().update(inspectInfo()) { change() } }; done = true }
        FromStart.idleUntil { done }
    }
}
