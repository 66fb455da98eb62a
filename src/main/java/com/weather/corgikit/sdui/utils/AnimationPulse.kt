/*
 * Fires a long-press haptic and advances a shared pulse count whenever the caller reports a pulse
 * now.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal fun pulseHaptic(
    pulsingAtNow: Boolean,
    haptics: HapticFeedback,
    pulseCounter: MutableIntState,
    runningPulse: MutableState<Int>,
) {
    if (pulsingAtNow) {
        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
        // Incrementing first gives runningPulse the new count: 3 becomes 4 in both.
        pulseCounter.intValue++
        runningPulse.value = pulseCounter.intValue
    }
}
