/*
 * Links SDK lifecycle notifications to the campaigns core module for one SDK instance. The
 * companion keeps one observer per instance id and registers it with Notifier for app, activity,
 * user and tracking-state events. Each handler picks a branch by state and then either runs it on
 * the calling thread or submits it to the instance task handler, depending on shouldHandleAsync.
 * The work goes to UniversalLinkClickHandler for intents and foreground or background sync, and to
 * CampaignsCoreRepository for clearing or saving identifier data. De-initialisation drops the
 * per-instance handler, repository and observer cache entries.
 */
package com.moengage.campaigns.core.internal.observers

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.moengage.campaigns.core.internal.repository.CampaignsCoreRepository
import com.moengage.campaigns.core.internal.repository.local.DatabaseMigrationHandler
import com.moengage.campaigns.core.internal.ulink.UniversalLinkClickHandler
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.meta.IntentMetaData
import com.moengage.core.internal.notifier.Notifier
import com.moengage.core.internal.notifier.activitystate.ActivityState
import com.moengage.core.internal.notifier.activitystate.ActivityStateData
import com.moengage.core.internal.notifier.activitystate.ActivityStateObserver
import com.moengage.core.internal.notifier.appstate.AppState
import com.moengage.core.internal.notifier.appstate.AppStateData
import com.moengage.core.internal.notifier.appstate.AppStateObserver
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingState
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateData
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateObserver
import com.moengage.core.internal.notifier.userstate.UserState
import com.moengage.core.internal.notifier.userstate.UserStateData
import com.moengage.core.internal.notifier.userstate.UserStateObserver
import com.moengage.core.internal.storage.handleStorageConfigurationChange
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.utils.currentMillis

/**
 * Keeps no mutable state of its own; every handler looks up the per-instance
 * UniversalLinkClickHandler or CampaignsCoreRepository at call time, so a new one is obtained
 * after those caches are cleared.
 */
