/*
 * Configures and lazily starts the New Relic agent for an app. A Config holds six feature
 * switches, which initFeatures copies into the agent's feature flags just before startAgent starts
 * the agent with the app token. Once the agent reports it is started, later startAgent calls do
 * nothing, so Config changes made after that point are not applied. The LifecycleCallbacks
 * instance, once registered with the Application, calls startAgent on each activity creation and
 * names the interaction after that activity's class.
 */
package com.weather.logging.newrelic

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic

class NewRelicManager(
        private val appId: String,
        private val appContext: Context,
        private val config: Config
) {
    /**
     * Public so the caller can register it; it is inner so its callbacks can reach this manager's
     * startAgent.
     */
    val lifecycle: LifecycleCallbacks = LifecycleCallbacks()


    fun startAgent() {
        // This guard lets every activity creation call the method, while only the first call
        // configures and starts the agent.
        if (NewRelic.isStarted()) return

        // Flags are applied before start so the agent begins with them already set.
        initFeatures()

        NewRelic.withApplicationToken(appId)
                .start(appContext)
    }

    private fun initFeatures() {
        setFeature(FeatureFlag.CrashReporting, config.crashReportingEnabled)
        setFeature(FeatureFlag.AnalyticsEvents, config.analyticsEventsEnabled)
        setFeature(FeatureFlag.HandledExceptions, config.handledExceptionsEnabled)
        setFeature(FeatureFlag.InteractionTracing, config.interactionsEnabled)
        setFeature(FeatureFlag.NetworkRequests, config.networkRequestsEnabled)
        setFeature(FeatureFlag.NetworkErrorRequests, config.networkErrorsEnabled)
    }

    /**
     * Each flag is explicitly enabled or disabled, so a false switch turns the feature off instead
     * of leaving it unchanged.
     */
    private fun setFeature(featureFlag: FeatureFlag, enable: Boolean) {
        if (enable)
            NewRelic.enableFeature(featureFlag)
        else
            NewRelic.disableFeature(featureFlag)
    }

    /**
     * Defaults leave crash reporting off and the other five features on. The with methods change
     * this instance and return it for chaining, e.g.
     * Config().withCrashReporting(true).withNetworkErrors(false).
     */
    class Config(
            crashReportingEnabled: Boolean = false,
            analyticsEventsEnabled: Boolean = true,
            handledExceptionsEnabled: Boolean = true,
            interactionsEnabled: Boolean = true,
            networkRequestsEnabled: Boolean = true,
            networkErrorsEnabled: Boolean = true
    ) {
        var crashReportingEnabled: Boolean = crashReportingEnabled
            private set
        var analyticsEventsEnabled: Boolean = analyticsEventsEnabled
            private set
        var handledExceptionsEnabled: Boolean = handledExceptionsEnabled
            private set
        var interactionsEnabled: Boolean = interactionsEnabled
            private set
        var networkRequestsEnabled: Boolean = networkRequestsEnabled
            private set
        var networkErrorsEnabled: Boolean = networkErrorsEnabled
            private set

        fun withCrashReporting(enabled: Boolean): Config {
            this.crashReportingEnabled = enabled;
            return this
        }

        fun withAnalyticsEvents(enabled: Boolean): Config {
            this.analyticsEventsEnabled = enabled;
            return this
        }

        fun withHandledExceptions(enabled: Boolean): Config {
            this.handledExceptionsEnabled = enabled;
            return this
        }

        fun withInteractions(enabled: Boolean): Config {
            this.interactionsEnabled = enabled;
            return this
        }

        fun withNetworkRequests(enabled: Boolean): Config {
            this.networkRequestsEnabled = enabled;
            return this
        }

        fun withNetworkErrors(enabled: Boolean): Config {
            this.networkErrorsEnabled = enabled;
            return this
        }
    }

    inner class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        /**
         * startAgent runs before the name is set, so the agent is already started; e.g. an
         * activity class MainActivity gives the interaction name MainActivity.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            startAgent()
            NewRelic.setInteractionName(activity.javaClass.simpleName);

        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }
    }
}
