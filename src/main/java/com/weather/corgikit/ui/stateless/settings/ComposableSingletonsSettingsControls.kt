/*
 * Defines composable lambdas that render the settings controls with fixed sample data, each kept
 * as an internal value so it can be handed over as preview content. Section previews take their
 * data from a helper and draw one tile per entry in a spaced column, giving every tile the
 * section's selection mode. Single-control previews either build their data inline or copy a
 * helper's sample with a field or two changed. The lambdas share no state and need no call order.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R

// Shared preview content for the settings controls.
internal val previewUnitsSectionContent: @Composable
    () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The data is rebuilt each time this lambda composes. Every tile receives the same
            // selectionMode, so one section cannot mix modes. Tiles appear in list order, and an
            // empty list leaves the column empty.
            val data = previewUnitsSection()
            for (tile in data.tiles) {
                SettingsChoiceTile(tile, data.selectionMode)
            }
        }
    }

internal val previewAutoplaySectionContent: @Composable
    () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            val data = previewAutoplaySection(true)
            for (tile in data.tiles) {
                SettingsChoiceTile(tile, data.selectionMode)
            }
        }
    }

/**
 * The arguments are positional, so their order must match the parameter order of the
 * SettingsChoiceTileData constructor.
 */
internal val previewUnitsTileContent: @Composable
    () -> Unit = {
        SettingsChoiceTile(
            SettingsChoiceTileData(
                "long",
                "Celsius with imperial distances and speeds",
                "Celsius \u2022 Millimeters \u2022 Miles \u2022 Mph \u2022 Millibars \u2022 Inches of mercury \u2022 Knots",
                R.drawable.ic_arrows,
                true,
            ),
            SettingsSelectionMode.Single,
        )
    }

internal val previewPushAndHapticRowsContent: @Composable
    () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Only the toggle row gets the 16 dp horizontal padding. The push card spans the
            // column's full width.
            SettingsPushCard(previewRetroRow())
            SettingsToggleRow(previewHapticRow(), Modifier.padding(horizontal = 16.dp))
        }
    }

internal val previewPushCardContent: @Composable
    () -> Unit = {
        SettingsPushCard(previewRetroRow().copy(title = "Retro Mode with classic visuals and music"))
    }

/**
 * copy leaves the helper's sample unchanged and renders the row with checked false and badge null.
 */
internal val previewHapticToggleRowContent: @Composable
    () -> Unit = {
        SettingsToggleRow(previewHapticRow().copy(checked = false, badge = null))
    }

internal val previewRetroModeTogglesContent: @Composable
    () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The test tags tell the two rows apart. "retroMusicToggle" is used again by the
            // single music-toggle preview below.
            SettingsLabelledToggleRow(SettingsLabelledToggleData("Retro Mode", true, testTag = "retroModeToggle"))
            SettingsLabelledToggleRow(SettingsLabelledToggleData("Music", false, testTag = "retroMusicToggle"))
        }
    }

internal val previewRetroMusicToggleContent: @Composable
    () -> Unit = {
        SettingsLabelledToggleRow(
            SettingsLabelledToggleData(
                "Play the retro soundtrack while Retro Mode is on",
                true,
                testTag = "retroMusicToggle",
            ),
        )
    }

internal val previewEmailTogglesContent: @Composable
    () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // One card is drawn per element that the helper returns for enabled = true.
            for (card in previewEmailToggles(enabled = true)) {
                SettingsToggleCard(card)
            }
        }
    }

internal val previewMorningBriefCardContent: @Composable
    () -> Unit = {
        SettingsToggleCard(
            SettingsToggleCardData("brief", "Morning Brief", checked = true, testTag = "morningBrief"),
        )
    }

/**
 * All three badge previews pass the same tag, "badge".
 */
internal val previewSpecialOfferBadgeContent: @Composable
    () -> Unit = {
        SettingsStatusBadge("SPECIAL OFFER", "badge")
    }

internal val previewNewPerkBadgeContent: @Composable
    () -> Unit = {
        SettingsStatusBadge("NEW PERK", "badge")
    }

internal val previewOfferBadgeContent: @Composable
    () -> Unit = {
        SettingsStatusBadge("SPECIAL OFFER", "badge")
    }
