/*
 * Renders the Retro Mode settings page inside the shared settings detail screen, tagged
 * "retroModePage", and stacks the retro toggle row with an optional music row below it. Three
 * previews wrap preview-data builders in the preview scaffold.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.util.ui.testTagId
import com.weather.util.ui.compose.ScreenClasses

/**
 * **Retro Mode** sub-screen driven by [RetroModeScreenData].
 */
@Composable
fun RetroModeScreen(
    data: RetroModeScreenData,
    navBar: SettingsNavBarData,
    modifier: Modifier = Modifier,
) {
    // The title comes from data; the detail screen also receives the nav bar and takes the column
    // below as its content.
    SettingsDetailScreen(
        data = SettingsDetailScreenData(title = data.title, testTag = "retroModePage"),
        navBar = navBar,
        modifier = modifier,
    ) {
        // Both rows share the horizontal padding and sit 8dp apart, with 12dp below the last row.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = RowHorizontalPadding,
                        end = RowHorizontalPadding,
                        bottom = RowBottomPadding,
                    ).testTagId("retroModeToggles"),
            verticalArrangement = Arrangement.spacedBy(RowSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // The retro row always shows, but the music row appears only when data.music is
            // non-null.
            SettingsLabelledToggleRow(data = data.retro)
            data.music?.let { SettingsLabelledToggleRow(data = it) }
        }
    }
}

private val RowBottomPadding = 12.dp
private val RowSpacing = 8.dp

// ───── Previews ─────────────────────────────────────────────────────────────
@ScreenClasses
@Composable
fun RetroModeScreenOffPreview() {
    // Each preview differs only in which preview-data builder it calls.
    StatelessPreviewScaffold {
        retroModeDisabledPreview()
    }
}

@ScreenClasses
@Composable
fun RetroModeScreenOnPreview() {
    StatelessPreviewScaffold {
        retroModeEnabledPreview()
    }
}

@ScreenClasses
@Composable
fun RetroModeScreenMusicOffPreview() {
    StatelessPreviewScaffold {
        retroModeDefaultPreview()
    }
}
