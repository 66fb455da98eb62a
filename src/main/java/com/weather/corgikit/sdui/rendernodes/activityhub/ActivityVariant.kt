/*
 * Lists the supported activities, each pairing a lowercase lookup key with a drawable icon, and
 * resolves variants from keys.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.corgikit.R

enum class ActivityVariant(val key: String, val iconRes: Int) {
    Running(key = "running", iconRes = R.drawable.activity_running),
    Cycling(key = "cycling", iconRes = R.drawable.activity_cycling),
    Hiking(key = "hiking", iconRes = R.drawable.activity_hiking),
    Gardening(key = "gardening", iconRes = R.drawable.activity_gardening),
    Golf(key = "golf", iconRes = R.drawable.activity_golf),
    /**
     * The key is "tennis", so "pickleball" matches no variant.
     */
    TennisPickleball(key = "tennis", iconRes = R.drawable.activity_tennis),
    Walking(key = "walking", iconRes = R.drawable.activity_walking),
    Generic(key = "generic", iconRes = R.drawable.umbrella);

    companion object {
        fun fromKey(key: String?): ActivityVariant? {
            // A null key gives null; matching ignores case, so "GOLF" finds Golf, and an unmatched
            // key gives null.
            return key?.let { entries.firstOrNull { variant -> variant.key.equals(key, true) } }
        }
    }
}
