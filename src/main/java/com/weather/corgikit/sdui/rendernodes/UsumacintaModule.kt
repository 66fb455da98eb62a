/*
 * Renders a full-width rounded banner with a lock icon, a localized description and a trailing
 * chevron. Its colors come from ResourceProvider, using color strings passed in by the caller. A
 * tap logs a debug line, sets an analytics context value and logs a click event against the
 * module's _id. It then navigates to the cta deeplink when cta is non-empty. Logger, analytics and
 * ResourceProvider default to Koin lookups and navigation to LocalNavigation, so the preview only
 * needs PreviewDependencyProvider to provide them.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalNavigation
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get

/**
 * Serves both as the log tag and as the prefix of every test tag, for example
 * "UsumacintaModule.description".
 */
private const val TAG = "UsumacintaModule"

@Composable
fun UsumacintaModule(
    _id: String,
    modifier: Modifier,
    icon: String,
    description: String,
    cta: String,
    fallbackColor: String?,
    textColor: String?,
    backgroundColor: String?,
    logger: Logger = get(),
    analytics: AnalyticsLogger = get(),
    navigation: Navigation = LocalNavigation.current,
    resourceProvider: ResourceProvider = get()
) {
    // Runs on every composition, including recompositions. The message is inside a lambda, so the
    // string is only built when the logger invokes it.
    logger.d(TAG, LoggingMetaTags.module) { "composition of UsumacintaModule with _id=$_id" }
    Box(
        modifier = modifier.padding(start = 16.dp, end = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // For the background, backgroundColor wins over fallbackColor. When both are null, null is
        // passed to resourceProvider.color along with appColors.dove as the default.
        Row(
            modifier = Modifier.fillMaxWidth()
                .defaultMinSize(minHeight = 57.dp)
                .background(
                    color = resourceProvider.color(backgroundColor ?: fallbackColor, appColors.dove),
                    shape = RoundedCornerShape(16.dp)
                )
                .testTagId(TAG)
                .clickable {
                    logger.d(TAG, LoggingMetaTags.module) { "module clicked" }

                    // The context value and upsellPlacement use the same fixed placement string, no
                    // matter where this module is shown.
                    analytics.setContextValue("sourceUpsellPlacement", "hourly banner_15min detail")
                    analytics.logClickEvent(
                        moduleId = _id,
                        interactionElement = "cta",
                        upsellPlacement = "hourly banner_15min detail"
                    )
                    // With an empty cta the tap is still logged and sent to analytics, but no
                    // navigation happens.
                    if (cta.isNotEmpty()) {
                        navigation.navigateTo(
                            PageKey(
                                name = cta
                            )
                        )
                    }
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon parameter does not choose the drawable, which is always ic_locked. It only
            // appears in the test tag, for example "UsumacintaModule.tcoText-32-icon".
            Icon(
                painter = painterResource(R.drawable.ic_locked),
                contentDescription = null,
                modifier = Modifier.padding(start = 16.dp, end = 8.dp)
                    .align(Alignment.CenterVertically)
                    .size(16.dp)
                    .testTagId("$TAG.$icon-icon"),
                tint = appColors.panther
            )

            // weight(1f) gives the text all the width left between the two fixed-size icons, which
            // pushes the chevron to the trailing edge.
            Column(
                modifier = Modifier.weight(1f)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Unlike the background, text color has no fallbackColor step. A null textColor
                // goes to resourceProvider.color with appColors.panther as the default.
                LocalizedText(
                    text = description,
                    modifier = Modifier.testTagId("$TAG.description"),
                    style = AppTheme.typography.bodyMRegular,
                    color = resourceProvider.color(textColor, appColors.panther)
                )
            }

            // Both icons are always tinted panther, so textColor does not affect them.
            Icon(
                painter = painterResource(R.drawable.chevron_right),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp, end = 17.dp)
                    .align(Alignment.CenterVertically)
                    .size(20.dp)
                    .testTagId("$TAG.chevron-icon"),
                tint = appColors.panther
            )
        }
    }
}

@ScreenClasses
@Composable
fun UsumacintaModulePreview() {
    PreviewDependencyProvider {
        // All colors are null here, so the preview shows the default colors. The cta is non-empty,
        // so a tap would still try to navigate.
        UsumacintaModule(
            _id = "_id",
            modifier = Modifier,
            icon = "tcoText-32",
            description = "Take snapshots. Plus maps, precip type, 120-hr radar, calendar, and more with",
            cta = "Upgrade to Example Premium",
            fallbackColor = null,
            textColor = null,
            backgroundColor = null
        )
    }
}
