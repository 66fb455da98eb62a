/*
 * Connects an experiment service to Jetpack Compose: for a Feature, callers supply up to five
 * variant lambdas, and one is chosen from the variant the service assigns. Both experiment, which
 * returns a value, and Experiment, which renders, first wait on the Experiments initialization
 * flow. They then collect that feature's result flow through featureResult, report exposure once a
 * variant key is known, and match the key against the feature's variation fields. While either
 * flow is still initializing, no lambda is chosen; on failure, the default handler runs.
 */
package com.weather.experiments

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import com.amplitude.experiment.ExperimentUser
import com.amplitude.experiment.Variant
import com.weather.experiments.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.get
import org.koin.core.context.GlobalContext

/**
 * Suspends until the initialization flow emits a state that is not initializing and returns that
 * state, which may be a failure state.
 */
suspend fun Experiments.awaitSettled(): Experiments.Initialization = initialization.first { state ->
    state.isInitializing().not()
}

/**
 * A null or empty id keeps the receiver, and an id equal to the current one also returns the same
 * instance. A new user is built only when the id really changes, for example "a" given to a user
 * holding "b".
 */
internal fun ExperimentUser.withUserId(userId: String?) = if (userId.isNullOrEmpty()) {
    this
} else {
    if (userId == this.userId) {
        this
    } else {
        this.copyToBuilder().userId(userId).build()
    }
}

/**
 * A variant counts as an experiment when it carries an experiment key, or when its metadata entry
 * flagType equals "experiment".
 */
internal fun Variant.isExperiment(): Boolean = this.expKey != null || this.metadata?.get("flagType") == "experiment"

/**
 * Gives null when metadata is absent or when the segmentName entry is not a String.
 */
internal fun Variant.segmentName(): String? = this.metadata?.get("segmentName") as? String

/**
 * isOn is false for a null variant, a null value or the key "off". A missing expKey or value
 * becomes an empty string, so feature "x" with no expKey gets the id "x-". The payload mapper runs
 * only when a payload exists.
 */
internal fun resolveFeatureResult(
    feature: Feature,
    variant: Variant?,
    payload: (Any) -> ExperimentData?
): Experiments.FeatureResult =
    Experiments.FeatureResult(
        feature = feature,
        isOn = (variant?.value != null && variant?.key != "off"),
        experimentResult = MainExperiments.ExperimentResult(
            feature.name,
            variant?.expKey ?: "",
            variant?.value ?: "",
            "${feature.name}-${variant?.expKey ?: ""}",
            if (variant?.payload != null) {
                payload(variant.payload!!)
            } else null
        )
    )

/**
 * Returns null while experiments or the feature result are still initializing, so callers must
 * cope with a composition that has no choice yet. Failures return onDefault, which is onVariant0
 * unless another lambda is given.
 */
@Composable
fun <T> experiment(
    feature: Feature,
    logger: Logger = GlobalContext.get().scopeRegistry.rootScope.get(),
    onVariant0: @Composable () -> T,
    onVariant1: @Composable () -> T,
    onVariant2: (@Composable () -> T)? = null,
    onVariant3: (@Composable () -> T)? = null,
    onVariant4: (@Composable () -> T)? = null,
    onDefault: @Composable () -> T = onVariant0
): T? {
    val experiments: Experiments = get()
    // Starting from Initializing means the first composition returns null until the flow emits a
    // real state.
    val initialization by experiments.initialization.collectAsState(initial = Experiments.Initialization.Initializing)
    when {
        initialization.isInitializing() -> {
            logger.i("Experiments", LoggingMetaTags.experiments) { "experiments has not been initialized" }
            return null
        }
        initialization.isInitializationFailed() -> {
            logger.w("Experiments", LoggingMetaTags.experiments) { "experiments initialization failed. return control" }
            return onDefault()
        }
        else -> Unit
    }
    // Reached only after initialization has succeeded, so the per-feature flow is collected only
    // once experiments are ready.
    val featureResultState: Experiments.FeatureResultState by featureResult(feature, experiments)
    return when (val successfulFeatureResultState = featureResultState) {
        Experiments.FeatureResultState.Initializing -> {
            logger.i("Experiments", LoggingMetaTags.experiments) { "feature result is initializing, return control" }
            null
        }

        Experiments.FeatureResultState.FailedToInitialize -> {
            logger.w("Experiments", LoggingMetaTags.experiments) { "feature result failed to initialize, return control" }
            onDefault()
        }

        is Experiments.FeatureResultState.Success -> {
            val featureResult = successfulFeatureResultState.result
            logger.d("Experiments", LoggingMetaTags.experiments) { "feature result=$featureResult" }

            val variantKey = featureResult.experimentResult?.newVariant
            // Keyed on the feature name and variant key, so exposure is reported once per distinct
            // key rather than on every recomposition; a null key reports nothing.
            LaunchedEffect(feature.name, variantKey) {
                if (variantKey != null) {
                    experiments.exposure(feature.name)
                }
            }

            // An unset optional variant handler falls through to the later checks and finally to the default
            return when {
                // Conditions are checked in order, so if two variation fields hold the same key,
                // the earlier handler wins.
                variantKey == feature.variation0 -> onVariant0()
                variantKey == feature.variation1 -> onVariant1()
                variantKey == feature.variation2 && onVariant2 != null -> onVariant2()
                variantKey == feature.variation3 && onVariant3 != null -> onVariant3()
                variantKey == feature.variation4 && onVariant4 != null -> onVariant4()
                else -> onDefault()
            }
        }
    }
}

