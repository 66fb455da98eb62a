/*
 * Installs a tap detector on the pin's pointer input that closes the nudge only when the pin
 * allows closing by clicking outside.
 */
package com.amplitude.android.engagement.ui.formfactors

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.PinFormFactor

internal suspend fun PointerInputScope.detectPinTaps(
    step: NudgeStep,
    onClose: () -> Unit,
) {
    // Comparing with == true treats a non-pin step, whose flag is null, the same as false.
    if ((step.formFactor as? PinFormFactor)?.canClickOutsideToClose == true) {
        detectTapGestures {
            onClose()
        }
    } else {
        // A no-op detector is still installed in this case.
        detectTapGestures { }
    }
}
