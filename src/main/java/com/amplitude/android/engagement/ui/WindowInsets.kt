/*
 * Tracks the on-screen keyboard (IME) insets of the hosting view as Compose state. It reads the
 * current root window insets once, then re-reads them on every global layout pass and publishes
 * changes until the composable leaves composition.
 */
package com.amplitude.android.engagement.ui

import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * A hook that remembers the state of the keyboard insets.
 */
@Composable
internal fun rememberImeInsets(): State<Insets> {
    val view = LocalView.current
    val insets = remember { mutableStateOf(Insets.NONE) }

    // Keyed on the view, so a new host view disposes the old listener and attaches a fresh one.
    DisposableEffect(view) {
        // Set initial value
        ViewCompat.getRootWindowInsets(view)?.let { rootInsets ->
            insets.value = rootInsets.getInsets(WindowInsetsCompat.Type.ime())
        }

        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rootInsets = ViewCompat.getRootWindowInsets(view)
            if (rootInsets != null) {
                val currentInsets = rootInsets.getInsets(WindowInsetsCompat.Type.ime())

                // Writes only when the insets differ, so layout passes that leave the keyboard
                // unchanged don't touch the state.
                if (insets.value != currentInsets) {
                    insets.value = currentInsets
                }
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)

        onDispose {
            // Removing the listener on dispose stops the view tree from keeping this state alive
            // after the composable leaves.
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }

    return insets
}
