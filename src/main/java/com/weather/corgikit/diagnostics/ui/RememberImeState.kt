/*
 * Tracks whether the soft keyboard is visible as Compose state. It reads the root window insets on
 * every global layout pass of the hosting view, and the state stays false until the first pass.
 */
package com.weather.corgikit.diagnostics.ui

import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@Composable
fun rememberImeState(): State<Boolean> {
    val imeState = remember { mutableStateOf(false) }
    val view = LocalView.current
    // Keyed on the view, so if LocalView changes the listener is removed from the old view and
    // attached to the new one.
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val insets = ViewCompat.getRootWindowInsets(view)
            // Missing root insets, such as before the view is attached, are reported as the IME
            // being hidden.
            val imeVisible = insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
            imeState.value = imeVisible
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Removing the listener on dispose stops it writing to the state after the caller leaves
        // composition.
        onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }
    return imeState
}
