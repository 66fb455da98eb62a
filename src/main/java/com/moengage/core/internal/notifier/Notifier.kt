/*
 * Routes app, activity, SDK tracking, user and action signals from the rest of the SDK to the
 * notifier that holds the matching observers. A call that carries an SdkInstance goes to that
 * instance's notifier, which is fetched fresh on every call through a getter keyed on the
 * instance. A call without an instance, or with null, goes to the global app and activity
 * notifiers that all instances share. An observer hears only events fired on the same scope it was
 * added to, because the global and per-instance notifiers keep separate lists. clearInstance
 * removes every per-instance notifier for an id and can also empty the global lists.
 */
package com.moengage.core.internal.notifier

import android.app.Activity
import android.content.Intent
import com.moengage.core.internal.model.Attribute
import com.moengage.core.internal.model.Event
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.analytics.UserSession
import com.moengage.core.internal.notifier.action.ActionNotifier
import com.moengage.core.internal.notifier.action.ActionObserver
import com.moengage.core.internal.notifier.activitystate.ActivityState
import com.moengage.core.internal.notifier.activitystate.ActivityStateNotifier
import com.moengage.core.internal.notifier.activitystate.ActivityStateObserver
import com.moengage.core.internal.notifier.activitystate.GlobalActivityStateNotifier
import com.moengage.core.internal.notifier.appstate.AppStateNotifier
import com.moengage.core.internal.notifier.appstate.AppStateObserver
import com.moengage.core.internal.notifier.appstate.GlobalAppStateNotifier
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateNotifier
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateObserver
import com.moengage.core.internal.notifier.userstate.UserStateNotifier
import com.moengage.core.internal.notifier.userstate.UserStateObserver
import com.moengage.core.model.SdkState
import com.moengage.platform.internal.logger.Logger
import com.moengage.platform.internal.storage.database.DbAdapter
import com.moengage.platform.internal.storage.model.storage.StorageEncryptionState

/**
 * Holds no state of its own: every method only forwards to one or more notifier objects, so all
 * observer lists live in those notifiers.
 */
@Suppress("ComplexMethod", "TooManyFunctions")
object Notifier {

    /**
     * A null sdkInstance, which is the default, fires the global foreground notifier; a non-null
     * one fires only that instance's notifier, never both.
     */
    internal fun onAppForeground(sdkInstance: SdkInstance? = null) {
        when (sdkInstance) {
            null -> GlobalAppStateNotifier.onAppForeground()
            else -> AppStateNotifier.getAppStateNotifier(sdkInstance).onAppForeground()
        }
    }

    /**
     * Uses the same split as onAppForeground: null reaches the global observers only, and a
     * non-null instance reaches only its own observers.
     */
    internal fun onAppBackground(sdkInstance: SdkInstance? = null) {
        when (sdkInstance) {
            null -> GlobalAppStateNotifier.onAppBackground()
            else -> AppStateNotifier.getAppStateNotifier(sdkInstance).onAppBackground()
        }
    }

    /**
     * In the null branch, logging goes through the static Logger.record because there is no
     * instance logger to print to.
     */
    internal fun notifyActivityStateChange(
        state: ActivityState,
        activity: Activity,
        sdkInstance: SdkInstance? = null
    ) {
        when (sdkInstance) {
            null -> {
                Logger.record { "Core_Notifier notifyActivityStateChange() : " }
                GlobalActivityStateNotifier.onActivityStateChange(state, activity)
            }
            else -> {
                sdkInstance.logger.print { "Core_Notifier notifyActivityStateChange() : " }
                ActivityStateNotifier.getActivityStateNotifier(sdkInstance)
                    .onActivityStateChange(state, activity)
            }
        }
    }

    /**
     * Covers intent-based changes; unlike the Activity overload, sdkInstance has no default here,
     * so a caller must pass null explicitly to reach the global notifier.
     */
    internal fun notifyActivityStateChange(
        state: ActivityState,
        intent: Intent,
        sdkInstance: SdkInstance?
    ) {
        when (sdkInstance) {
            null -> {
                Logger.record { "Core_Notifier notifyActivityStateChange() : " }
                GlobalActivityStateNotifier.onActivityStateChange(state, intent)
            }
            else -> {
                sdkInstance.logger.print { "Core_Notifier notifyActivityStateChange() : " }
                ActivityStateNotifier.getActivityStateNotifier(sdkInstance)
                    .onActivityStateChange(state, intent)
            }
        }
    }

