/*
 * Reacts to SDK tracking-state notifications for one SDK instance on behalf of the trigger
 * evaluator. The companion's setupStateObserver keys observers by instance id in a shared cache,
 * building and registering a new observer with Notifier inside the cache's getOrPut block.
 * onStateChange then dispatches de-initialisation, either inline or through the instance's task
 * handler, and storage-configuration changes. De-initialising removes the evaluator instance and
 * this observer's cache entry for the same id. Every failure is caught and logged instead of being
 * thrown to the notifier.
 */
package com.moengage.trigger.evaluator.internal

import android.content.Context
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.Notifier
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateData
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateObserver
import com.moengage.core.internal.storage.handleStorageConfigurationChange
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.trigger.evaluator.internal.repository.local.DatabaseMigrationHandler

internal class TriggerEvaluatorStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : SdkTrackingStateObserver {

    private val tag = "TriggerEvaluator_3.0.0_TriggerEvaluatorStateObserver"

    override fun onStateChange(data: SdkTrackingStateData) {
        try {
            sdkInstance.logger.print { onStateChangeMessage() }

            // Only de-initialisation and storage changes are acted on; every other state falls
            // into the empty else branch.
            when (data.state) {
                SdkTrackingState.SDK_DE_INITIALISED -> {
                    // Handled synchronously unless the caller allows async handling
                    if (!data.shouldHandleAsync) {
                        deInitialise()
                    } else {
                        // On the async path the outer try no longer covers the work, so
                        // deInitialise relies on its own try/catch to log failures raised on the
                        // task handler.
                        sdkInstance.taskHandler.submitRunnable {
                            deInitialise()
                        }
                    }
                }

                // A new DatabaseMigrationHandler is passed on each storage change, and this
                // observer's tag goes along for log output.
                SdkTrackingState.SDK_STORAGE_STATE_CHANGED ->
                    handleStorageConfigurationChange(
                        context,
                        sdkInstance,
                        data,
                        tag,
                        DatabaseMigrationHandler()
                    )

                else -> {}
            }
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) {
                onStateChangeErrorMessage()
            }
        }
    }

    private fun deInitialise() {
        try {
            sdkInstance.logger.print {
                deInitialiseMessage()
            }
            // Both removals use the same instance id, so after this call a later
            // setupStateObserver for that id creates and registers a new observer.
            TriggerEvaluatorInstanceProvider.removeInstance(sdkInstance.instanceMeta.instanceId)
            removeInstance(sdkInstance.instanceMeta.instanceId)
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) {
                deInitialiseErrorMessage()
            }
        }
    }

    private fun onStateChangeMessage() = "$tag onStateChange() : "

    private fun deInitialiseMessage() = "$tag deInitialise(): "

    private fun onStateChangeErrorMessage() = "$tag onStateChange(): "

    private fun deInitialiseErrorMessage() = "$tag deInitialise() : "

    companion object {

        /**
         * Shared across all SDK instances in the companion object, with one entry per instance id.
         */
        private val stateObserverCache = CachedInstanceProvider<TriggerEvaluatorStateObserver>()

        private fun setupStateObserverMessage() =
            "TriggerEvaluator_3.0.0_TriggerEvaluatorObserverCompanion setupStateObserver() : "

        private fun setupStateObserverInstanceMessage(instance: SdkInstance) =
            "TriggerEvaluator_3.0.0_TriggerEvaluatorObserverCompanion setupStateObserver() : setting up trigger evaluator event listener for instance ${instance.instanceMeta.instanceId}"

        private fun createStateObserver(
            context: Context,
            instance: SdkInstance
        ): TriggerEvaluatorStateObserver {
            val observer = TriggerEvaluatorStateObserver(context, instance)
            instance.logger.print { setupStateObserverInstanceMessage(instance) }
            // Registration happens only here, so an observer is added to Notifier only when the
            // cache builds a new entry.
            Notifier.addSdkTrackingStateObserver(instance, observer)
            return observer
        }

        fun removeInstance(instanceId: String) {
            stateObserverCache.removeInstance(instanceId)
        }

        fun setupStateObserver(
            context: Context,
            sdkInstance: SdkInstance
        ) {
            sdkInstance.logger.print {
                setupStateObserverMessage()
            }
            // The logging above runs on every call, even when an observer for this id is already
            // cached.
            stateObserverCache.getOrPut(sdkInstance.instanceMeta.instanceId) {
                createStateObserver(context, sdkInstance)
            }
        }
    }
}
