/*
 * Adapts the view model's tag update to a plain string callback.
 */
package com.weather.corgikit.diagnostics

/**
 * Updates the selected tag.
 */
private class TagUpdater(private val receiver: PipSettingsViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        receiver.updateTagValue(value)
    }
}
