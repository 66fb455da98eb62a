package com.amplitude.android.engagement.ui.formfactors

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/** Animation that displays text by typing each character one at a time */
class TypewriterAnimation(private val timeIntervalMs: Long = 80) : TextAnimation {
    override suspend fun animate(
        text: String,
        onUpdate: (String) -> Unit,
        onFinished: suspend () -> Unit,
    ) {
        if (text.isEmpty()) {
            onUpdate(text)
            onFinished()
            return
        }

        // The inclusive range emits length + 1 prefixes. "abc" gives "", "a", "ab", "abc" with
        // three delays and none after the full text.
        for (i in 0..text.length) {
            // Check for cancellation via coroutineContext
            if (!coroutineContext.isActive) {
                break // Stop typing if cancelled, still reporting completion
            }
            onUpdate(text.substring(0, i))
            if (i < text.length) {
                delay(timeIntervalMs)
            }
        }
        onFinished()
    }
}
