/*
 * Bundles an opt-in's label, checked state, change callback, test tag and optional composable
 * label content.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.runtime.Composable

data class OnboardingOptIn(
    val label: String,
    val checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val testTag: String,
    val labelContent: (@Composable () -> Unit)? = null,
)
