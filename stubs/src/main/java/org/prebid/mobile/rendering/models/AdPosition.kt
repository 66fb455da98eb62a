// Stand-in for Prebid Mobile's AdPosition (the SDK is not served).
package org.prebid.mobile.rendering.models

enum class AdPosition(val value: Int) {
    UNDEFINED(-1),
    UNKNOWN(0),
    ABOVE_THE_FOLD(1),
}
