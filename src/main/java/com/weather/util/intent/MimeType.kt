package com.weather.util.intent

/**
 * Content types the app hands to a share intent.
 */
enum class MimeType(val type: String) {
    TEXT("text/plain"),
    IMAGE("image/*"),
    VIDEO("video/*")
}
