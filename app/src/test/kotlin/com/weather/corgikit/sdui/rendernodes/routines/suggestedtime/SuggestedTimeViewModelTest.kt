package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import com.weather.corgikit.context.TestAppStateRepository
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.corgikit.sdui.rendernodes.routines.RepeatFrequency
import com.weather.corgikit.sdui.rendernodes.routines.RoutineTabContext
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesActivity
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryRepository
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineWeatherWindowData
import com.weather.util.coroutines.DeferredValue
import com.weather.util.logging.Logger
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** J27 routines: a tab that loses its routine while the suggested time is still loading stays unavailable. */
class SuggestedTimeViewModelTest {

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aFetchForThePreviousRoutineDoesNotOverwriteUnavailable() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val answer = CompletableDeferred<Result<SuggestedTimeData>>()
        val provider = object : SuggestedTimeSuitabilityProvider {
            override suspend fun getSuitability(routine: Routine, selectedDate: LocalDate?) = answer.await()
        }
        fun <T> unused(type: Class<T>) = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ -> error(m.name) })
        val routine = Routine.create(
            eventName = "Run", activity = RoutinesActivity("running", "Running"), location = null, weatherWindow = RoutineWeatherWindowData(),
            repeatFrequency = RepeatFrequency.Daily, repeatDaysOfWeek = emptySet(), notificationTimings = emptySet(), selectedWeatherDataPointIds = emptySet(),
        )
        val withRoutine = SuggestedTimeViewModelData("suggested", RoutineTabContext(routine = routine))
        val viewModel = SuggestedTimeViewModel(
            provider, unused(SduiRepository::class.java), TestAppStateRepository(), unused(RoutineSummaryRepository::class.java),
            DeferredValue(Logger(), GlobalScope) { error("no kit") }, Logger(), withRoutine,
        )

        viewModel.onDataChanged(withRoutine)
        viewModel.onDataChanged(SuggestedTimeViewModelData("suggested"))
        answer.complete(Result.failure(IOException("offline")))

        assertEquals(SuggestedTimeViewModel.UiState.Unavailable, viewModel.uiState.value)
    }
}
