/*
 * Returns composable lambdas that show TouUpdateNoticeToast content. The large preview passes 2f
 * to TouUpdateNoticeToastPreviewContent, while the small and compact previews use its default.
 * renderToast draws the toast itself, top-start aligned on a koala20 background with 16 dp
 * padding.
 */
package com.weather.corgikit.privacy.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.resources.LightColors

internal object ComposableSingletons {
    fun renderPreviewLarge(): @Composable () -> Unit = { TouUpdateNoticeToastPreviewContent(2f) }
    fun renderPreviewSmall(): @Composable () -> Unit = { TouUpdateNoticeToastPreviewContent() }

    fun renderPreviewCompact(): @Composable () -> Unit = { TouUpdateNoticeToastPreviewContent() }
    fun renderToast(): @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .background(LightColors.koala20)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Both callbacks are no-ops, the second taking two ignored arguments, so interacting
            // with this rendering has no effect.
            TouUpdateNoticeToast({}, { _, _ -> })
        }
    }
}
