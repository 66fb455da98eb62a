package com.weather.corgikit.diagnostics

/**
 * Updates the selected log level.
 */
private class LogLevelUpdater(private val receiver: PipSettingsViewModel) : (String) -> Unit {
    /**
     * Forwards the value to the view model unchanged, with no checks here.
     */
    override fun invoke(value: String) {
        receiver.updateLogLevelValue(value)
    }
}
