/*
 * Carries user attribute name-value pairs, built from one pair or from a whole map.
 */
package com.weather.util.airlock

import com.weather.util.prefs.TwcPrefs

class AirlyticsUserAttributesChangedEvent {
    var attributesMap: MutableMap<String, Any> = hashMapOf()
        private set

    constructor(name: String, value: Any?) {
        if (name == TwcPrefs.Keys.ADVERTISING_ID.name) {
            // A null or empty value gives false, any other string gives true.
            attributesMap["personalizedAds"] = value != null && (value as String).isNotEmpty()
        } else {
            // Null becomes an empty string, since the map holds non-null values.
            attributesMap[name] = value ?: ""
        }
    }

    constructor(attributes: MutableMap<String, Any>) {
        // The caller's map becomes attributesMap itself.
        attributesMap = attributes
    }

    override fun toString(): String = "AirlyticsUserAttributesChangedEvent(attributesMap=$attributesMap)"
}
