/*
 * Turns app foreground, SDK tracking and user state notifications for one SDK instance into
 * push-side work. A foreground event triggers a notification permission check, and
 * de-initialisation tears the instance down. A storage change starts a database migration, while
 * an environment switch, user deletion or unregistration clears push data. Most handlers run their
 * work inline or on the instance's task handler, depending on the event's shouldHandleAsync flag.
 * A companion cache keyed by instance id holds the observers: setupStateObserver creates and
 * registers them, and deInitialise removes them.
 */
package com.moengage.pushbase.internal.observers

import android.content.Context
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.Notifier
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
import com.moengage.pushbase.internal.PushBaseInstanceProvider
import com.moengage.pushbase.internal.clearData
import com.moengage.pushbase.internal.permission.PermissionHandler
import com.moengage.pushbase.internal.repository.local.DatabaseMigrationHandler
import com.moengage.pushbase.internal.richnotification.RichNotificationManager

/**
 * Implements all three observer interfaces, so one object per instance receives every kind of
 * notification, and all work it starts uses the stored context and SdkInstance.
 */
internal class PushBaseStateObserver(
    private val context: Context, private val sdkInstance: SdkInstance,
) : AppStateObserver, SdkTrackingStateObserver, UserStateObserver {

    private val tag = "PushBase_10.0.0_PushBaseStateObserver"

    /**
     * Only APP_FOREGROUND leads to work; every other app state falls into the empty branch. A new
     * PermissionHandler is built for each event, and any Throwable is logged at level 1 rather
     * than passed back to the notifier.
     */
    override fun onStateChange(data: AppStateData) {
        try {
            sdkInstance.logger.log { "$tag onStateChange() : $data" }
            when (data.state) {
                AppState.APP_FOREGROUND -> {
                    // Run inline unless the notifier asks for asynchronous handling
                    if (!data.shouldHandleAsync) {
                        PermissionHandler(sdkInstance).checkNotificationPermissionState(context)
                    } else {
                        sdkInstance.taskHandler.submitRunnable {
                            PermissionHandler(sdkInstance).checkNotificationPermissionState(context)
                        }
                    }
                }

                else -> {}
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "$tag onStateChange() : "
            }
        }
    }

    /**
     * Handles three tracking states and ignores the rest. De-initialisation and environment switch
     * honour shouldHandleAsync, while a storage change is handled on the calling thread.
     */
    override fun onStateChange(data: SdkTrackingStateData) {
        try {
            sdkInstance.logger.log {
                "$tag onStateChange(): data: $data"
            }
            when (data.state) {
                SdkTrackingState.SDK_DE_INITIALISED -> {
                    if (!data.shouldHandleAsync) {
                        deInitialise(data)
                    } else {
                        sdkInstance.taskHandler.submitRunnable {
                            deInitialise(data)
                        }
                    }
                }

                SdkTrackingState.SDK_STORAGE_STATE_CHANGED -> {
                    // Receives the whole event data, this class's tag and a new
                    // DatabaseMigrationHandler; it is called directly, without the async branch
                    // used by the other two states.
                    handleStorageConfigurationChange(
                        context,
                        sdkInstance,
                        data,
                        tag,
                        DatabaseMigrationHandler()
                    )
                }

                SdkTrackingState.SDK_ENVIRONMENT_SWITCHED -> {
                    if (!data.shouldHandleAsync) {
                        clearData(context, sdkInstance)
                    } else {
                        sdkInstance.taskHandler.submitRunnable {
                            clearData(context, sdkInstance)
                        }
                    }
                }

                else -> {}
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "$tag onStateChange(): "
            }
        }
    }

    /**
     * Deletion start, deletion completion and unregistration all clear this instance's push data.
     * Both deletion states share one branch, so a single deletion that reports both states runs
     * clearData twice.
     */
    override fun onStateChange(data: UserStateData) {
        try {
            sdkInstance.logger.log { "$tag onStateChange(): data: $data" }
            when (data.state) {
                UserState.USER_DELETION_STARTED, UserState.USER_DELETION_COMPLETED -> {
                    if (!data.shouldHandleAsync) {
                        clearData(context, sdkInstance)
                    } else {
                        sdkInstance.taskHandler.submitRunnable {
                            clearData(context, sdkInstance)
                        }
                    }
                }

                UserState.USER_UN_REGISTERED -> {
                    if (!data.shouldHandleAsync) {
                        clearData(context, sdkInstance)
                    } else {
                        sdkInstance.taskHandler.submitRunnable {
                            clearData(context, sdkInstance)
                        }
                    }
                }

                else -> {}
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "$tag onStateChange(): "
            }
        }
    }

    /**
     * Reads a flag from the event payload, optionally drops the global observer, then removes the
     * PushBase instance and this observer's cache entry. A later setupStateObserver for the same
     * id will therefore find no cached entry. Failures here are logged and swallowed, so a throw
     * before the removals leaves the cached entries in place.
     */
    private fun deInitialise(data: SdkTrackingStateData) {
        try {
            sdkInstance.logger.log {
                "$tag deInitialise(): "
            }
            // The elvis maps a missing or null value to false, so the global observer is kept
            // unless the payload explicitly sets the key to true.
            val shouldclearGlobalStateObserver =
                data.data.getBoolean("shouldDeInitialiseGlobalInstance") ?: false
            if (shouldclearGlobalStateObserver) {
                GlobalPushBaseStateObserver.removeGlobalStateObserver()
            }
            PushBaseInstanceProvider.removeInstance(sdkInstance.instanceMeta.instanceId)
            removeInstance(sdkInstance.instanceMeta.instanceId)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) {
                "$tag deInitialise(): "
            }
        }
    }

    companion object {
        /**
         * Maps instance id to that instance's observer; removeInstance and deInitialise delete
         * entries from it.
         */
        private val stateObserverCache = CachedInstanceProvider<PushBaseStateObserver>()

        fun removeInstance(instanceId: String) {
            stateObserverCache.removeInstance(instanceId)
        }

        fun setupStateObserver(context: Context, sdkInstance: SdkInstance) {
            sdkInstance.logger.log { "PushBase_10.0.0_PushBaseStateObserverCompanion setupStateObserver() : " }
            // Notifier registration and rich notification setup sit inside the getOrPut factory
            // block, so they are tied to creating the cached entry rather than to every setup
            // call.
            stateObserverCache.getOrPut(sdkInstance.instanceMeta.instanceId) {
                PushBaseStateObserver(context, sdkInstance).also {
                    sdkInstance.logger.log {
                        "PushBase_10.0.0_PushBaseStateObserverCompanion setupStateObserver() : setting up pushKit event listener for instance ${sdkInstance.instanceMeta.instanceId}"
                    }
                    // The same observer instance is registered for tracking, app and user state,
                    // matching the three onStateChange overloads above.
                    with(Notifier) {
                        addSdkTrackingStateObserver(sdkInstance, it)
                        addAppStateObserver(sdkInstance, it)
                        addUserStateObserver(sdkInstance, it)
                    }
                    RichNotificationManager.setup(context, sdkInstance)
                }
            }
        }
    }
}
