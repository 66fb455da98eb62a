package com.weather.corgikit.view

/**
 * Registers the activity with its safe activity provider.
 */
internal fun registerSafeActivity(activity: CorgiActivity) {
    // The activity hands itself to the provider it exposes.
    activity.safeActivityProvider.set(activity)
}
