package com.amplitude.android.engagement.ui.formfactors

/** Enumeration of available text animation types */
enum class TextAnimationType(val value: String) {
    TYPEWRITER("typewriter"),
    NONE("none");

    companion object {
        /**
         * Converts a string value to a TextAnimationType
         * @param value The string representation of the animation type
         * @return The corresponding TextAnimationType or NONE if not recognized
         */
        fun fromString(value: String?): TextAnimationType {
            // Matching is exact and case-sensitive. Null, "Typewriter" or any unknown string falls
            // back to NONE instead of failing.
            return values().firstOrNull { it.value == value } ?: NONE
        }
    }
}
