// Stand-in for MoEngage In-App's DisplaySize (com.moengage:inapp is not served): the size a
// movable nudge is shown at.
package com.moengage.inapp.internal.model.enums

enum class DisplaySize {
    FULLSCREEN,
    MINIMISED
}
