/*
 * Renders a settings detail screen that lists licenses. LicensesScreen puts a scrolling list
 * inside SettingsDetailScreen, and LicenseRow draws each entry as a tappable row with the project
 * name and a trailing glyph, followed by a divider. The three preview functions render the screen
 * inside StatelessPreviewScaffold, each with a different preview helper.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.Hairline
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId
import com.weather.util.ui.compose.ScreenClasses

/** Horizontal inset of the licenses list rows. */
private val ListHorizontalPadding = 24.dp

/** Vertical padding of each license row. */
private val RowVerticalGap = 16.dp

/** Spacing between the row text and its trailing chevron. */
private val RowGlyphSpacing = 8.dp

/** Breathing room below the last license row, added to the bottom safe area. */
private val ListBottomPadding = 48.dp

@Composable
fun LicensesScreen(
	data: LicensesScreenData,
	navBar: SettingsNavBarData,
	modifier: Modifier = Modifier,
) {
	// The safe areas are read once and used twice: the top inset goes to the detail screen, and
	// the bottom inset is added to the list's bottom padding.
	val areas = LocalSafeAreas.current
	SettingsDetailScreen(
		data = SettingsDetailScreenData(
			title = data.title,
			idLabel = "licensesPage",
		),
		navBar = navBar,
		modifier = modifier,
		consumeTopInsets = false,
		topInset = areas.top,
	) {
		// The scrollable list of licenses; each row is followed by a divider.
		LazyColumn(
			modifier = Modifier
				.fillMaxWidth()
				.weight(1f)
				.padding(
					start = ListHorizontalPadding,
					end = ListHorizontalPadding,
					bottom = areas.bottom + ListBottomPadding,
				)
				.testTagId("licensesList"),
		) {
			// Each row's key becomes the item key, so keys must be unique within the list, since
			// LazyColumn rejects duplicate keys. An empty license list renders no rows at all.
			items(data.licenses, key = { it.key }) { row ->
				LicenseRow(data = row)
				// The divider sits inside each item, so the last row also gets a divider below it.
				Hairline(modifier = Modifier.testTagId("divider"))
			}
		}
	}
}

@Composable
private fun LicenseRow(data: LicenseRowData) {
	// clickable comes before padding, so the tap area includes the vertical padding. The test tag
	// embeds the row key; a key of abc gives license_abc.
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.clickable(role = Role.Button, onClick = data.onTap)
			.padding(vertical = RowVerticalGap)
			.testTagId("license_${data.key}"),
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.Start,
	) {
		val colors = getAppColors()
		// Project name — the row label.
		LocalizedText(
			text = data.project,
			modifier = Modifier
				.weight(1f)
				.testTagId("title"),
			style = AppTheme.typography.bodyLBold,
			color = colors.panther,
			// Long project names elide rather than wrap.
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
			translate = false,
		)
		// The title's weight(1f) takes all the width the spacer and glyph leave over, which keeps
		// the glyph pinned to the row's end.
		Spacer(modifier = Modifier.width(RowGlyphSpacing))
		SettingsRowGlyph(
			icon = data.trailingIcon,
			testTagId = "licenseChevron",
		)
	}
}

/**
 * Each preview differs only in the helper it calls inside the same scaffold.
 */
@ScreenClasses
@Composable
fun LicensesScreenPreview() {
	StatelessPreviewScaffold {
		licensesPreviewDefault()
	}
}

@ScreenClasses
@Composable
fun LicensesScreenSingleRowPreview() {
	StatelessPreviewScaffold {
		licensesPreviewSingleLicense()
	}
}

@ScreenClasses
@Composable
fun LicensesScreenEmptyPreview() {
	StatelessPreviewScaffold {
		licensesPreviewTitled()
	}
}