/**
 * produceState collects the feature flow in a coroutine tied to this composition, which is
 * cancelled when it leaves. Each emission replaces the state, which starts at Initializing.
 */
@Composable
private fun featureResult(feature: Feature, experiments: Experiments) =
    produceState<Experiments.FeatureResultState>(initialValue = Experiments.FeatureResultState.Initializing) {
        experiments.featureResult(feature).onEach { featureResultState ->
            value = featureResultState
        }.launchIn(this)
    }

/**
 * The NoExperimentExperimentLocal instance is the value read when no provider for this local is
 * set higher in the tree.
 */
fun compositionLocalOfExperiment(): ProvidableCompositionLocal<ExperimentLocal> =
    compositionLocalOf { NoExperimentExperimentLocal() }

/**
 * Rendering counterpart of experiment with the same gating and selection, except that handlers
 * receive the variant payload and nothing is rendered while initializing.
 */
@Composable
fun <ExperimentDataType> Experiment(
    feature: Feature,
    onVariant0: @Composable (ExperimentDataType?) -> Unit,
    onVariant1: @Composable (ExperimentDataType?) -> Unit,
    onVariant2: (@Composable (ExperimentDataType?) -> Unit)? = null,
    onVariant3: (@Composable (ExperimentDataType?) -> Unit)? = null,
    onVariant4: (@Composable (ExperimentDataType?) -> Unit)? = null,
    onDefault: @Composable (ExperimentDataType?) -> Unit = { onVariant0(it) },
) {
    val logger: Logger = get()
    val experiments: Experiments = get()
    val initialization by experiments.initialization.collectAsState(Experiments.Initialization.Initializing)
    when {
        // Logs and renders nothing until initialization settles.
        initialization.isInitializing() -> return logger.i("Experiments", LoggingMetaTags.experiments) { "experiments has not been initialized" }
        initialization.isInitializationFailed() -> {
            logger.w("Experiments", LoggingMetaTags.experiments) { "experiments initialization failed. render control" }
            return onDefault(null)
        }
        else -> Unit
    }
    val featureResultState: Experiments.FeatureResultState by featureResult(feature, experiments)
    when (val successfulFeatureResultState = featureResultState) {
        // No handler runs while the feature result loads, so this composition emits nothing at
        // this point.
        Experiments.FeatureResultState.Initializing -> logger.i("Experiments", LoggingMetaTags.experiments) { "feature result is initializing, render control" }
        Experiments.FeatureResultState.FailedToInitialize -> {
            logger.w("Experiments", LoggingMetaTags.experiments) { "feature result failed to initialize, render control" }
            onDefault(null)
        }

        is Experiments.FeatureResultState.Success -> {
            val featureResult = successfulFeatureResultState.result
            logger.d("Experiments", LoggingMetaTags.experiments) { "feature result=$featureResult" }

            val variantKey = featureResult.experimentResult?.newVariant
            LaunchedEffect(feature.name, variantKey) {
                if (variantKey != null) {
                    experiments.exposure(feature.name)
                }
            }

            // Because ExperimentDataType is erased at runtime, this cast does not check the
            // payload's actual type and only passes it through; a null payload gives null.
            val variantPayload = featureResult.experimentResult?.variantPayload as? ExperimentDataType
            // An unset optional variant handler falls through to the later checks and finally to the default
            when {
                variantKey == feature.variation0 -> onVariant0(variantPayload)
                variantKey == feature.variation1 -> onVariant1(variantPayload)
                variantKey == feature.variation2 && onVariant2 != null -> onVariant2(variantPayload)
                variantKey == feature.variation3 && onVariant3 != null -> onVariant3(variantPayload)
                variantKey == feature.variation4 && onVariant4 != null -> onVariant4(variantPayload)
                else -> onDefault(variantPayload)
            }
        }
    }
}

