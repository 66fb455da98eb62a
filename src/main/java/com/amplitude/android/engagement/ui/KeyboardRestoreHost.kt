/*
 * Bundles a focus-gained callback, observable restore-trigger and focused-block-id state, and a
 * trigger-clearing callback into one value that can be passed to text-input UI.
 */
package com.amplitude.android.engagement.ui

import androidx.compose.runtime.State

data class KeyboardRestoreHost(
    val onTextInputFocusGained: (String) -> Unit,
    val restoreTrigger: State<Int>,
    val focusedTextBlockId: State<String?>,
    val clearRestoreTrigger: () -> Unit,
)
