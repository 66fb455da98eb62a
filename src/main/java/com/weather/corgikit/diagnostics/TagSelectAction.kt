package com.weather.corgikit.diagnostics

/**
 * Selects a diagnostics tag when its button is clicked.
 */
private class TagSelectAction(
    private val updateTagValue: (String) -> Unit,
    private val tag: PipSettingsViewModel.DiagnosticsPipOption
) : () -> Unit {
    /**
     * The tag is fixed at construction, so this click always selects that tag.
     */
    override fun invoke() {
        updateTagValue(tag.name)
    }
}
