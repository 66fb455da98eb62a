package com.weather.corgikit.ui.stateless.privacy

/**
 * UI strings for the consent conflict dialog.
 *
 * @param title Dialog title.
 * @param body Dialog body text.
 * @param confirm Confirm button label.
 * @param change Change button label.
 */
data class ConsentConflictDialogData(
    val title: String,
    val body: String,
    val confirm: String,
    val change: String,
)
