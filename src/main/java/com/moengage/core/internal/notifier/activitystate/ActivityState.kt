/*
 * Lists the lifecycle stages of an Activity and the receipt of a new intent. Each value tags an
 * ActivityStateData, and ActivityStateNotifier trims its cache instead of appending when it sees
 * STOPPED or DESTROYED.
 */
package com.moengage.core.internal.notifier.activitystate

/**
 * Represents the possible lifecycle states of an Activity, as well as the
 * receipt of a new intent.
 *
 * Defined states:
 * - `CREATED`: The state after `Activity.onCreate()` is called.
 * - `STARTED`: The state after `Activity.onStart()` is called.
 * - `RESUMED`: The state after `Activity.onResume()` is called.
 * - `PAUSED`: The state after `Activity.onPause()` is called.
 * - `STOPPED`: The state after `Activity.onStop()` is called.
 * - `DESTROYED`: The state after `Activity.onDestroy()` is called.
 * - `ON_NEW_INTENT`: Indicates that the activity has received a new intent
 *   via `Activity.onNewIntent()`.
 */
internal enum class ActivityState {
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED,
    ON_NEW_INTENT,
}
