/*
 * Gives onUpdate the full text in one step, then calls onFinished with no delay.
 */
package com.amplitude.android.engagement.ui.formfactors

class NoAnimation : TextAnimation {
    override suspend fun animate(
        text: String,
        onUpdate: (String) -> Unit,
        onFinished: suspend () -> Unit
    ) {
        onUpdate(text)
        onFinished()
    }
}
