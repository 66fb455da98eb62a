package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer-input handler for the onboarding sheet that keeps awaiting pointer events indefinitely.
 */
internal object OnboardingSheetPointerInputHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            // Each event is awaited and dropped, not consumed. The loop never returns, so it ends
            // only when the pointer-input coroutine is cancelled.
            while (true) awaitPointerEvent()
        }
    }
}
