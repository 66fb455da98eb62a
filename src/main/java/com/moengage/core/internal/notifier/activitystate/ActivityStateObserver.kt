package com.moengage.core.internal.notifier.activitystate

import com.moengage.core.internal.notifier.BaseObserver

/**
 * The `ActivityStateObserver` interface is designed to provide a way to observe and react to state changes
 * in an Activity from other modules within the MoEngage SDK.
 *
 * This interface extends [BaseObserver], it is intended for internal use between
 * MoEngage SDK modules and should not be implemented by the host application being integrated with the SDK.
 */
internal interface ActivityStateObserver : BaseObserver {

    /**
     * Called whenever the activity state changes.
     *
     * @param data The [ActivityStateData] object containing information about the new state of the activity.
     */
    fun onStateChange(data: ActivityStateData)

}
