package com.weather.experiments

import com.amplitude.experiment.ExperimentClient
import com.amplitude.experiment.ExperimentUser
import com.amplitude.experiment.Variant
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.experiments.MainForcedFeatureProvider
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.rules.SimpleExpressionRule
import com.weather.corgikit.staticassets.features.rules.evaluate
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.MutableStateFlow
import com.weather.util.logging.Logger
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J34 experiments: variants are fetched for the user once attributes arrive; a served variation runs its branch and is exposed, anything else runs control; in QA mode each enabled experiment forces its first switched-on variation; a feature flag's expression rule keeps the operator after a nested group and reads tabs as spaces. */
@RunWith(RobolectricTestRunner::class)
class MainExperimentsTest {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val exposures = mutableListOf<String>()
    private val fetchedUsers = mutableListOf<ExperimentUser?>()

    /** A client that serves fixed variants. */
    private inner class Served(private val variants: Map<String, Variant>) : ExperimentClient {
        override fun start(user: ExperimentUser?) = CompletableFuture.completedFuture<ExperimentClient>(this)
        override fun fetch(user: ExperimentUser?) = CompletableFuture.completedFuture<ExperimentClient>(this).also { fetchedUsers += user }
        override fun variant(key: String) = variants[key] ?: Variant()
        override fun variant(key: String, fallback: Variant?) = variants[key] ?: fallback ?: Variant()
        override fun all() = variants
        override fun exposure(key: String) { exposures += key }
        override fun setUser(user: ExperimentUser?) = Unit
        override fun getUser(): ExperimentUser? = null
        override fun clear() = Unit
        override fun stop() = Unit
    }

    @After
    fun tearDown() = scope.cancel()

    private fun config() = Experiments.Config("deployment", RuntimeEnvironment.getApplication(), userId = "user-1", deviceId = "")

    private suspend fun MainExperiments.branch(feature: Feature): String =
        variantValue<ExperimentData?, String>(feature, { "v0" }, { "v1" }, { "v2" }, null, null, { "control" })

    @Test
    fun servedVariationRunsItsBranchAndIsExposed() = runBlocking {
        val client = Served(mapOf("radar-v2" to Variant(value = "Treatment", expKey = "exp-1"), "tabs" to Variant(value = "other")))
        val experiments = MainExperiments(Logger(), scope, clientFactory = { _, _, _ -> client })
        experiments.initialize(config())
        experiments.setAttributes(mapOf("country" to "US", "premium" to null))

        assertEquals(ExperimentIds("user-1", null), withTimeout(5_000) { experiments.awaitEvaluatedIds() })
        assertEquals(mapOf("country" to "US"), fetchedUsers.single()?.userProperties)
        assertEquals("v1", experiments.branch(Feature.create("radar-v2", variation1 = "treatment", variation2 = "B")))
        assertEquals("control", experiments.branch(Feature.create("tabs", variation1 = "treatment")))
        assertEquals("control", experiments.branch(Feature.create("unserved", variation1 = "treatment")))
        assertEquals(listOf("radar-v2"), exposures)
    }

    @Test
    fun failedClientRunsControlAndReleasesWaiters() = runBlocking {
        val experiments = MainExperiments(Logger(), scope, clientFactory = { _, _, _ -> error("no network") })
        experiments.initialize(config())

        assertEquals(Experiments.Initialization.InitializationFailed, experiments.initialization.first())
        assertNull(withTimeout(5_000) { experiments.awaitEvaluatedIds() })
        assertEquals("control", experiments.branch(Feature.create("radar-v2", variation1 = "treatment")))
    }

    @Test
    fun qaModeForcesTheFirstSwitchedOnVariationOfEnabledExperiments() = runBlocking {
        val diagnostics = MutableStateFlow(Diagnostics(experiments = mapOf(
            "radar-v2" to Diagnostics.ExperimentTestConfig(true, persistentMapOf("control" to false, "b" to true, "c" to true)),
            "tabs" to Diagnostics.ExperimentTestConfig(null, persistentMapOf("b" to true)),
            "nav" to Diagnostics.ExperimentTestConfig(true, persistentMapOf("b" to false)),
        )))
        val repository = object : DiagnosticsRepository {
            override fun flow() = diagnostics
            override fun snapshot() = diagnostics.value
            override suspend fun initialize() = Unit
            override suspend fun write(updater: (Diagnostics) -> Diagnostics) { diagnostics.value = updater(diagnostics.value) }
            override suspend fun reconcileAdsTestModeWithKillSwitch(isAdsTestModeInProdEnabled: Boolean) = Unit
        }
        val forced = MainForcedFeatureProvider(repository).forcedFeatures

        assertEquals(emptyList<Experiments.ForcedFeature>(), forced.first())
        diagnostics.value = diagnostics.value.copy(experimentationQaMode = true)
        assertEquals(listOf(Experiments.ForcedFeature("radar-v2", "b", 1)), forced.first())
    }

    private val flagContext = FeaturesRepository.FeatureContextFilter(mapOf("geoIPCountry" to "DE", "privacyRegime" to "gdpr", "appType" to "phone"))

    @Test
    fun expressionRuleKeepsTheOperatorAfterANestedGroup() {
        val rule = SimpleExpressionRule(expressionRule = "(({geoIPCountry} == DE) && {privacyRegime} == gdpr) || {appType} == tablet")

        assertTrue(rule.evaluate(flagContext))
    }

    @Test
    fun expressionRuleReadsTabsAsSpaces() {
        val rule = SimpleExpressionRule(expressionRule = "{geoIPCountry} == DE &&\t{privacyRegime} == gdpr")

        assertTrue(rule.evaluate(flagContext))
    }
}
