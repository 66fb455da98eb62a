@file:JvmName("ActivityForResult")

package com.weather.util.android

import android.app.Activity

/** The extra that carries the request code along a chain of screens started for a result. */
const val ACTIVITY_FOR_RESULT_REQUEST_CODE_KEY = "com.weather.util.android.ACTIVITY_FOR_RESULT_REQUEST_CODE"

/** The saved-state key of a screen that waits for the result of the screen it started. */
const val WAITING_FOR_RESULT_KEY = "com.weather.util.android.WAITING_FOR_RESULT"

/** Whether [activity] was started for a result (it has a calling activity). */
fun isActivityForResult(activity: Activity): Boolean = activity.callingActivity != null

@JvmName("isStartedForResult")
fun Activity.isActivityForResult(): Boolean = isActivityForResult(this)

/** The request code the chain carries in [ACTIVITY_FOR_RESULT_REQUEST_CODE_KEY], null without one. */
fun Activity.getRequestCode(): Int? =
    intent?.extras?.takeIf { it.containsKey(ACTIVITY_FOR_RESULT_REQUEST_CODE_KEY) }?.getInt(ACTIVITY_FOR_RESULT_REQUEST_CODE_KEY)
