package com.weather.corgikit.context.usecases.location

/**
 * Represents a user's response to a permission "go to settings" prompt once denied.  Provides safe
 * mechanisms to respond to either action, and enforces that there is only one response.
 */
internal class GoToSettingsPromptOutcome(
    private val onGoToSettings: () -> Unit,
    private val onCancel: () -> Unit,
) {
    private var answered: Boolean = false

    /**
     * Only the first goToSettings or cancel call runs its callback; later calls of either do
     * nothing.
     */
    private fun answer(block: () -> Unit) {
        if (answered) {
            return
        }

        // The flag is set before the block runs, so a nested call from inside the callback is
        // ignored.
        answered = true
        block()
    }

    fun goToSettings() {
        answer(block = onGoToSettings)
    }

    fun cancel() {
        answer(block = onCancel)
    }
}
