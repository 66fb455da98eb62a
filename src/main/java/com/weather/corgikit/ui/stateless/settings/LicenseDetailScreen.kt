/*
 * Renders a license detail page from a LicenseDetailData and a SettingsNavBarData by placing a
 * single column inside the shared SettingsDetailScreen shell, which gets the title, the fixed page
 * id "licenseDetailPage" and the top safe-area inset. The column stacks the project name, the
 * license name, a divider framed by equal gaps, an optional description and a bordered box whose
 * license text scrolls on its own. The safe-area insets are read once per composition: the top
 * goes to the shell and the bottom pads the column. Three previews supply sample data for the full
 * layout, the case where both optional fields are null, and a long license body.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.Hairline
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/** Maximum number of lines shown for the project name. */
private const val PROJECT_MAX_LINES = 2

/**
 * Horizontal padding applies to both the start and end of the content column, so the text and the
 * box are inset 16dp on each side.
 */
private val DetailHorizontalPadding = 16.dp
/**
 * Added on top of the bottom safe-area inset, so a 34dp inset gives 50dp of bottom padding.
 */
private val DetailBottomPadding = 16.dp
private val ProjectLicenseSpacing = 12.dp
/**
 * Used twice, above and below the hairline, so the divider sits in the middle of 48dp of space
 * plus its own thickness.
 */
private val DividerGap = 24.dp
/**
 * Emitted only when a description is present.
 */
private val DescriptionBodySpacing = 16.dp
private val BodyBorderWidth = 1.dp
private val BodyPadding = 16.dp

/**
 * License detail page.
 *
 * Composition: the shared [SettingsDetailScreen] shell wrapping the project name, the license
 * name, a hairline divider between two gaps, the optional description text and a bordered,
 * vertically scrolling box with the optional license text.
 */
@Composable
fun LicenseDetailScreen(
    data: LicenseDetailData,
    navBar: SettingsNavBarData,
    modifier: Modifier = Modifier,
) {
    // Both insets come from this single read, so the shell and the column always use insets from
    // the same composition.
    val safeAreas = LocalSafeAreas.current
    // The shell's arguments are passed by position. The trailing lambda is the page body, and its
    // receiver provides the weight modifier that the column uses to take the height left below the
    // shell's own content.
    SettingsDetailScreen(
        SettingsDetailScreenData(
            data.title,
            "licenseDetailPage",
        ),
        navBar,
        modifier,
        false,
        safeAreas.top,
    ) {
        // Fill the remaining height; the bottom padding clears the bottom safe area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = DetailHorizontalPadding, top = 0.dp, end = DetailHorizontalPadding, bottom = safeAreas.bottom + DetailBottomPadding)
                .testTagId("licenseDetail"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Project name (up to two lines, ellipsised, Panther / bodyLBold).
            LocalizedText(
                text = data.project,
                modifier = Modifier.testTagId("licenseProject"),
                style = AppTheme.typography.bodyLBold,
                color = getAppColors().panther,
                maxLines = PROJECT_MAX_LINES,
                overflow = TextOverflow.Ellipsis,
            )
            // Separates the project name from the license name. Unlike the project name, the
            // license name has no line limit and wraps as far as it needs.
            Spacer(Modifier.height(ProjectLicenseSpacing))
            // Shown in the muted koala50 colour so it reads as secondary to the project name above
            // it.
            LocalizedText(
                text = data.licenseName,
                modifier = Modifier.testTagId("licenseName"),
                style = AppTheme.typography.bodyLRegular,
                color = getAppColors().koala50,
            )
            // With a null description, the license box starts directly after the second of these
            // gaps.
            Spacer(Modifier.height(DividerGap))
            // Tagged "divider" for UI tests, like every other element on the page.
            Hairline(modifier = Modifier.testTagId("divider"))
            // Mirrors the gap above, so the spacing around the divider stays symmetric.
            Spacer(Modifier.height(DividerGap))
            // Description — Panther bodyMRegular (optional).
            data.description?.let { description ->
                LocalizedText(
                    text = description,
                    modifier = Modifier.testTagId("licenseDescription"),
                    style = AppTheme.typography.bodyMRegular,
                    color = getAppColors().panther,
                )
                // Lives inside the let block, so a null description removes both the text and its
                // spacing and leaves no stray gap.
                Spacer(Modifier.height(DescriptionBodySpacing))
            }
            // Bordered license-text box — fills the remaining height; long text scrolls internally.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .border(
                        width = BodyBorderWidth,
                        color = getAppColors().black10,
                        shape = AppTheme.shapes.large,
                    )
                    .padding(horizontal = BodyPadding, vertical = 0.dp)
                    .verticalScroll(rememberScrollState())
                    .testTagId("licenseTextBox"),
                contentAlignment = Alignment.TopStart,
            ) {
                // With a null licenseText the box is still drawn with its border and fills the
                // remaining height, but it has nothing inside. The border is applied before the
                // padding, so it sits on the outer edge. The scroll is applied after the padding,
                // so the text scrolls inside the 16dp side insets.
                data.licenseText?.let { licenseText ->
                    LocalizedText(
                        text = licenseText,
                        modifier = Modifier.testTagId("licenseText"),
                        style = AppTheme.typography.bodyMRegular,
                        color = getAppColors().panther,
                    )
                }
            }
        }
    }
}