    /**
     * A global observer hears only events fired with a null instance, for example
     * onAppForeground() with no argument, and not events for a specific instance.
     */
    fun addAppStateObserver(observer: AppStateObserver) {
        GlobalAppStateNotifier.addObserver(observer)
    }

    /**
     * This observer hears only app state events fired for this sdkInstance, and is dropped when
     * clearInstance runs for its id.
     */
    fun addAppStateObserver(sdkInstance: SdkInstance, observer: AppStateObserver) {
        AppStateNotifier.getAppStateNotifier(sdkInstance).addObserver(observer)
    }

    fun addActivityStateObserver(observer: ActivityStateObserver) {
        GlobalActivityStateNotifier.addObserver(observer)
    }

    fun addActivityStateObserver(sdkInstance: SdkInstance, observer: ActivityStateObserver) {
        ActivityStateNotifier.getActivityStateNotifier(sdkInstance).addObserver(observer)
    }

    /**
     * Tracking state has no global variant, so every tracking observer and every tracking event
     * needs an instance.
     */
    fun addSdkTrackingStateObserver(sdkInstance: SdkInstance, observer: SdkTrackingStateObserver) {
        SdkTrackingStateNotifier.getSdkTrackingStateNotifier(sdkInstance).addObserver(observer)
    }

    internal fun onSdkChange(sdkInstance: SdkInstance, state: SdkState) {
        sdkInstance.logger.print { "Core_Notifier onSdkChange() : $state" }

        // Each SdkState value maps to exactly one callback on the instance's tracking notifier:
        // ENABLED calls onSdkEnable and DISABLED calls onSdkDisable.
        when (state) {
            SdkState.ENABLED -> SdkTrackingStateNotifier.getSdkTrackingStateNotifier(sdkInstance)
                .onSdkEnable()

            SdkState.DISABLED -> SdkTrackingStateNotifier.getSdkTrackingStateNotifier(sdkInstance)
                .onSdkDisable()
        }
    }

    fun addUserStateObserver(sdkInstance: SdkInstance, observer: UserStateObserver) {
        UserStateNotifier.getUserStateNotifier(sdkInstance).addObserver(observer)
    }

    fun addActionObserver(sdkInstance: SdkInstance, observer: ActionObserver) {
        ActionNotifier.getActionNotifier(sdkInstance).addObserver(observer)
    }

    /**
     * Tracked events and user attributes both go to the action notifier, while identity, unique
     * id, logout and session changes go to the user state notifier.
     */
    internal fun onEventTracked(sdkInstance: SdkInstance, event: Event) {
        sdkInstance.logger.print { "Core_Notifier onEventTracked() : Even: $event" }
        ActionNotifier.getActionNotifier(sdkInstance).onEventTracked(event)
    }

    internal fun onUserAttributeTracked(sdkInstance: SdkInstance, attribute: Attribute) {
        sdkInstance.logger.print { "Core_Notifier onUserAttributeTracked() : $attribute" }
        ActionNotifier.getActionNotifier(sdkInstance).onUserAttributeTracked(attribute)
    }

    internal fun onUserIdentitySet(sdkInstance: SdkInstance, identities: Map<String, String>) {
        sdkInstance.logger.print { "Core_Notifier onUserIdentitySet() : Identifiers: $identities" }
        UserStateNotifier.getUserStateNotifier(sdkInstance).onUserIdentitySet(identities)
    }

    /**
     * The new and previous identity maps are forwarded unchanged; unlike the neighbouring calls,
     * neither this method nor onUserUniqueIdSet prints a log line.
     */
    internal fun onUserIdentityUpdated(
        sdkInstance: SdkInstance,
        identity: Map<String, String>,
        previousIdentity: Map<String, String>
    ) {
        UserStateNotifier.getUserStateNotifier(sdkInstance)
            .onUserIdentityUpdated(identity, previousIdentity)
    }

    internal fun onUserUniqueIdSet(sdkInstance: SdkInstance, uniqueId: String) {
        UserStateNotifier.getUserStateNotifier(sdkInstance).onUserUniqueIdSet(uniqueId)
    }

    /**
     * The same isForcedLogout flag is passed to both the start and the completion callbacks, so
     * observers see it unchanged at both points.
     */
    internal fun onLogoutStarted(sdkInstance: SdkInstance, isForcedLogout: Boolean) {
        sdkInstance.logger.print { "Core_Notifier onLogoutStarted() : " }
        UserStateNotifier.getUserStateNotifier(sdkInstance).onLogoutStarted(isForcedLogout)
    }