internal class CampaignsCoreStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) : AppStateObserver,
    ActivityStateObserver,
    SdkTrackingStateObserver,
    UserStateObserver {
    private val tag = "CAMPAIGNS_CORE_2.2.0_CampaignsCoreStateObserver"

    companion object {
        /**
         * Keyed by instance id, so each SDK instance has at most one observer at a time.
         */
        private val stateObserverCache = CachedInstanceProvider<CampaignsCoreStateObserver>()

        fun removeInstance(instanceId: String) {
            stateObserverCache.removeInstance(instanceId)
        }

        /**
         * Registration with Notifier happens only inside the getOrPut factory, so repeated calls
         * for the same instance id neither create a second observer nor register twice.
         */
        fun setupStateObserver(context: Context, sdkInstance: SdkInstance) {
            sdkInstance.logger.print {
                "CAMPAIGNS_CORE_2.2.0_CampaignsCoreStateObserverCompanion setupStateObserver() : "
            }
            stateObserverCache.getOrPut(
                sdkInstance.instanceMeta.instanceId
            ) {
                return@getOrPut CampaignsCoreStateObserver(context, sdkInstance).also {
                    sdkInstance.logger.print {
                        "CAMPAIGNS_CORE_2.2.0_CampaignsCoreStateObserverCompanion setupStateObserver() : setting up " +
                            "campaigns core event listener for instance ${sdkInstance.instanceMeta.instanceId}"
                    }
                    // All four observer types are registered with the same object, so one instance
                    // receives every kind of state change for this SDK instance.
                    Notifier.addAppStateObserver(sdkInstance, it)
                    Notifier.addActivityStateObserver(sdkInstance, it)
                    Notifier.addUserStateObserver(sdkInstance, it)
                    Notifier.addSdkTrackingStateObserver(sdkInstance, it)
                }
            }
        }
    }

    /**
     * Errors are caught and logged, so a failure in one removal stops the later removals but does
     * not reach the notifier that called it.
     */
    private fun deInitialiseModule() {
        try {
            sdkInstance.logger.print { "$tag deInitialiseModule(): " }
            UniversalLinkClickHandler.removeInstance(sdkInstance.instanceMeta.instanceId)
            CampaignsCoreRepository.removeInstance(sdkInstance.instanceMeta.instanceId)
            // Removing this observer's cache entry lets a later setupStateObserver call for the
            // same id build and register a new observer.
            removeInstance(sdkInstance.instanceMeta.instanceId)
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag deInitialiseModule() : " }
        }
    }

    /**
     * Reads the intent URI and extras from the event payload; both casts are to nullable types, so
     * a missing key gives null rather than a cast failure.
     */
    private fun handleActivityIntent(data: ActivityStateData) {
        val intentMetaData = IntentMetaData(
            data.data.getObject("activityIntentUri") as Uri?,
            data.data.getObject("activityIntentExtras") as Bundle?
        )
        UniversalLinkClickHandler.getInstance(sdkInstance)
            .handleIntent(context, intentMetaData)
    }

    /**
     * On background the universal link handler's background step runs, and on foreground its click
     * data is synced. Both use the application context, so no activity context is held by queued
     * work.
     */
    override fun onStateChange(data: AppStateData) {
        sdkInstance.logger.print { "$tag onStateChange() : $data" }
        when (data.state) {
            AppState.APP_BACKGROUND -> {
                // When shouldHandleAsync is false the work runs on the notifying thread; otherwise
                // it is queued on the instance task handler. The same split repeats in every
                // handler below.
                if (!data.shouldHandleAsync) {
                    UniversalLinkClickHandler.getInstance(sdkInstance)
                        .onAppBackground(context.applicationContext)
                } else {
                    sdkInstance.taskHandler.submitRunnable {
                        UniversalLinkClickHandler.getInstance(sdkInstance)
                            .onAppBackground(context.applicationContext)
                    }
                }
            }

            AppState.APP_FOREGROUND -> {
                if (!data.shouldHandleAsync) {
                    UniversalLinkClickHandler.getInstance(sdkInstance)
                        .syncUniversalLinkClickData(context.applicationContext)
                } else {
                    sdkInstance.taskHandler.submitRunnable {
                        UniversalLinkClickHandler.getInstance(sdkInstance)
                            .syncUniversalLinkClickData(context.applicationContext)
                    }
                }
            }
        }
    }

    /**
     * Only CREATED and ON_NEW_INTENT carry intents to examine, so both lead to
     * handleActivityIntent and every other activity state is ignored.
     */
    override fun onStateChange(data: ActivityStateData) {
        sdkInstance.logger.print { "$tag onStateChange() : $data" }

        when (data.state) {
            ActivityState.CREATED -> {
                if (!data.shouldHandleAsync) {
                    sdkInstance.logger.print { "$tag onStateChange() -> CREATED : $data" }
                    handleActivityIntent(data)
                } else {
                    // The log call sits inside the runnable, so in async mode it records when the
                    // intent is actually handled, not when it was queued.
                    sdkInstance.taskHandler.submitRunnable {
                        sdkInstance.logger.print { "$tag onStateChange() -> CREATED : $data" }
                        handleActivityIntent(data)
                    }
                }
            }

            ActivityState.ON_NEW_INTENT -> {
                if (!data.shouldHandleAsync) {
                    sdkInstance.logger.print { "$tag onStateChange() -> ON_NEW_INTENT : $data" }
                    handleActivityIntent(data)
                } else {
                    sdkInstance.taskHandler.submitRunnable {
                        sdkInstance.logger.print { "$tag onStateChange() -> ON_NEW_INTENT : $data" }
                        handleActivityIntent(data)
                    }
                }
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Maps SDK tracking changes to module cleanup: de-initialisation tears the module down, an
     * environment switch clears identifiers, and opt-out or disable clears all campaigns core
     * data.
     */
    override fun onStateChange(data: SdkTrackingStateData) {
        sdkInstance.logger.print { "$tag onStateChange() : " }
        when (data.state) {
            SdkTrackingState.SDK_DE_INITIALISED -> {
                if (!data.shouldHandleAsync) {
                    deInitialiseModule()
                } else {
                    sdkInstance.taskHandler.submitRunnable { deInitialiseModule() }
                }
            }

            // Only identifier data is cleared here, whereas opt-out and disable below call
            // clearData.
            SdkTrackingState.SDK_ENVIRONMENT_SWITCHED -> {
                if (!data.shouldHandleAsync) {
                    CampaignsCoreRepository.repository(sdkInstance, context).clearIdentifiersData()
                } else {
                    sdkInstance.taskHandler.submitRunnable {
                        CampaignsCoreRepository.repository(sdkInstance, context).clearIdentifiersData()
                    }
                }
            }

            // Storage changes go straight to the shared helper, which receives the whole event and
            // a new DatabaseMigrationHandler; this branch does not check shouldHandleAsync.
            SdkTrackingState.SDK_STORAGE_STATE_CHANGED -> {
                handleStorageConfigurationChange(context, sdkInstance, data, tag, DatabaseMigrationHandler())
            }

            SdkTrackingState.DATA_TRACKING_OPTED_OUT,
            SdkTrackingState.SDK_DISABLED,
            -> {
                if (!data.shouldHandleAsync) {
                    CampaignsCoreRepository.repository(sdkInstance, context).clearData()
                } else {
                    sdkInstance.taskHandler.submitRunnable {
                        CampaignsCoreRepository.repository(sdkInstance, context).clearData()
                    }
                }
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Logout and deletion clear only identifiers, unregistration clears all data, and an identity
     * update saves the previous identifiers together with a timestamp.
     */
    override fun onStateChange(data: UserStateData) {
        sdkInstance.logger.print { "$tag onStateChange() : $data" }
        when (data.state) {
            // Acts on the start of logout or deletion, so identifiers are cleared before the user
            // change has finished.
            UserState.LOGOUT_STARTED,
            UserState.USER_DELETION_STARTED,
            -> {
                if (!data.shouldHandleAsync) {
                    CampaignsCoreRepository.repository(sdkInstance, context).clearIdentifiersData()
                } else {
                    sdkInstance.taskHandler.submitRunnable {
                        CampaignsCoreRepository.repository(sdkInstance, context).clearIdentifiersData()
                    }
                }
            }

            UserState.USER_UN_REGISTERED -> {
                if (!data.shouldHandleAsync) {
                    CampaignsCoreRepository.repository(sdkInstance, context).clearData()
                } else {
                    sdkInstance.taskHandler.submitRunnable {
                        CampaignsCoreRepository.repository(sdkInstance, context).clearData()
                    }
                }
            }

            UserState.USER_IDENTITY_UPDATED -> {
                if (!data.shouldHandleAsync) {
                    // A missing previousIdentities entry is saved as an empty map, so the
                    // repository always receives a non-null map.
                    val previousIdentities = data.data.getMap("previousIdentities")
                    CampaignsCoreRepository.repository(sdkInstance, context)
                        .savePreviousUserIdentifiers(previousIdentities ?: emptyMap())
                    // The timestamp is taken when this code runs; in the async branch that is when
                    // the runnable runs, which can be after the event was sent.
                    CampaignsCoreRepository.repository(sdkInstance, context)
                        .saveUserIdentifierUpdateTime(currentMillis())
                } else {
                    sdkInstance.taskHandler.submitRunnable {
                        // The payload is read inside the runnable, so the queued task holds the
                        // event data object rather than an extracted copy.
                        val previousIdentities = data.data.getMap("previousIdentities")
                        CampaignsCoreRepository.repository(sdkInstance, context)
                            .savePreviousUserIdentifiers(previousIdentities ?: emptyMap())
                        CampaignsCoreRepository.repository(sdkInstance, context)
                            .saveUserIdentifierUpdateTime(currentMillis())
                    }
                }
            }

            else -> {
                // do nothing
            }
        }
    }
}
