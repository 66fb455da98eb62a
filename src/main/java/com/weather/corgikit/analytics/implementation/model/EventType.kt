/*
 * Enumerates the analytics event categories, each paired with the lowercase string value used for
 * it.
 */
package com.weather.corgikit.analytics.implementation.model

enum class EventType(val value: String) {
    Navigation("navigation"),
    Location("location"),
    Search("search"),
    Transaction("transaction"),
    UserContent("user_content"),
    UserPreference("user_preference"),
    Social("social"),
    Other("other")
    ;
}