/**
 * The experiment service: initialized once with a [Config], then fed user attributes; for each
 * [Feature] it tells the variant served ([featureResult], [variantValue]) and records exposures.
 */
interface Experiments {

    /**
     * Starts at [Initialization.Initializing] and settles on Initialized or InitializationFailed.
     */
    val initialization: Flow<Initialization>

    /** Experiments the user has been exposed to, in order of exposure. */
    val activeExperiments: StateFlow<List<MainExperiments.ExperimentResult>>

    suspend fun initialize(config: Config)

    /** Marks initialization as failed, so waiting callers get the control variant. */
    suspend fun onInitializationFailed()

    /** Sets the user attributes that targeting reads; null values are dropped. */
    suspend fun setAttributes(attributes: Map<String, Any?>)

    /** Records that the user has seen the variant of the flag [flagKey]. */
    fun exposure(flagKey: String)

    fun featureResult(feature: Feature): Flow<FeatureResultState>

    /**
     * Runs the handler of the variant served for [feature] with its payload; [onControl] when
     * none of the feature's variations is served or the service has no result.
     */
    suspend fun <ExperimentDataType, Result> variantValue(
        feature: Feature,
        onVariant0: (variant: ExperimentDataType) -> Result,
        onVariant1: (variant: ExperimentDataType) -> Result,
        onVariant2: ((variant: ExperimentDataType) -> Result)? = null,
        onVariant3: ((variant: ExperimentDataType) -> Result)? = null,
        onVariant4: ((variant: ExperimentDataType) -> Result)? = null,
        onControl: (config: ExperimentDataType?) -> Result,
    ): Result

    /**
     * What the service needs to start: its deployment key, the application, the ids that bucket
     * the user, and whether to log its own debug output.
     */
    class Config(
        deploymentKey: String,
        val application: Application,
        var userId: String?,
        var deviceId: String?,
        debug: Boolean = false,
    ) {
        val key: String = deploymentKey
        val isDebugEnabled: Boolean = debug

        override fun toString(): String =
            "Config(userId=$userId, deviceId=$deviceId, isDebugEnabled=$isDebugEnabled)"
    }

    enum class Initialization {
        Initializing,
        Initialized,
        InitializationFailed;

        val isInitializing: Boolean
            get() = this == Initializing

        val isInitialized: Boolean
            get() = this == Initialized

        @JvmName("initializing")
        fun isInitializing(): Boolean = isInitializing

        fun isInitializationFailed(): Boolean = this == InitializationFailed
    }

    /**
     * The result for one feature: whether a variant is served ([isOn]) and which.
     */
    data class FeatureResult(
        val feature: Feature,
        val isOn: Boolean,
        val experimentResult: MainExperiments.ExperimentResult?,
    )

    sealed class FeatureResultState {
        object Initializing : FeatureResultState()
        object FailedToInitialize : FeatureResultState()
        data class Success(val result: FeatureResult) : FeatureResultState()
    }

    /**
     * A variation forced on from the diagnostics tools: experiment [experimentKey] gets
     * [variationKey], the variation at [index].
     */
    data class ForcedFeature(
        val experimentKey: String,
        val variationKey: String,
        val index: Int,
    )
}
