/*
 * Acts as the process-wide entry point that keeps the application context and the current
 * configuration and builds its component graph on demand. initialize records the context, runs
 * enableSdk through the state holder and asks the subscription hub to load configuration for the
 * token, passing the result to activateSdk. Both paths store the configuration before touching the
 * lazily built AdFilterController, because its reporter and session factories read it. Reports
 * pass through sendReports, which filters them by the configured event levels before dispatch.
 */
package com.mediatrust.mediafilter

import android.app.Application
import android.content.Context
import clock.ClockSource
import com.mediatrust.mediafilter.exceptions.NotInitializedException
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference

object MediaFilterSdk {

    /**
     * Holds the latest configuration; written only by enableSdk and activateSdk and read through
     * getConfiguration.
     */
    private val configuration = AtomicReference<Configuration2>()
    private val scope = StateFlowHolder()
    val scriptsBaseUrl = "https://scripts.content-check.example/scripts/"
    /**
     * Set first in initialize; reading it earlier throws UninitializedPropertyAccessException, and
     * the factories below pass or read it.
     */
    lateinit var contextRef: WeakReference<Context>

    private val tracker = EventRequester()
    /**
     * Each lazy builds its object on first access and then reuses it, so creation order follows
     * whichever value is touched first.
     */
    private val requestBuilderLazy = lazy { createRequestBuilder() }
    private val reporterLazy = lazy { createNetworkClient() }
    private val subscriptionHubLazy = lazy { createSubscriptionHub() }
    private val timeSource = WebViewRegistry(ClockSource(4))
    /**
     * The reporter and the session both call getConfiguration when created, so they must not be
     * touched before a configuration has been stored.
     */
    private val eventSinkLazy = lazy { createReporter() }
    private val sessionLazy = lazy { createSession() }
    private val sdkComponentsLazy = lazy { createSdkComponents() }
    val lifecycle = PagerContentLambda()

    fun initialize(token: String, context: Application, enableDestination: Boolean) {
        contextRef = WeakReference(context)

        scope.runInScope { configuration ->
            enableSdk(enableDestination, configuration)
        }

        // Configuration loaded for the token is passed to activateSdk, which stores it and runs
        // the feature check.
        subscriptionHubLazy.value.loadConfiguration(token) { configuration ->
            activateSdk(enableDestination, configuration)
        }
    }

    fun createSdkComponents(): AdFilterController {
        // Throws NotInitializedException when the weakly held context has already been collected.
        val ctx =
            contextRef.get()?.applicationContext ?: throw NotInitializedException()

        // The event sink and session lazies are shared, so every sub-controller receives the same
        // instance of each.
        return AdFilterController(
            adFlowController = AdFlowController(
                AdsInterceptor(ctx),
                ScriptInjector3(timeSource),
                eventSinkLazy.value,
                sessionLazy.value,
            ),
            webViewHandler =  WebViewHandler(
                ScriptInjector2(timeSource),
                eventSinkLazy.value,
                sessionLazy.value,
            ),
            timeSource = timeSource,
            nativeScanner = NativeScanner(
                JsExecutorHolder(
                    NativeScanner2()
                ),
                eventSinkLazy.value
            ),
            webViewAttacher = WebViewAttacher(),
            messagePoller = eventSinkLazy.value,
            viewabilityWatchdog = sessionLazy.value,
            viewabilityMonitor = ViewabilityMonitor(
                ViewabilityChecker(),
                timeSource,
                eventSinkLazy.value,
                sessionLazy.value
            )
        )
    }

    fun createSession(): SdkComponents {
        return SdkComponents(
            contextRef,
            getConfiguration(),
            timeSource
        )
    }

    fun createNetworkClient(): EventReporter2 {
        return EventReporter2(EventReporter(tracker))
    }

    fun createReporter(): ReportingService {
        return ReportingService(
            contextRef,
            getConfiguration(),
            reporterLazy.value,
            timeSource
        )
    }

    fun createRequestBuilder(): ConfigurationLoader {
        return ConfigurationLoader(
            ConfigFetcher(
                tracker
            ),
            StorageHolder(
                CacheFileWriter(
                    contextRef
                )
            )
        )
    }

    fun createSubscriptionHub(): SdkComponents2 {
        return SdkComponents2(
            requestBuilderLazy.value,
            scope
        )
    }

    fun getConfiguration(): Configuration2 {
        return configuration.get()
    }

    fun sendReports(subscription: AdViewSubscription, reports: List<TmtJsEvent>): Boolean {
        eventSinkLazy.value.dispatchReports(
            reports
                .filter {
                    // Keeps an event only when its level maps to a flag in eventLevels; with the
                    // default Setup, only events mapping to ERROR or CRITICAL pass.
                    getConfiguration().setup.eventLevels.contains(TraceFlag.fromValue(it.level))
                }
                .mapNotNull {
                    // Events for which no payload is produced are dropped rather than dispatched.
                    JsonParser2.getEventPayload(it)
                },
            subscription.adId,
            subscription.adSource
        )

        // The result is always true, whatever was dispatched.
        return true
    }

    fun enableSdk(enableDestination: Boolean, configuration: Configuration2) {
        configuration.googleAdBlockingEnabled = enableDestination

        // Forces the lazily built script template before the script is rebuilt.
        configuration.scriptTemplate

        configuration.buildViewabilityScript(null, null)

        // Stored before the components are touched, because building them reads the configuration
        // through getConfiguration.
        this.configuration.set(configuration)

        // Unlike activateSdk, this path initializes only when the controller has not been
        // initialized yet.
        if (!sdkComponentsLazy.value.isInitialized()) {
            val requiredFeatures = arrayOf(Feature2.ENABLE_SDK)

            // The SDK feature itself is always checked together with the required ones.
            if (getConfiguration().hasFeatures(Feature2.ENABLE_SDK, *requiredFeatures)) {
                sdkComponentsLazy.value.initialize()
            } else {
                // Logged only when the formatter returns a non-null list of disabled features.
                val disabledList = FeatureFormatter.disabledFeatures(*requiredFeatures)
                disabledList?.let {
                    MediaFilterLogger.debug(
                        "MediaFilterSdk",
                        "Disabled features: [$it]."
                    )
                }
            }
        }
    }

    fun activateSdk(enableDestination: Boolean, configuration: Configuration2) {
        configuration.googleAdBlockingEnabled = enableDestination

        // Stored first for the same reason as in enableSdk; here initialize runs whenever the
        // feature check passes, even if it ran before.
        this.configuration.set(configuration)

        val requiredFeatures = arrayOf(Feature2.ENABLE_SDK)

        // The SDK feature itself is always checked together with the required ones.
        if (getConfiguration().hasFeatures(Feature2.ENABLE_SDK, *requiredFeatures)) {
            sdkComponentsLazy.value.initialize()
        } else {
            val disabledList = FeatureFormatter.disabledFeatures(*requiredFeatures)
            disabledList?.let {
                MediaFilterLogger.debug(
                    "MediaFilterSdk",
                    "Disabled features: [$it]."
                )
            }
        }
    }
}
