/*
 * Builds the data maps that go with activity state changes, one from an Activity and one from a
 * newly delivered Intent. Intent URI and extras are added only when present, so those keys may be
 * missing.
 */
package com.moengage.core.internal.notifier

import android.app.Activity
import android.content.Intent
import com.moengage.core.internal.collection.Data
import com.moengage.core.internal.collection.buildDataMap

/**
 * @return internal data for [ActivityState]
 */
fun getActivityStateData(activity: Activity): Data = buildDataMap {
    activity.intent?.data?.let { put("activityIntentUri", it) }
    activity.intent?.extras?.let { put("activityIntentExtras", it) }
    // Name and instance are always put, even when the activity has no intent.
    put("activityName", activity.javaClass.name)
    put("activityInstance", activity)
}

fun getOnNewIntentStateData(intent: Intent): Data = buildDataMap {
    intent.data?.let { put("activityIntentUri", it) }
    intent.extras?.let { put("activityIntentExtras", it) }
}