    internal fun onLogoutCompleted(sdkInstance: SdkInstance, isForcedLogout: Boolean) {
        sdkInstance.logger.print { "Core_Notifier onLogoutCompleted() : " }
        UserStateNotifier.getUserStateNotifier(sdkInstance).onLogoutCompleted(isForcedLogout)
    }

    internal fun onSessionChanged(sdkInstance: SdkInstance, session: UserSession) {
        sdkInstance.logger.print { "Core_Notifier onSessionChanged() : Session: $session" }
        UserStateNotifier.getUserStateNotifier(sdkInstance).onSessionChanged(session)
    }

    internal fun notifySdkInitialised(sdkInstance: SdkInstance) {
        sdkInstance.logger.print { "Core_Notifier notifySdkInitialised() : " }
        SdkTrackingStateNotifier.getSdkTrackingStateNotifier(sdkInstance).onSdkInitialised()
    }

    /**
     * The global de-initialisation flag is forwarded as is; clearInstance takes its own separate
     * flag for emptying the global observer lists.
     */
    internal fun notifySdkDeInitialised(
        sdkInstance: SdkInstance,
        shouldDeInitialiseGlobalInstance: Boolean
    ) {
        sdkInstance.logger.print { "Core_Notifier notifySdkDeInitialised() : " }
        SdkTrackingStateNotifier.getSdkTrackingStateNotifier(sdkInstance)
            .onSdkDeInitialised(shouldDeInitialiseGlobalInstance)
    }

    internal fun notifySDKRemoteConfigSync(sdkInstance: SdkInstance) {
        sdkInstance.logger.print { "Core_Notifier notifySDKRemoteConfigSync() : " }
        SdkTrackingStateNotifier.getSdkTrackingStateNotifier(sdkInstance).onSDKRemoteConfigSync()
    }

    internal fun notifySDKEnvironmentSwitched(sdkInstance: SdkInstance) {
        sdkInstance.logger.print { "Core_Notifier notifySDKEnvironmentSwitched() : " }
        SdkTrackingStateNotifier.getSdkTrackingStateNotifier(sdkInstance)
            .onSDKEnvironmentSwitch()
    }

    /**
     * Passes both encryption states, the previous instance and both database adapters to observers
     * in a single call on the current instance's tracking notifier.
     */
    internal fun notifySDKStorageStateChanged(
        sdkInstance: SdkInstance,
        previousState: StorageEncryptionState,
        currentState: StorageEncryptionState,
        previousSdkInstance: SdkInstance,
        unEncryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    ) {
        sdkInstance.logger.print { "Core_Notifier notifySDKStorageStateChanged() : " }
        SdkTrackingStateNotifier.getSdkTrackingStateNotifier(sdkInstance).onSDKStorageStateChange(
            previousState,
            currentState,
            previousSdkInstance,
            unEncryptedDbAdapter,
            encryptedDbAdapter
        )
    }

    /**
     * Tells the two global notifiers first and then this instance's app and activity notifiers;
     * the tracking, user and action notifiers are not told.
     */
    internal fun notifyModuleSetupCompleted(sdkInstance: SdkInstance) {
        GlobalAppStateNotifier.onModuleSetupCompleted()
        GlobalActivityStateNotifier.onModuleSetupCompleted()
        AppStateNotifier.getAppStateNotifier(sdkInstance).onModuleSetupCompleted()
        ActivityStateNotifier.getActivityStateNotifier(sdkInstance).onModuleSetupCompleted()
    }

    /**
     * Removes the id from all five per-instance notifiers. The shared global observers are emptied
     * only when the flag is true, because every instance uses them.
     */
    internal fun clearInstance(instanceId: String, shouldRemoveGlobalInstance: Boolean) {
        Logger.record {
            "Core_Notifier clearInstance(): for $instanceId and shouldRemoveGlobalInstance: $shouldRemoveGlobalInstance"
        }
        ActionNotifier.removeInstance(instanceId)
        UserStateNotifier.removeInstance(instanceId)
        AppStateNotifier.removeInstance(instanceId)
        ActivityStateNotifier.removeInstance(instanceId)
        SdkTrackingStateNotifier.removeInstance(instanceId)
        if (shouldRemoveGlobalInstance) {
            GlobalAppStateNotifier.clearObservers()
            GlobalActivityStateNotifier.clearObservers()
        }
    }
}
