/*
 * Connects the app's analytics service lifecycle to the Comscore SDK, which is configured entirely
 * through static Analytics calls. start registers the publisher client from the stored keys,
 * enables validation mode when analytics debugging is on, starts the SDK and then sets the
 * logged-in label from the activated app state. started adds persistent labels, including a hashed
 * ID awaited from a flow. Login, register and logout rewrite that logged-in label, and logEvent
 * forwards only page views.
 */
package com.weather.corgikit.analytics.analytics.service

import android.app.Application
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.weather.corgikit.analytics.implementation.model.EventType
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.features.config.AnalyticsDestination
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.security.Keys
import com.weather.upsx.model.UserDemographics
import com.weather.util.logging.Logger
import kotlin.reflect.KClass
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class ComscoreAnalyticsService(
    private val application: Application,
    private val keys: Keys,
    private val appStateRepository: AppStateRepository,
    private val diagnosticsRepository: DiagnosticsRepository,
    private val logger: Logger,
    private val hashMParticleIdFlow: Flow<String?>
) : AnalyticsService() {

    override val id: String? = null
    override val destination = AnalyticsDestination.COMSCORE

    override suspend fun started(ids: Map<KClass<out AnalyticsService>, String>) {
        analyticsInfo { "started($ids)" }

        // Wait for the hashed ID from the flow with a timeout
        val hashId = withTimeoutOrNull(2000) {
            // Waits at most 2000 ms. Both a timeout and a flow that completes without a non-null
            // value give null, so either case falls into the warning branch.
            hashMParticleIdFlow.filterNotNull().firstOrNull()
        }

        if (hashId != null) {
            Analytics.getConfiguration().addPersistentLabels(mutableMapOf(LABEL_MPARTICLE_ID to hashId))
        } else {
            analyticsWarning { "hashMParticleId ID is missing or flow didn't emit." }
        }

        // These two labels are added whether or not the hashed ID arrived.
        Analytics.getConfiguration().addPersistentLabels(mutableMapOf(LABEL_CS_FPDM to ""))
        Analytics.getConfiguration().addPersistentLabels(mutableMapOf(LABEL_CS_FPDT to ""))
    }

    override suspend fun login(user: UserDemographics) {
        analyticsInfo { "login($user)" }
        // Register below also marks the user as logged in, the same as login.
        setIsLoggedInLabel(true)
    }

    override suspend fun logout() {
        analyticsInfo { "logout()" }
        setIsLoggedInLabel(false)
    }

    override suspend fun register(user: UserDemographics) {
        analyticsInfo { "register($user)" }
        setIsLoggedInLabel(true)
    }

    override suspend fun start() {
        analyticsInfo { "start()" }
        // getOrThrow throws when the key lookup failed, so start aborts before any client is added
        // or the SDK is started.
        val config = PublisherConfiguration.Builder()
            .publisherId(keys.comscore.key().getOrThrow().id)
            .build()
        Analytics.getConfiguration().addClient(config)
        // Reads only the current diagnostics value, so a later change to the debugging flag does
        // not affect this run.
        if (diagnosticsRepository.flow().first().isAnalyticsDebuggingEnabled) {
            Analytics.getConfiguration().enableImplementationValidationMode()
        }
        Analytics.getConfiguration().setApplicationName(VALUE_APP_NAME)
        // Runs only after the client, validation mode and application name are set on the
        // configuration.
        Analytics.start(application)
        // Suspends until activation. A null upsxIsRegistered counts as logged out.
        val appState = appStateRepository.awaitActivation()
        setIsLoggedInLabel(appState.upsxIsRegistered == true)
        super.start()
    }

    override suspend fun logEvent(name: String, type: EventType, attributes: Map<String, Any>) {
        // Every other event name is dropped without logging.
        if (name == "page-viewed") {
            analyticsInfo { "logEvent($name, $type, $attributes)" }
            // Events without a pageId send nothing. The value is stringified into the ns_category
            // entry.
            attributes["pageId"]?.let { pageId ->
                Analytics.notifyViewEvent(mutableMapOf(PAGE_NAME_KEY to pageId.toString()))
            }
        }
    }

    private fun setIsLoggedInLabel(isLoggedIn: Boolean) {
        // Maps true to "li" and false to "lo" under the cs_fpit label.
        val labelValue = if (isLoggedIn) VALUE_LOGGED_IN else VALUE_LOGGED_OUT
        Analytics.getConfiguration().addPersistentLabels(mutableMapOf(LABEL_IS_LOGGED_IN to labelValue))
    }

    // Logs an info message tagged with the analytics meta tags to every adapter that accepts it
    private inline fun analyticsInfo(message: () -> String) {
        val metaTags = LoggingMetaTags.analytics
        // The message lambda is evaluated only when at least one adapter accepts info for this
        // tag, so no text is built when none does.
        if (logger.adapters.any { it.filter.i(TAG, metaTags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.i(TAG, metaTags)) {
                    // Each adapter's filter is checked again, so only accepting adapters receive
                    // the text.
                    adapter.i(TAG, metaTags.distinct(), text)
                }
            }
        }
    }

    // Logs a warning tagged with the analytics meta tags to every adapter that accepts it
    private inline fun analyticsWarning(message: () -> String) {
        val metaTags = LoggingMetaTags.analytics
        // Same gating as analyticsInfo, using the warning filter and level.
        if (logger.adapters.any { it.filter.w(TAG, metaTags) }) {
            val text = message()
            for (adapter in logger.adapters) {
                if (adapter.filter.w(TAG, metaTags)) {
                    adapter.w(TAG, metaTags.distinct(), text)
                }
            }
        }
    }

    companion object {
        /**
         * Tag passed to every logger adapter call from this service.
         */
        private const val TAG = "ComscoreAnalyticsSvc"
        private const val LABEL_IS_LOGGED_IN = "cs_fpit"
        private const val LABEL_MPARTICLE_ID = "cs_fpid"
        private const val LABEL_CS_FPDM = "cs_fpdm"
        private const val LABEL_CS_FPDT = "cs_fpdt"
        private const val VALUE_LOGGED_IN = "li"
        private const val VALUE_LOGGED_OUT = "lo"
        private const val VALUE_APP_NAME = "the weather channel"
        private const val PAGE_NAME_KEY = "ns_category"
    }
}
