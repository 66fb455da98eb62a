/*
 * Defines twelve popover placements (four sides, each plain or with a start or end variant) and
 * parses their lowercase hyphenated names.
 */
package com.amplitude.android.engagement.ui.formfactors

enum class Placement {
    TOP,
    RIGHT,
    BOTTOM,
    LEFT,
    TOP_START,
    TOP_END,
    RIGHT_START,
    RIGHT_END,
    BOTTOM_START,
    BOTTOM_END,
    LEFT_START,
    LEFT_END;

    companion object {
        fun fromString(str: String): Placement? {
            // Matching ignores case, so "Top-Start" yields TOP_START. Any unlisted string returns
            // null instead of throwing, including an underscored form such as "top_start".
            return when (str.lowercase()) {
                "top" -> TOP
                "right" -> RIGHT
                "bottom" -> BOTTOM
                "left" -> LEFT
                "top-start" -> TOP_START
                "top-end" -> TOP_END
                "right-start" -> RIGHT_START
                "right-end" -> RIGHT_END
                "bottom-start" -> BOTTOM_START
                "bottom-end" -> BOTTOM_END
                "left-start" -> LEFT_START
                "left-end" -> LEFT_END
                else -> null
            }
        }
    }
}
