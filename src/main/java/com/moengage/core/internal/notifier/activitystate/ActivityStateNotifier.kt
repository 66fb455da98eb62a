/*
 * Sends Activity lifecycle changes and new intents to ActivityStateObservers for one SDK instance,
 * building ActivityStateData from either the activity or the intent. States are also kept in an
 * ActivityStateCache, so observers that subscribe late can replay them through
 * cachedStateForReplay. updateCache adds most states but removes an activity's entries once that
 * activity stops or is destroyed. stopCaching empties the cache and blocks further caching.
 * Notifiers are kept per SDK instance id in a provider shared across the process.
 */
package com.moengage.core.internal.notifier.activitystate

import android.app.Activity
import android.content.Intent
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.BaseNotifier
import com.moengage.core.internal.notifier.getActivityStateData
import com.moengage.core.internal.notifier.getOnNewIntentStateData

internal class ActivityStateNotifier(sdkInstance: SdkInstance) :
    BaseNotifier<ActivityStateData, ActivityStateObserver>(
        sdkInstance,
        "Core_ActivityStateNotifier"
    ) {

    /**
     * Cache that stores activity state events temporarily to ensure that states
     * can be replayed if an observer subscribes after the activity has already
     * progressed through some lifecycle stages.
     */
    private val activityStateCache = ActivityStateCache()

    /**
     * This list is empty after stopCaching, because getForReplay in StateCache returns nothing
     * once caching is off.
     */
    override fun cachedStateForReplay(): List<ActivityStateData> {
        return activityStateCache.getForReplay()
    }

    /**
     * Async handling is always requested for lifecycle changes, and the data map is built from the
     * activity itself.
     */
    fun onActivityStateChange(state: ActivityState, activity: Activity) =
        notifyObservers(
            ActivityStateData(
                state = state,
                true,
                data = activity.getActivityStateData()
            )
        )

    /**
     * The cache stays empty after this call, because StateCache ignores every later write.
     */
    override fun stopCaching() {
        activityStateCache.stopCaching()
    }

    override fun notifyStateChange(observer: ActivityStateObserver, data: ActivityStateData) =
        observer.onStateChange(data)

    /**
     * Example: CREATED, STARTED and RESUMED for activity A are each appended. A STOPPED for A then
     * removes all three and is not stored itself, so a later subscriber replays nothing for A.
     */
    override fun updateCache(data: ActivityStateData) {
        when (data.state) {
            ActivityState.STOPPED, ActivityState.DESTROYED -> {
                val activity = data.data.getObject<Activity>("activityInstance")
                // If the data holds no activity instance, there is nothing to match against, so
                // the cache is left unchanged.
                if (activity == null) return

                activityStateCache.trim(activity)
            }

            else -> {
                // PAUSED and ON_NEW_INTENT are appended too. They stay in the cache until a
                // STOPPED or DESTROYED trims the entries that hold the same activity.
                activityStateCache.add(data)
            }
        }
    }

    companion object {

        private val activityStateNotifiers = CachedInstanceProvider<ActivityStateNotifier>()

        /**
         * Retrieves the SDK's internal activity state notifier representing activity lifecycle
         * events such as onCreate, onStart, onResume, etc. for the given SDK instance.
         *
         * If the provided SdkInstance does not have an associated ActivityStateNotifier,
         * a new instance is created with the given sdkInstance and stored for future use.
         *
         * @param sdkInstance The SdkInstance for which the ActivityStateNotifier is needed.
         * @return The ActivityStateNotifier associated with the SdkInstance.
         */

        internal fun getActivityStateNotifier(sdkInstance: SdkInstance): ActivityStateNotifier =
            activityStateNotifiers.getOrPut(sdkInstance.instanceMeta.instanceId) {
                // The notifier is created on the first lookup for an instance id, and later calls
                // return the same object until removeInstance is called.
                ActivityStateNotifier(sdkInstance)
            }


        /**
         * Removes the SDK's internal activity state notifier representing activity lifecycle
         * events such as onCreate, onStart, onResume, etc. for the given SDK instance.
         *
         * @param instanceId The instance ID whose ActivityStateNotifier should be removed.
         */
        internal fun removeInstance(instanceId: String) =
            activityStateNotifiers.removeInstance(instanceId)

    }

    /**
     * Dispatches an activity state change event to all registered observers.
     *
     * This method creates an [ActivityStateData] containing the given state and
     * the data derived from the given Intent, then notifies all interested observers.
     *
     * @param state The new state of the Activity (e.g., ON_NEW_INTENT).
     * @param intent The Intent associated with the Activity.
     */
    fun onActivityStateChange(state: ActivityState, intent: Intent) =
        notifyObservers(
            ActivityStateData(
                state = state,
                true,
                data = intent.getOnNewIntentStateData()
            )
        )


}
