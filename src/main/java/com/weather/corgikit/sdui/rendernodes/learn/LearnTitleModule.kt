/*
 * Stacks a bold title above a regular-weight subtitle, top-aligned and left-aligned, for a learn
 * tab. Before drawing, it logs its composition to any logger adapter whose debug filter accepts
 * this tag and module.
 */
package com.weather.corgikit.sdui.rendernodes.learn

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get

/**
 * Tag checked by each adapter's filter and written with each debug message.
 */
private const val TAG = "LearnTabTitleModule"

@Composable
fun LearnTabTitleModule(
    _id: String,
    title: String,
    modifier: Modifier,
    logger: Logger = get(),
    subTitle: String
) {
    val module = LoggingMetaTags.module
    // This guard skips building the message when no adapter accepts debug output. The loop then
    // filters each adapter again.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of LearnTabTitleModule with id=${_id}"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }
    // The caller's modifier comes first, so its settings apply before fillMaxSize and the 24 dp
    // top and bottom padding.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 12 dp bottom padding is the only gap between title and subtitle. The test tag lets
        // UI tests locate the title.
        LocalizedText(
            text = title,
            modifier = Modifier
                .padding(bottom = 12.dp)
                .testTagId("learnTitle"),
            style = AppTheme.typography.bodyLBold,
            color = appColors.koala90
        )
        // Same colour as the title, so only the regular weight and its own test tag set it apart.
        LocalizedText(
            text = subTitle,
            modifier = Modifier
                .testTagId("learnSubtitle"),
            style = AppTheme.typography.bodyLRegular,
            color = appColors.koala90
        )
    }
}
