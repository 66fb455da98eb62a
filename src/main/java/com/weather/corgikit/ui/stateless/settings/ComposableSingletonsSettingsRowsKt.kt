/*
 * Holds composable lambdas that lay out settings rows, headers, account fields and link prompts
 * with the preview data helpers. Each one stacks rows in a Column and separates them with tagged
 * Hairline dividers or fixed-height spacers. The lambdas take no parameters and keep no state.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.ui.stateless.components.Hairline
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

internal object ComposableSingletonsSettingsRowsKt {
    /**
     * The header and the look-and-feel row are separated by an 8.dp spacer rather than a divider.
     */
    internal val settingsGroupPreview: @Composable () -> Unit = {
        Column {
            SettingsGroupHeader("Settings", "settingsGroupHeader")
            Spacer(Modifier.height(8.dp))
            SettingsSectionRow(previewLookAndFeelSection())
            // Every divider in these previews shares the "divider" test tag, so tests that look it
            // up by tag match several nodes.
            Hairline(Modifier.testTagId("divider"))
            // First preview section that shows a trailing icon
            SettingsSectionRow(previewSettingsSections().first { it.trailingIcon != null })
        }
    }

    internal val additionalResourcesSectionPreview: @Composable () -> Unit = {
        Column {
            SettingsSectionRow(previewAdditionalResourcesSection())
            Hairline(Modifier.testTagId("divider"))
            SettingsSectionRow(previewLookAndFeelSection())
        }
    }

    internal val dataPrivacySectionPreview: @Composable () -> Unit = {
        Column {
            SettingsSectionRow(previewDataPrivacySection())
            Hairline(Modifier.testTagId("divider"))
            // The two detail rows are given different metrics values, DataPrivacy here and
            // AdditionalResources below.
            SettingsDetailRow(previewPrivacyPolicyRow(), SettingsDetailRowMetrics.DataPrivacy)
            Hairline(Modifier.testTagId("divider"))
            Spacer(Modifier.height(16.dp))
            SettingsDetailRow(previewAccessibilityRow(), SettingsDetailRowMetrics.AdditionalResources)
        }
    }

    /**
     * The rounded background is applied before the padding, so the 24.dp/32.dp inset sits inside
     * the coloured shape.
     */
    internal val accountFieldsPreview: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(appColors.elephant30, AppTheme.shapes.large)
                .padding(horizontal = 24.dp, vertical = 32.dp),
        ) {
            previewAccountFields().forEachIndexed { index, field ->
                if (index > 0) {
                    Spacer(Modifier.height(24.dp))
                }
                SettingsFieldRow(field)
            }
            Spacer(Modifier.height(24.dp))
            // The prompt gets an empty lambda as its action and a full-width modifier.
            SettingsLinkPrompt(
                "Seeing the wrong information?",
                "Switch accounts",
                {},
                "switchAccountsLink",
                Modifier.fillMaxWidth(),
            )
        }
    }

    /**
     * The same prompt is shown alone with a fixed 220.dp width instead of filling the width, using
     * longer prompt text.
     */
    internal val switchAccountsPromptPreview: @Composable () -> Unit = {
        SettingsLinkPrompt(
            "Seeing the wrong information on this account?",
            "Switch accounts",
            {},
            "switchAccountsLink",
            Modifier.width(220.dp),
        )
    }
}
