package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.experiments.MainFeatures
import com.weather.experiments.Experiments
import com.weather.experiments.MainExperiments
import com.weather.util.logging.Logger
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** J04 onboarding: the notification primer arm comes from the experiment once onboarding's experiments are ready; until then, for a variant no arm knows, and after a failed read the step keeps its last (at first the unassigned, control) assignment. */
class MainNotificationPrimerExperimentTest {

    private val unassigned = NotificationPrimerAssignment.Unassigned

    private fun success(variant: String) = Experiments.FeatureResultState.Success(
        Experiments.FeatureResult(
            MainFeatures.notificationPrimer, true,
            MainExperiments.ExperimentResult(MainFeatures.notificationPrimer.name, "exp", variant, "", null),
        ),
    )

    private fun assignments(readiness: Flow<Boolean>, results: Flow<Experiments.FeatureResultState>) = runBlocking {
        val experiments = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Experiments::class.java)) { _, m, _ ->
            check(m.name == "featureResult") { m.name }
            results
        } as Experiments
        MainNotificationPrimerExperiment(experiments, readiness, Logger()).assignment.toList()
    }

    @Test
    fun theVariantChoosesItsArmIgnoringCaseOnceReady() {
        assertEquals(listOf(unassigned), assignments(flowOf(false), flowOf(success("continue-no-opt-out"))))
        assertEquals(
            listOf(unassigned, NotificationPrimerAssignment(NotificationPrimerArm.Variant1)),
            assignments(flowOf(false, true), flowOf(success("Continue-No-Opt-Out"))),
        )
    }

    @Test
    fun anUnknownVariantStaysUnassigned() {
        assertEquals(listOf(unassigned), assignments(flowOf(true), flowOf(success("big-banner"))))
    }

    @Test
    fun aFailedReadKeepsTheLastAssignment() {
        val results = flow {
            emit(success("control"))
            throw IOException("experiments down")
        }

        assertEquals(listOf(unassigned, NotificationPrimerAssignment(NotificationPrimerArm.Control)), assignments(flowOf(true), results))
    }
}
