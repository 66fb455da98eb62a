package com.weather.corgikit.privacy

/**
 * Guarantees that at most one of the outcome callbacks fires. The first of
 * confirm/cancel/dismissed to be called wins and silences the others.
 */
class ConsentModalOutcome(
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val onDismissed: () -> Unit,
) {
    private var answered = false

    private fun answer(block: () -> Unit) {
        if (answered) return
        // Set before running the callback, so any re-entrant call made from inside it is ignored.
        answered = true
        block()
    }

    fun cancel() = answer(onCancel)

    fun confirm() = answer(onConfirm)

    /** The hosting modal went away without a confirm or cancel. */
    fun dismissed() = answer(onDismissed)
}
