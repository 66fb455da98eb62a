package com.weather.corgikit.ui.stateless.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.Hairline
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Vertical gap between consecutive tiles or rows within one section.
 */
private val TileSpacing = 12.dp

// Horizontal inset applied to the toggle rows inside [AppExperienceSection].
private val ToggleRowInset = 16.dp

/**
 * Space above and below the hairline between two sections.
 */
private val SeparatorGap = 32.dp

// Gap between a settings section's group header and its first tile / row.
private val HeadingTileSpacing = 16.dp

@Composable
fun SettingsChoiceSection(data: SettingsChoiceSectionData, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SettingsGroupHeader(data.title, data.testTag)
        Spacer(Modifier.height(HeadingTileSpacing))
        Column(
            verticalArrangement = Arrangement.spacedBy(TileSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // Every tile gets the section's single selectionMode. An empty tiles list leaves only
            // the header and its 16 dp spacer.
            data.tiles.forEach { item ->
                SettingsChoiceTile(item, data.selectionMode)
            }
        }
    }
}

@Composable
fun AppExperienceSection(data: AppExperienceSectionData, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SettingsGroupHeader(data.title, data.testTag)
        Spacer(Modifier.height(HeadingTileSpacing))
        // Rows render in declaration order with the same tile gap; only toggle rows
        // get the extra horizontal inset, push cards keep the section's full width.
        Column(
            verticalArrangement = Arrangement.spacedBy(TileSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            data.rows.forEach { row ->
                when (row) {
                    is AppExperienceRowData.Toggle ->
                        SettingsToggleRow(row, Modifier.padding(horizontal = ToggleRowInset))
                    is AppExperienceRowData.Push ->
                        SettingsPushCard(row)
                }
            }
        }
    }
}

@Composable
private fun SectionSeparator() {
    // Each separator adds SeparatorGap on both sides of the hairline: 32 dp, hairline, 32 dp.
    Spacer(Modifier.height(SeparatorGap))
    // Every separator carries the same test tag, so with all three sections present two nodes
    // share "sectionSeparator".
    Hairline(modifier = Modifier.testTagId("sectionSeparator"))
    Spacer(Modifier.height(SeparatorGap))
}

@ScreenClasses
@Composable
fun SettingsChoiceSectionPreview() {
    SettingsSurface { previewScaffold -> previewScaffold.autoplayChoicePreview() }
}

@ScreenClasses
@Composable
fun SettingsChoiceSectionMultiSelectPreview() {
    SettingsSurface { previewScaffold -> previewScaffold.lookAndFeelTitledPreview() }
}

@ScreenClasses
@Composable
fun AppExperienceSectionPreview() {
    SettingsSurface { previewScaffold -> previewScaffold.appExperiencePreview() }
}

@ScreenClasses
@Composable
fun AppExperienceSectionPushOnlyPreview() {
    SettingsSurface { previewScaffold -> previewScaffold.appExperienceDisabledPreview() }
}

/**
 * Look & Feel settings sub-page. Renders the optional units, autoplay and
 * app-experience sections inside a [SettingsDetailScreen].
 *
 *  - a `null` [LookAndFeelScreenData.units], [LookAndFeelScreenData.autoplay] or
 *    [LookAndFeelScreenData.appExperience] section is omitted from the column;
 *  - the [SectionSeparator] hairline is emitted only when at least one earlier section
 *    rendered above it, so the first section's header sits at the top of the stack.
 */
@Composable
fun LookAndFeelScreen(
    data: LookAndFeelScreenData,
    navBar: SettingsNavBarData,
    modifier: Modifier = Modifier,
) {
    SettingsDetailScreen(
        data = SettingsDetailScreenData(
            title = data.title,
            testTag = "lookAndFeelPage",
        ),
        navBar = navBar,
        modifier = modifier,
    ) {
        // One modifier instance is shared by all three sections, so they keep the same horizontal
        // inset.
        val sectionModifier = Modifier.padding(horizontal = RowHorizontalPadding)
        // Tracks whether any section has been emitted yet, so a separator goes only between two
        // rendered sections and never above the first one. The app-experience block leaves it
        // unchanged because nothing is rendered after it.
        var sectionRendered = false
        data.units?.let {
            SettingsChoiceSection(it, sectionModifier)
            sectionRendered = true
        }
        data.autoplay?.let {
            // With units null, autoplay becomes the first section and gets no hairline above it.
            if (sectionRendered) SectionSeparator()
            SettingsChoiceSection(it, sectionModifier)
            sectionRendered = true
        }
        data.appExperience?.let {
            // Reached with the flag still false only when both units and autoplay are null.
            if (sectionRendered) SectionSeparator()
            AppExperienceSection(it, sectionModifier)
        }
    }
}

/**
 * Preview with only the units section present.
 */
@ScreenClasses
@Composable
fun LookAndFeelScreenUnitsOnlyPreview() {
    StatelessPreviewScaffold { units -> units.unitsSectionPreview() }
}

@ScreenClasses
@Composable
fun LookAndFeelScreenPreview() {
    StatelessPreviewScaffold { default -> default.lookAndFeelDefaultPreview() }
}

/**
 * Preview with metric units selected.
 */
@ScreenClasses
@Composable
fun LookAndFeelScreenMetricPreview() {
    StatelessPreviewScaffold { metric -> metric.lookAndFeelMetricPreview() }
}
