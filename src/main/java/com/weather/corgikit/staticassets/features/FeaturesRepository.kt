/*
 * Works out which features and configs are enabled from static asset definitions, and repeats the
 * work whenever diagnostics, the asset list or the app-state context changes. The init block joins
 * those three flows with one combine. Each new asset set first refreshes rolloutMap, and then
 * calculateFeatures runs the gate, rule and config checks, where a local diagnostics override
 * takes priority at every step. Results go into two state flows: typed features keyed by class and
 * base features keyed by sub type. Callers read them through the suspend and flow accessors.
 * featureEnabledMap, rolloutMap and featureStates are mutable state that every calculation writes.
 */
package com.weather.corgikit.staticassets.features

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository
import com.weather.corgikit.services.Host
import com.weather.corgikit.staticassets.StaticAssetsRepository
import com.weather.corgikit.staticassets.features.Feature.ConfigData
import com.weather.corgikit.staticassets.features.rollout.RolloutRepository
import com.weather.corgikit.staticassets.features.rules.Rule
import com.weather.corgikit.staticassets.features.rules.SimpleExpressionRule
import com.weather.corgikit.staticassets.features.rules.evaluate
import com.weather.util.android.Version
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.DeferredValueWithDefault
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.jetbrains.annotations.TestOnly

