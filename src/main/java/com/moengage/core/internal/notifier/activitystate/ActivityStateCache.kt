/*
 * Holds activity states for replay. It appends each new state and removes all entries whose stored
 * activityInstance equals a given activity.
 */
package com.moengage.core.internal.notifier.activitystate

import android.app.Activity
import com.moengage.core.internal.notifier.StateCache

internal class ActivityStateCache : StateCache<ActivityStateData>() {

    fun add(data: ActivityStateData) = append(data)

    fun trim(activity: Activity) {
        removeWhere { cached ->
            cached.data.getObject<Activity>("activityInstance") == activity
        }
    }

}
