/*
 * Pairs a display label with the callback that runs for that action.
 */
package com.weather.corgikit.diagnostics.ui.profile

data class ProfileAction(val label: String, val action: () -> Unit)
