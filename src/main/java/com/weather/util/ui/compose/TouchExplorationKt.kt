package com.weather.util.ui.compose

import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * Returns true when a touch exploration service (e.g. TalkBack) is currently enabled. Updates
 * reactively when the user toggles the service in system settings. Returns false where
 * [AccessibilityManager] is unavailable.
 */
@Composable
fun rememberTouchExplorationEnabled(): Boolean {
    // The context serves as the key, so the manager is looked up again only when the context
    // changes.
    val context = LocalContext.current
    val accessibilityManager = remember(context) {
        // A failed lookup gives null, and the result stays false.
        runCatching { context.getSystemService(AccessibilityManager::class.java) }.getOrNull()
    }
    val enabled by produceState(
        initialValue = accessibilityManager?.isTouchExplorationEnabled ?: false,
        key1 = accessibilityManager,
    ) {
        if (accessibilityManager == null) return@produceState
        // Read again here because the setting may have changed between composition and this block
        // starting.
        value = accessibilityManager.isTouchExplorationEnabled
        val listener = AccessibilityManager.TouchExplorationStateChangeListener { isEnabled ->
            value = isEnabled
        }
        accessibilityManager.addTouchExplorationStateChangeListener(listener)
        // The listener is removed when the key changes or the caller leaves composition.
        awaitDispose {
            accessibilityManager.removeTouchExplorationStateChangeListener(listener)
        }
    }
    return enabled
}
