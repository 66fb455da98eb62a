package com.amplitude.android.engagement.ui

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.amplitude.android.engagement.AmplitudeEngagementImpl

/**
 * Returns the topmost ViewGroup above the content view. If the content view's parent is not a
 * ViewGroup, the content view itself is returned.
 */
internal fun Activity.findRootViewForActivity() =
    (
        findViewById<ViewGroup>(
            android.R.id.content,
        ).let<ViewGroup, ViewGroup> {
            var parent = it
            // Stops at the first parent that is null or not a ViewGroup, such as the window's root
            // ViewParent, which is not a View.
            while (parent.parent as? ViewGroup != null) {
                parent = parent.parent as ViewGroup
            }
            return@let parent
        }
    )

/**
 * Provides the [AmplitudeEngagementImpl] instance to all
 * Compositions descending from the
 * [ComposeView][androidx.compose.ui.platform.ComposeView] set via
 * [androidx.compose.ui.platform.ComposeView.setContent].
 */
internal val LocalEngagement: ProvidableCompositionLocal<AmplitudeEngagementImpl> =
    staticCompositionLocalOf { error("No AmplitudeEngagementImpl provided") }

/**
 * Provides a [NudgeViewManager] to all the Compositions descending
 * from the ComposeView set via [androidx.compose.ui.platform.ComposeView.setContent].
 */
internal val LocalNudgeViewManager: ProvidableCompositionLocal<NudgeViewManager> =
    staticCompositionLocalOf { error("No NudgeViewManager provided") }

/**
 * Provides a [KeyboardRestoreHost] to composables running inside the
 * nudge compose tree. Defaults to the no-op host.
 */
internal val LocalKeyboardRestoreHost: ProvidableCompositionLocal<KeyboardRestoreHost> =
    staticCompositionLocalOf { NoOpKeyboardRestoreHost.value }
