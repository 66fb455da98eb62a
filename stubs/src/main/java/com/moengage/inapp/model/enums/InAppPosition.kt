// Stand-in for MoEngage In-App's InAppPosition (com.moengage:inapp is not served): where a nudge
// is placed on the screen.
package com.moengage.inapp.model.enums

enum class InAppPosition {
    TOP,
    BOTTOM,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    ANY
}