/** Features Repository for calculating features loading from static assets. */
@OptIn(ExperimentalCoroutinesApi::class)
class FeaturesRepository(
    val staticAssetsRepository: StaticAssetsRepository,
    val diagnosticsRepository: DiagnosticsRepository,
    val contextDataRepository: ContextDataRepository,
    val appStateRepository: AppStateRepository,
    val rolloutRepository: RolloutRepository,
    dispatcher: AppDispatchers,
    val host: DeferredValueWithDefault<Host.HostData>,
    val logger: Logger,
    val features: MutableStateFlow<Map<Class<*>, FeatureResult<*, *>>?> = MutableStateFlow(null),
    val baseFeatures: MutableStateFlow<Map<String, BaseFeatureResult>?> = MutableStateFlow(null),
) {
    /**
     * Runs the single long-lived collection started in init on the default dispatcher.
     */
    private val scope = createScope("FeaturesRepository", dispatcher = dispatcher.default)

    /**
     * Each calculation appends one entry per enabled feature and one per selected config, so the
     * same id can appear many times; featureState hands out this list itself.
     */
    private val featureStates = mutableListOf<FeatureState>()
    /**
     * Written inside combine just before calculateFeatures runs, so readers see the filter that
     * produced the current results.
     */
    private val _featureContextFilter = MutableStateFlow(FeatureContextFilter())
    val featureContextFilter: StateFlow<FeatureContextFilter> = _featureContextFilter.asStateFlow()
    /**
     * isFeatureGateOpen writes this for every feature it checks, and calculateFeatures reads it
     * back for typed results, so the gate check for an id must run before that read.
     */
    private val featureEnabledMap = mutableMapOf<String, Boolean>()
    /**
     * Holds rollout decisions keyed by both feature ids and config ids. Any id never written here
     * counts as on, because every read uses getOrDefault with true. Each asset set overwrites
     * entries but never removes them.
     */
    private val rolloutMap = mutableMapOf<String, Boolean>()

    init {
        // The pipeline starts only when no feature map was passed in; a map supplied through the
        // constructor is served as it is and never recalculated.
        if (features.value == null) {
            // combine emits nothing until diagnostics, a non-null asset list and a context filter
            // have each produced a value; the context filter itself waits on host.await(). Until
            // then both state flows stay null and every accessor suspends. contextParams and
            // evaStateFlow are read as snapshots when an app state arrives, so a change to only
            // those does not trigger a new calculation.
            scope.launch {
                // Create a flow from diagnostics changes.
                val diagnosticsFlow = diagnosticsRepository.flow()

                // Create a flow from static assets changes, recalculating rollouts for every new set.
                val staticAssetsFlow = staticAssetsRepository
                    .all
                    .filterNotNull()
                    .onEach(::calculateRollouts)

                // Emits the host data once it is resolved.
                val hostFlow = flow { emit(host.await()) }

                // Rebuild the feature context from the latest app state.
                val contextFilterFlow = hostFlow.flatMapLatest { hostData ->
                    appStateRepository.flow { it }.map { appState ->
                        toFeatureContextFilter(
                            appState,
                            hostData.env.key,
                            contextDataRepository.contextParams.value?.values ?: emptyMap(),
                            contextDataRepository.evaStateFlow.value?.primary?.code ?: "",
                        )
                    }
                }

                // Recalculate the features whenever diagnostics, assets or context change.
                combine(
                    diagnosticsFlow,
                    staticAssetsFlow,
                    contextFilterFlow.distinctUntilChanged(),
                ) { diagnostics, staticFeatures, contextFilter ->
                    _featureContextFilter.value = contextFilter
                    // Runs synchronously inside combine; onEach has already run calculateRollouts
                    // for this same asset list.
                    calculateFeatures(staticFeatures, contextFilter, diagnostics)
                }.distinctUntilChanged()
                    .collect { calculated ->
                        features.value = calculated.features
                            .mapNotNull { result -> result.feature?.let { it.javaClass to result } }
                            .toMap()
                        // Keyed by featureSubType; when two base features share a sub type, the
                        // later result wins.
                        baseFeatures.value = calculated.baseFeatures.associateBy { it.featureSubType }
                    }
            }
        }
    }

    /**
     * Produces two kinds of result. A typed feature that fails its gate or rules is left out
     * entirely, while every base feature is kept with its enabled flag worked out. Before
     * splitting, distinctBy keeps the first feature for each dedupeKey.
     */
    private fun calculateFeatures(
        features: List<Feature<out ConfigData>>?,
        contextParams: FeatureContextFilter,
        diagnostics: Diagnostics,
    ): CalculatedFeatures {
        // A null list yields empty results, so both published maps become empty rather than null.
        if (features == null) {
            return CalculatedFeatures()
        }

        // Base features are evaluated separately from the typed features.
        val (baseFeatureList, featureList) = features
            .distinctBy { it.dedupeKey }
            .partition { it is BaseFeature }

        // The gate filter runs first and stores its outcome in featureEnabledMap, which the map
        // step reads. Rules are checked only for features whose gate is open.
        val featureResults = featureList
            .filter { isFeatureGateOpen(it, contextParams, diagnostics) }
            .filter { featureRulesPass(it, contextParams, diagnostics) }
            .map { feature ->
                val calculatedEnabled = featureEnabledMap[feature.id] == true
                // True only when diagnostics are enabled and hold a true entry for this id; a
                // false entry gives false here.
                val diagnosticsOverride = shouldUseDiagnosticsOverride(diagnostics, feature.id) &&
                    useDiagnosticsValue(diagnostics, feature.id)
                // Configs go through the same override, gate and rule checks as features, and only
                // their config payloads are kept.
                val configs = selectConfigs(feature.configs, contextParams, diagnostics).map { it.config }
                // Sub features are always empty here, so SubFeatureResult.feature lookups on these
                // results fall back to a disabled result.
                FeatureResult(feature, diagnosticsOverride, calculatedEnabled, configs, SubFeatureResult(emptyList()))
                    .also { featureStates.add(FeatureState(feature.id, it.isEnabled)) }
            }

        // Base features are never filtered out. Each one gets a result, and its gate and rules are
        // combined into calculatedEnabled.
        val baseFeatureResults = baseFeatureList
            .filterIsInstance<BaseFeature>()
            .map { feature ->
                val calculatedEnabled = isFeatureGateOpen(feature, contextParams, diagnostics) &&
                    featureRulesPass(feature, contextParams, diagnostics)
                val diagnosticsOverride = shouldUseDiagnosticsOverride(diagnostics, feature.id) &&
                    useDiagnosticsValue(diagnostics, feature.id)
                // A disabled base feature gets no configs, so selectConfigs logs and records
                // config states only for enabled base features.
                val configs = if (calculatedEnabled) {
                    selectConfigs(feature.configsString, contextParams, diagnostics).map { it.configString }
                } else {
                    emptyList()
                }
                // Example: a base feature with enabled false and a diagnostics override of true
                // passes the gate and rules through the override, so calculatedEnabled is true.
                // isEnabled is then (false && true) || true, which is true, and configs are
                // selected.
                BaseFeatureResult(feature, diagnosticsOverride, calculatedEnabled, configs)
                    .also { featureStates.add(FeatureState(feature.id, it.isEnabled)) }
            }

        return CalculatedFeatures(featureResults, baseFeatureResults)
    }

    /**
     * Asks the rollout repository about every feature id and the id of each of its configurations.
     * A null list leaves the map unchanged.
     */
    private suspend fun calculateRollouts(features: List<Feature<out ConfigData>>?) {
        features?.forEach { feature ->
            rolloutMap[feature.id] = rolloutRepository.isOn(RolloutRepository.FeatureRollout(feature.id, feature.rollout))
            feature.allConfigurations.forEach { config ->
                rolloutMap[config.id] = rolloutRepository.isOn(RolloutRepository.FeatureRollout(config.id, config.rollout))
            }
        } ?: return
    }

    /**
     * Evaluates the given value as an expression.
     *
     * Null values are understood as no condition, therefore evaluated as true. Also handles Boolean and String input
     * value types by either returning the value itself, or evaluating the string expression against the
     * `FeatureContext` in the SimpleExpressionRule implementation. Any other value, or a failing expression,
     * evaluates as false.
     */
    private fun Any?.evaluateAsExpression(contextParams: FeatureContextFilter): Boolean =
        when (this) {
            null -> true
            is Boolean -> this
            is String -> try {
                val rule = SimpleExpressionRule(expressionRule = this)
                with(rule) { rule.evaluate(contextParams) }
            } catch (_: Exception) {
                false
            }
            else -> false
        }

    /**
     * A diagnostics override decides outright. With logicalOrAcrossRules true, rules outside the
     * app version range are dropped first; an empty remainder passes, and otherwise one passing
     * rule is enough. In any other case every rule must pass whatever its version range, and an
     * empty list passes. Example: in OR mode, with one rule out of range and the other false, the
     * feature fails; with both rules out of range, it passes.
     */
    private fun featureRulesPass(
        feature: Feature<out ConfigData>,
        contextParams: FeatureContextFilter,
        diagnostics: Diagnostics,
    ): Boolean {
        // Check for a local debug override first.
        if (shouldUseDiagnosticsOverride(diagnostics, feature.id)) {
            return useDiagnosticsValue(diagnostics, feature.id)
        }

        val rules = feature.rules ?: emptyList()
        return if (feature.logicalOrAcrossRules == true) {
            val filteredRules = rules.filter { contextParams.appSemVersion.withIn(it.minVersion, it.maxVersion) }
            when {
                filteredRules.isEmpty() -> true
                filteredRules.isEmpty() -> false
                filteredRules.any { it.evaluate(contextParams) } -> true
                else -> false
            }
        } else {
            rules.all { it.evaluate(contextParams) }
        }
    }

    /**
     * Without an override, all of these must hold: enabled is true or missing, enabledExpr holds,
     * rollout is on, the app version is in range and the experiments match. Checking stops at the
     * first false. A diagnostics override replaces all of these checks. Either way, the outcome is
     * stored in featureEnabledMap.
     */
    private fun isFeatureGateOpen(
        feature: Feature<out ConfigData>,
        contextParams: FeatureContextFilter,
        diagnostics: Diagnostics,
    ): Boolean {
        // Check for a local debug override first.
        val enabled = if (shouldUseDiagnosticsOverride(diagnostics, feature.id)) {
            useDiagnosticsValue(diagnostics, feature.id)
        } else {
            (feature.enabled ?: true) &&
                feature.enabledExpr.evaluateAsExpression(contextParams) &&
                rolloutMap.getOrDefault(feature.id, true) &&
                contextParams.appSemVersion.withIn(feature.minVersion, feature.maxVersion) &&
                matchesExperiments(feature.experiments, contextParams)
        }

        return enabled.also { featureEnabledMap[feature.id] = it }
    }

    /**
     * Centralized A/B test experiment matching logic.
     *
     * Experiment matching logic:
     *
     * - No experiments configured = always enabled
     * - Experiments configured but none available = disabled
     * - Experiments configured and available = enabled if ANY experiment matches
     *
     * @param experimentsList List of experiment IDs that match the feature (null or empty = no restriction)
     * @param contextParams FeatureContextFilter of the current context
     * @return true if experiments are satisfied, false otherwise
     */
    private fun matchesExperiments(experimentsList: List<String>?, contextParams: FeatureContextFilter): Boolean {
        // No experiments configured = always enabled (no A/B testing)
        if (experimentsList.isNullOrEmpty()) {
            return true
        }

        // Experiments configured, so check availability and matching.
        val availableExperiments = contextParams.enabledFeatures
        return if (availableExperiments.isNullOrEmpty()) {
            // Experiments configured but no experiments available = filtered out
            false
        } else {
            // Check for any matching experiments
            experimentsList.any { experimentId -> availableExperiments.contains(experimentId) }
        }
    }

    /**
     * Works in two passes. The first applies gate checks like isFeatureGateOpen but does not write
     * featureEnabledMap; the second applies rule checks like featureRulesPass. The override wins
     * in both passes, and a null list gives an empty result. Every config that survives both
     * passes is recorded in featureStates as enabled.
     */
    private fun <T : ConfigurationGate> selectConfigs(
        configs: List<T>?,
        contextParams: FeatureContextFilter,
        diagnostics: Diagnostics,
    ): List<T> {
        // Keep only the config entries whose gates are open.
        val chosenConfigs = configs?.filter { config ->
            // Check for a local debug override first.
            if (shouldUseDiagnosticsOverride(diagnostics, config.id)) {
                return@filter useDiagnosticsValue(diagnostics, config.id)
            }

            // A missing enabled counts as on, and a null enabledExpr evaluates to true.
            val enabled = config.enabled ?: true
            val enabledExpr = config.enabledExpr.evaluateAsExpression(contextParams)
            val rolloutVal = rolloutMap.getOrDefault(config.id, true)
            val versionInRange = contextParams.appSemVersion.withIn(config.minVersion, config.maxVersion)
            val requiredExperiments = config.experiments
            val matchesExperiments = matchesExperiments(requiredExperiments, contextParams)
            val result = enabled && enabledExpr && rolloutVal && versionInRange && matchesExperiments

            // Build the message only when an adapter accepts debug logs for the "features" tags.
            if (logger.adapters.any { it.filter.d(TAG, LoggingMetaTags.features) }) {
                // These locals feed only the log message; nothing in this block changes result.
                val configId = config.id
                val configName = config.name
                val configEnabledExpr = config.enabledExpr
                val appVersion = contextParams.appSemVersion
                val minVersion = config.minVersion
                val maxVersion = config.maxVersion
                val required = config.experiments
                val active = contextParams.activeExperimentsMap
                val logMessage =
                    "Config evaluation: " +
                        "id=$configId, name=$configName, enabled=$enabled, enabledExpr='$configEnabledExpr' " +
                        "-> $enabledExpr, rollout=$rolloutVal, versionInRange=$versionInRange " +
                        "(appVersion=$appVersion, min=$minVersion, max=$maxVersion), " +
                        "experimentsMatch=$matchesExperiments " +
                        "(required=$required, active=$active), " +
                        "result=$result"

                // Each adapter is checked again, so only adapters whose filter accepts debug
                // output for this tag receive the message.
                logger.adapters.forEach {
                    if (it.filter.d(TAG, LoggingMetaTags.features)) {
                        it.d(TAG, LoggingMetaTags.features.distinct(), logMessage)
                    }
                }
            }

            result
        } ?: emptyList()

        // Keep only the chosen configs whose rules pass.
        return chosenConfigs.filter { config ->
            // Check for a local debug override first.
            if (shouldUseDiagnosticsOverride(diagnostics, config.id)) {
                return@filter useDiagnosticsValue(diagnostics, config.id)
            }

            // Same rule logic as featureRulesPass: version filtering applies only in OR mode, and
            // an empty rule set passes in both modes.
            val rules = config.rules ?: emptyList<Rule>()
            val out = if (config.logicalOrAcrossRules == true) {
                val filteredRules = rules.filter { contextParams.appSemVersion.withIn(it.minVersion, it.maxVersion) }
                when {
                    filteredRules.isEmpty() -> true
                    filteredRules.any { it.evaluate(contextParams) } -> true
                    else -> false
                }
            } else {
                rules.all { it.evaluate(contextParams) }
            }

            out
        }.also { selected ->
            selected.forEach { featureStates.add(FeatureState(id = it.id, isEnabled = true)) }
        }
    }

    /**
     * Builds the value map that rules and expressions evaluate against. Every server-prefixed key
     * starts as null. Map plus lets the right side win, so a context entry with the same
     * unprefixed name replaces it, and unknown names are added. Example: a context entry
     * "isSubscriber" to true becomes "server-isSubscriber" to true.
     */
    private fun toFeatureContextFilter(
        appState: AppState,
        env: String,
        calculatedContextParams: Map<String, Any?>,
        evaCode: String,
    ): FeatureContextFilter {
        // "language" takes the text before the first hyphen: "en-US" gives "en" and "fr" gives
        // "fr". "entitlements" is always null here.
        val baseValues = mapOf(
            "appId" to appState.appId,
            "appType" to appState.appType,
            "buildType" to appState.buildType.key,
            "appSemVersion" to Version(appState.appSemVersion),
            "privacyRegime" to appState.privacyRegime,
            "geoIPCountry" to appState.geoIPCountry,
            "orientation" to appState.screenOrientation.key,
            "screenWidth" to appState.screenWidth,
            "viewedLocationAdminDistrictCode" to appState.viewedLocation?.adminDistrictCode,
            "currentLocationAdminDistrictCode" to appState.currentLocation?.adminDistrictCode,
            "deviceLanguage" to appState.deviceLanguage,
            "language" to (appState.deviceLanguage.split("-").firstOrNull() ?: ""),
            "deviceLocale" to appState.deviceLocale,
            "entitlements" to null,
            "deviceClass" to appState.deviceClass.key,
            "environment" to env,
            "upsxIsRegistered" to appState.upsxIsRegistered,
            "upsxUnitsPreference" to appState.upsxUnitsPreference,
            "premiumSubscriptions" to appState.premiumSubscriptions,
            "hasSubscriptions" to !appState.premiumSubscriptions.isEmpty(),
            "evaCode" to evaCode,
            "theme" to appState.theme,
            "enabledFeatures" to appState.enabledFeatures,
            "server-appId" to null,
            "server-appType" to null,
            "server-appVersion" to null,
            "server-countryCode" to null,
            "server-deviceClass" to null,
            "server-deviceLanguage" to null,
            "server-deviceLanguageIsDomestic" to null,
            "server-deviceLocale" to null,
            "server-deviceMayHaveProfile" to null,
            "server-geoIPCountry" to null,
            "server-hasPersonalizedInterests" to null,
            "server-isSubscriber" to null,
            "server-languageCode" to null,
            "server-primaryEvaCode" to null,
            "server-privacyRegime" to null,
            "server-upsxIsRegistered" to null,
            "server-viewedLocationCountry" to null,
            "server-weatherMode" to null,
            "server-deviceShouldLogout" to null,
        )

        // Prefix all keys in calculatedContextParams with "server-".
        val calculatedValues = calculatedContextParams.mapKeys { (key, _) -> "server-$key" }

        return FeatureContextFilter(baseValues + calculatedValues)
    }

    /**
     * An override applies only while diagnostics are enabled and hold an entry for the id, even
     * when that entry is false.
     */
    private fun shouldUseDiagnosticsOverride(diagnostics: Diagnostics, id: String): Boolean =
        diagnostics.isDiagnosticsEnabled && diagnostics.featureOverrides.containsKey(id)

    /**
     * A missing entry and a false entry both give false.
     */
    private fun useDiagnosticsValue(diagnostics: Diagnostics, id: String): Boolean =
        diagnostics.featureOverrides[id] == true

    /**
     * Suspends until the first calculation publishes base features, then returns the result for
     * the sub type, or null when no base feature has it.
     */
    suspend fun baseFeature(featureSubType: String): BaseFeatureResult? =
        baseFeatureFlow(featureSubType).first()

    /**
     * Emits again only when this sub type's result changes, not on every recalculation.
     */
    fun baseFeatureFlow(featureSubType: String): Flow<BaseFeatureResult?> =
        baseFeatures
            .filterNotNull()
            .map { it[featureSubType] }
            .distinctUntilChanged()

    /**
     * Suspends until typed features are published. A class with no result, whether never defined
     * or filtered out, yields FeatureResult(), which is disabled and has no configs.
     */
    suspend inline fun <reified FeatureType : Feature<ConfigType>, ConfigType : ConfigData> feature(): FeatureResult<FeatureType, ConfigType> =
        featureFlow<FeatureType, ConfigType>().first()

    /**
     * Looks up by the exact class FeatureType, which matches only results whose feature has that
     * runtime class. The cast relies on the stored result belonging to that key.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified FeatureType : Feature<ConfigType>, ConfigType : ConfigData> featureFlow(): Flow<FeatureResult<FeatureType, ConfigType>> =
        features
            .filterNotNull()
            .map { it[FeatureType::class.java] as FeatureResult<FeatureType, ConfigType>? ?: FeatureResult() }
            .distinctUntilChanged()

    /**
     * Returns the live shared list, which covers every calculation so far.
     */
    fun Diagnostics.featureState(): List<FeatureState> = featureStates

    @TestOnly
    fun setFeatureContextFilter(filter: FeatureContextFilter) {
        // The next recalculation overwrites this value.
        _featureContextFilter.value = filter
    }

    /**
     * Applies the same enabled rule as FeatureResult, but the feature is never null and the
     * configs are strings. By default calculatedEnabled is true only when feature.enabled is true.
     */
    data class BaseFeatureResult(
        val feature: BaseFeature,
        val diagnosticsOverride: Boolean = false,
        val calculatedEnabled: Boolean = feature.enabled == true,
        private val calculatedConfigs: List<String> = emptyList(),
    ) {
        /**
         * Example: enabled null with calculatedEnabled true gives true. Enabled false gives false
         * unless diagnosticsOverride is true.
         */
        val isEnabled: Boolean = (feature.enabled != false && calculatedEnabled) || diagnosticsOverride

        val featureSubType: String
            get() = feature.featureSubType

        /**
         * Returns the first selected config string, or null when the feature is disabled or none
         * was selected.
         */
        fun configOrNull(): String? = configs().firstOrNull()

        fun configs(): List<String> = if (isEnabled) calculatedConfigs else emptyList()
    }

    /**
     * Data class equality lets distinctUntilChanged in init skip publishing when a recalculation
     * gives equal results.
     */
    data class CalculatedFeatures(
        val features: List<FeatureResult<*, *>> = emptyList(),
        val baseFeatures: List<BaseFeatureResult> = emptyList(),
    )

    @Suppress("UNCHECKED_CAST")
    data class FeatureContextFilter(val values: Map<String, Any?> = emptyMap()) {
        val appId: String? = values["appId"] as? String
        val appType: String? = values["appType"] as? String
        val appSemVersion: Version = values["appSemVersion"] as? Version ?: Version(null)
        val privacyRegime: String? = values["privacyRegime"] as? String
        val geoIPCountry: String? = values["geoIPCountry"] as? String
        val orientation: String? = values["orientation"] as? String
        val screenWidth: Int? = values["screenWidth"] as? Int
        val viewedLocationAdminDistrictCode: String? = values["viewedLocationAdminDistrictCode"] as? String
        val currentLocationAdminDistrictCode: String? = values["currentLocationAdminDistrictCode"] as? String
        val deviceLanguage: String? = values["deviceLanguage"] as? String
        val language: String? = values["language"] as? String
        val deviceLocale: String? = values["deviceLocale"] as? String
        val entitlements: Set<String>? = values["entitlements"] as? Set<String>
        val deviceClass: String? = values["deviceClass"] as? String
        val environment: String? = values["environment"] as? String
        val upsxIsRegistered: Boolean? = values["upsxIsRegistered"] as? Boolean
        val upsxUnitsPreference: String? = values["upsxUnitsPreference"] as? String
        val premiumSubscriptions: String? = values["premiumSubscriptions"] as? String
        val hasSubscriptions: Boolean? = values["hasSubscriptions"] as? Boolean
        val evaCode: String? = values["evaCode"] as? String
        /**
         * Non-null only when the stored value is an ImmutableList.
         */
        val enabledFeatures: ImmutableList<String>? = values["enabledFeatures"] as? ImmutableList<String>

        /** Experiments taken from enabled features written as "experiment:bucket". */
        val activeExperimentsMap: Map<String, String> by lazy {
            // Example: ["exp1:B", "plain", "a:b:c"] gives {exp1=B, a=b:c}. Entries without a colon
            // are skipped, limit 2 keeps any later colons in the bucket, and a repeated experiment
            // keeps its last bucket.
            enabledFeatures
                ?.filter { it.contains(":") }
                ?.mapNotNull {
                    try {
                        val parts = it.split(":", limit = 2)
                        parts[0] to parts[1]
                    } catch (_: Exception) {
                        null
                    }
                }
                ?.toMap()
                ?: emptyMap()
        }
    }

    /**
     * Every accessor respects isEnabled and returns empty configs or the caller's default when the
     * feature is off.
     */
    data class FeatureResult<FeatureType : Feature<out ConfigType>, ConfigType : ConfigData>(
        val feature: FeatureType? = null,
        val diagnosticsOverride: Boolean = false,
        val calculatedEnabled: Boolean = feature?.enabled == true,
        private val calculatedConfig: List<ConfigType>? = null,
        private val calculatedSubFeatures: SubFeatureResult? = null,
    ) {
        /**
         * Example: the default result has feature null, so null != false is true, but
         * calculatedEnabled defaults to false, so isEnabled is false unless diagnosticsOverride is
         * set.
         */
        val isEnabled: Boolean = (feature?.enabled != false && calculatedEnabled) || diagnosticsOverride

        val allConfigs: List<ConfigType>
            get() = if (isEnabled) calculatedConfig ?: emptyList() else emptyList()

        /**
         * The default lambda runs only when the feature is disabled or no config was selected;
         * otherwise the first selected config is returned.
         */
        fun getConfigOrDefault(default: () -> ConfigType): ConfigType =
            if (isEnabled && !calculatedConfig.isNullOrEmpty()) {
                calculatedConfig.first()
            } else {
                default()
            }
    }

    /**
     * One record per enabled feature or selected config in a calculation; duplicates across
     * calculations are kept.
     */
    data class FeatureState(
        val id: String,
        val isEnabled: Boolean,
    )

    data class SubFeatureResult(
        private val calculatedSubFeatures: List<FeatureResult<*, *>> = emptyList(),
    ) {
        /**
         * All results without a feature share the null key, and results with duplicate classes
         * keep only the last.
         */
        val featuresMap: Map<Class<*>?, FeatureResult<*, *>> =
            calculatedSubFeatures.associateBy { it.feature?.javaClass }

        /**
         * Returns a disabled, empty result when no sub feature of exactly that class is present.
         */
        @Suppress("UNCHECKED_CAST")
        inline fun <reified FeatureType : Feature<ConfigType>, ConfigType : ConfigData> feature(): FeatureResult<FeatureType, ConfigType> =
            featuresMap[FeatureType::class.java] as FeatureResult<FeatureType, ConfigType>?
                ?: FeatureResult(feature = null, calculatedEnabled = false, calculatedConfig = null)

        /**
         * Counts every held result, including ones that collapse together in featuresMap.
         */
        fun size(): Int = calculatedSubFeatures.size
    }

    companion object {
        /**
         * Tag passed to the logging filters and adapters in selectConfigs.
         */
        private const val TAG = "FeaturesRepository"
    }
}