/**
 * Full case: every field is set, so the description and the license text both render.
 */
@ScreenClasses
@Composable
fun LicenseDetailScreenPreview() {
    // The screen reads LocalSafeAreas, so it is previewed inside the shared scaffold.
    StatelessPreviewScaffold {
        // The nav bar has only a leading down-chevron button with an empty tap handler.
        LicenseDetailScreen(
            data = LicenseDetailData(
                title = "Dance Party",
                project = "Corgi Design Language",
                licenseName = "Apache-2.0",
                description = "Retired-and-dapper corgis from our favorite accessory lines.",
                licenseText = "Example Corp Privacy Policy and Terms of Use …",
            ),
            navBar = SettingsNavBarData(
                leading = NavBarLeadingButton(
                    semantics = NavBarButtonSemantics.downChevron(),
                    onPressed = {},
                ),
            ),
        )
    }
}

/**
 * Sparse case: description and licenseText are null, which covers both optional branches and the
 * empty bordered box.
 */
@ScreenClasses
@Composable
fun LicenseDetailScreenSparsePreview() {
    // Wrapped in the same scaffold as the other previews.
    StatelessPreviewScaffold {
        // With no description, the box follows the divider after a single 24dp gap.
        LicenseDetailScreen(
            data = LicenseDetailData(
                title = "Embrace Elegance",
                project = "Corgi Design Language",
                licenseName = "MIT",
                description = null,
                licenseText = null,
            ),
            navBar = SettingsNavBarData(
                leading = NavBarLeadingButton(
                    semantics = NavBarButtonSemantics.downChevron(),
                    onPressed = {},
                ),
            ),
        )
    }
}

/**
 * Long-body case: the multi-paragraph text is long enough to exercise the box's internal vertical
 * scroll.
 */
@ScreenClasses
@Composable
fun LicenseDetailScreenWithBodyPreview() {
    // Wrapped in the same scaffold as the other previews.
    StatelessPreviewScaffold {
        // The text is built by string concatenation, with embedded newlines marking the paragraph
        // breaks that LocalizedText renders.
        LicenseDetailScreen(
            data = LicenseDetailData(
                title = "License",
                project = "Powered by Example Corp",
                licenseName = "MIT",
                description = "Designed using Apple's Human Interface Guidelines",
                licenseText =
                    "The MIT License (MIT)\n\nCopyright (c) 2023\n\nPermission is hereby granted, " +
                        "free of charge, to any person obtaining a copy of this software and " +
                        "associated documentation files (the \"Software\"), to deal in the " +
                        "Software without restriction, including without limitation the rights " +
                        "to use, copy, modify, merge, publish, distribute, sublicense, and/or " +
                        "sell copies of the Software, and to permit persons to whom the Software " +
                        "is furnished to do so, subject to the following conditions:\n\nThe above " +
                        "copyright notice and this permission notice shall be included in all " +
                        "copies or substantial portions of the Software.\n\nTHE SOFTWARE IS " +
                        "PROVIDED \"AS IS\", WITHOUT WARRANTY OF ANY KIND.",
            ),
            navBar = SettingsNavBarData(
                leading = NavBarLeadingButton(
                    semantics = NavBarButtonSemantics.downChevron(),
                    onPressed = {},
                ),
            ),
        )
    }
}
