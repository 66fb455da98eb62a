/*
 * Holds ready-made composable lambdas for a settings button label and for previews of the
 * notification management module. Each preview calls NotificationManageModuleContent positionally
 * with the same section titles, no-op callbacks, empty list and null argument. The previews differ
 * only in ui state, routines keys and module string. The mock preview uses
 * createMockNotificationUiState unchanged. The empty one passes a default
 * ManageNotificationUiState with a null routines key and a blank description. The trending one
 * copies the mock state with three trending alerts and no other alerts.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import kotlinx.collections.immutable.persistentListOf

/**
 * The suppressions stop lint naming rules from flagging the backtick-quoted names below, which
 * contain characters those rules reject.
 */
@Suppress("ClassName", "ktlint:standard:property-naming")
internal object ComposableSingletons {
    /**
     * As object vals, each lambda is built once, on first access of the object, and the same
     * instance is handed out on every use, so passing it to a composable never supplies a new
     * reference.
     */
    @Suppress("ktlint:standard:class-naming")
    object `NotificationManageModuleKt` {
        // Label of the settings text button
        internal val `lambda$-1117279150`: @Composable RowScope.() -> Unit = {
            LocalizedText(
                "Notifications:settings",
                style = AppTheme.typography.buttonSmallRegular,
                color = LightColors.koala90,
            )
        }

        // Preview content with mock notification state
        internal val `lambda$-1497954955`: @Composable () -> Unit = {
            NotificationManageModuleContent(
                Modifier,
                createMockNotificationUiState(),
                "My Places",
                "Trending Topics",
                "Other Updates",
                "Notifications:routines",
                "Notifications:routinesDescriptionText",
                { _: ToggleConfig, _: Boolean, _: Boolean -> },
                {},
                {},
                persistentListOf(),
                null,
                "preview_module",
                false,
            )
        }

        // Preview content with an empty state
        internal val `lambda$-614943058`: @Composable () -> Unit = {
            NotificationManageModuleContent(
                Modifier,
                ManageNotificationUiState(),
                "My Places",
                "Trending Topics",
                "Other Updates",
                null,
                "",
                { _: ToggleConfig, _: Boolean, _: Boolean -> },
                {},
                {},
                persistentListOf(),
                null,
                "preview_module_empty",
                false,
            )
        }

        // Preview content with trending topic alerts
        internal val `lambda$-816605014`: @Composable () -> Unit = {
            NotificationManageModuleContent(
                Modifier,
                createMockNotificationUiState().copy(
                    trendingAlerts =
                        mutableMapOf(
                            "breaking_news" to createMockBreakingNewsAlert(),
                            "top_stories" to createMockTopStoriesAlert(),
                            "marketing" to createMockMarketingAlert(),
                        ),
                    otherAlerts = mutableMapOf(),
                ),
                "My Places",
                "Trending Topics",
                "Other Updates",
                "Notifications:routines",
                "Notifications:routinesDescriptionText",
                { _: ToggleConfig, _: Boolean, _: Boolean -> },
                {},
                {},
                persistentListOf(),
                null,
                "preview_module_trending",
                false,
            )
        }
    }
}
