package com.weather.corgikit.sdui.rendernodes.yourplans

import com.weather.corgikit.context.TestAppStateRepository
import com.weather.corgikit.sdui.rendernodes.routines.RepeatFrequency
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemData
import com.weather.corgikit.sdui.rendernodes.routines.RoutineDriverItemMapper
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesActivity
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryRepository
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineSummaryResponse
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineWeatherWindowData
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutinesRepository
import com.weather.upsx.repository.TripRepository
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** J29 my plans: a routine card whose summary is still loading is not shown as unavailable when another card's summary fails. */
class YourPlansViewModelTest {

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun aSummaryInFlightStaysLoadingWhileAnotherFails() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        fun routine(name: String) = Routine.create(
            eventName = name, activity = RoutinesActivity("running", "Running"), location = null, weatherWindow = RoutineWeatherWindowData(),
            repeatFrequency = RepeatFrequency.Daily, repeatDaysOfWeek = emptySet(), notificationTimings = emptySet(), selectedWeatherDataPointIds = emptySet(),
        )
        val failing = routine("Run")
        val loading = routine("Ride")
        val answers = listOf(failing, loading).associate { it.id to CompletableDeferred<Map<String, Result<RoutineSummaryResponse>>>() }
        val summaries = object : RoutineSummaryRepository {
            override suspend fun getSummaries(routines: List<Routine>): Map<String, Result<RoutineSummaryResponse>> =
                answers.getValue(routines.single().id).await()
            override suspend fun getSummaryForDate(routine: Routine, startsOnUtc: String): Result<RoutineSummaryResponse> = error("unused")
            override fun calculateUpcomingDates(routine: Routine, count: Int): List<LocalDate> = error("unused")
            override fun calculateNextOccurrenceUtc(routine: Routine): String = error("unused")
            override fun calculateOccurrenceUtcForDate(routine: Routine, targetDate: LocalDate): String = error("unused")
        }
        fun <T> stub(type: Class<T>, answer: (String, Array<out Any?>) -> Any?) =
            type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, args -> answer(m.name, args ?: emptyArray<Any?>()) })
        val routines = stub(RoutinesRepository::class.java) { name, _ ->
            if (name == "observeAllActiveRoutines") flowOf(listOf(failing, loading)) else error(name)
        }
        // The card's unavailable flag carries the hasFetchFailed the view model passes.
        val mapper = stub(RoutineDriverItemMapper::class.java) { _, args ->
            val r = args[0] as Routine
            RoutineDriverItemData(r.id, r.eventName, "", "", null, "", "", "", nextDate = "", startTime = "", endTime = "", showCheckBackSoon = args[3] as Boolean)
        }
        val data = YourPlansViewModelData("your-plans", null, "Nothing planned", "Add activity", "Add trip", null, null)
        val viewModel = YourPlansViewModel(
            data, routines, summaries, TestAppStateRepository(), YourPlansEngagementStore(stub(Prefs::class.java) { n, _ -> error(n) }), mapper,
            stub(TripRepository::class.java) { n, _ -> error(n) }, { error("unused") }, flowOf(false), TimeProvider, Logger(), flowOf(0L),
        )

        viewModel.onDataChanged(data)
        answers.getValue(failing.id).complete(mapOf(failing.id to Result.failure<RoutineSummaryResponse>(IOException("offline"))))

        val state = viewModel.uiState.value as YourPlansViewModel.UiState.Success
        val unavailable = state.plans.associate { it.id to (it as YourPlansCardData.Activity).data.showCheckBackSoon }
        assertEquals(mapOf(failing.id to true, loading.id to false), unavailable)
    }
}
