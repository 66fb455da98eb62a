/*
 * Holds the four translation keys for the consent-conflict dialog texts.
 */
package com.weather.corgikit.ui.impl.privacy

data class ConsentConflictDialogKeys(
    val title: String,
    val body: String,
    val confirm: String,
    val change: String,
)
