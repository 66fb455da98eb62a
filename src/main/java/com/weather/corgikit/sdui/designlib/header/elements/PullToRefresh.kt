/*
 * Draws a pull-to-refresh status block, a small round-capped spinner above a localized
 * last-refresh message, plus a preview that shows it in its refreshing state. The composable reads
 * a composition local to decide whether anything is drawn, so a subtree can hide the indicator
 * without its callers changing isRefreshing.
 */
package com.weather.corgikit.sdui.designlib.header.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalPullToRefreshIndicatorEnabled
import com.weather.resources.AppTheme
import com.weather.util.ui.testTagId

/**
 * The expression body returns whatever the with block yields. When either condition is false, the
 * if has no else branch, so nothing is emitted and the caller's modifier is not applied to any
 * layout.
 */
@Composable
fun PullToRefresh(modifier: Modifier, lastTimeRefreshText: TextTemplate, scheme: ColorScheme = ColorScheme.Light, isRefreshing: Boolean) =
    with(LocalPullToRefreshIndicatorEnabled.current) {
        // Shown only while refreshing and when the indicator is enabled for this composition
        if (isRefreshing && this)
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(7.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The spinner and the text both take scheme.color, so switching the scheme
                // recolors the whole block together.
                CircularProgressIndicator(
                    modifier = Modifier.testTagId("pullRefreshIndicator").size(24.dp),
                    color = scheme.color,
                    strokeWidth = 1.5.dp,
                    strokeCap = StrokeCap.Round,
                )

                LocalizedText(
                    text = lastTimeRefreshText.text,
                    modifier = Modifier.testTagId("pullRefreshStateText"),
                    args = lastTimeRefreshText.templateValues,
                    style = AppTheme.typography.bodyMRegular,
                    color = scheme.color,
                )
            }
    }

/**
 * Sets isRefreshing to true and gives a green full-width background so the block's bounds are
 * visible. The default Light scheme supplies the color.
 */
@Composable
@ScreenClasses
internal fun PullToRefreshPreview() {
    PreviewDependencyProvider {
        PullToRefresh(
            isRefreshing = true,
            modifier = Modifier.fillMaxWidth().background(Color.Green),
            lastTimeRefreshText = TextTemplate("Release to refresh")
        )
    }
}
