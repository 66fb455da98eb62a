/*
 * Renders a server-driven banner card: a rounded, colored row with a title, a description and a
 * chevron icon, where tapping the card or the chevron can open the page named by cta. Colors are
 * looked up by name through the resource provider, with theme colors as fallbacks, then resolved
 * for the current theme. A tap on the card body sets analytics context, logs a click event and
 * navigates; a tap on the chevron only logs and navigates. Both tap handlers skip navigation when
 * cta is empty. Debug lines go through a helper that writes only to the logger adapters whose
 * filters accept this tag.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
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
import com.weather.corgikit.view.LocalNavigation
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.resources.resolveThemeColor
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get

/**
 * Serves as the log tag and as the prefix of the child test tags, such as
 * "MississippiModule.title".
 */
private const val TAG = "MississippiModule"

/**
 * Logger, analytics and resource provider default to Koin's get(), and navigation defaults to the
 * localNavigation composition local, so callers normally pass only content and colors.
 */
@Composable
fun MississippiModule(
    _id: String,
    modifier: Modifier,
    title: String,
    description: String,
    cta: String,
    backgroundColorName: String?,
    titleColorName: String?,

    logger: Logger = get(),
    analytics: AnalyticsLogger = get(),
    navigation: Navigation = LocalNavigation.current,
    resourceProvider: ResourceProvider = get()
) {
    // Runs on every composition and recomposition, so this line can be logged many times for one
    // card.
    logDebug(logger, "composition of $TAG with _id=$_id")

    val appColors = getAppColors()
    // The title color is also used for the description text, so both texts always share one color.
    val titleColor = appColors.resolveThemeColor(
        resourceProvider.color(titleColorName, appColors.elephant20)
    )
    // When backgroundColorName is null, whale3 is the fallback handed to the resource provider.
    val backgroundColor = appColors.resolveThemeColor(
        resourceProvider.color(backgroundColorName, appColors.whale3)
    )

    Box(
        modifier = modifier.padding(start = 16.dp, end = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Because background comes before padding, the rounded fill covers the inner padding.
        // Because clickable comes after padding, the card's tap area is the region inside that
        // padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(backgroundColor, RoundedCornerShape(CornerSize(16.dp)))
                .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 14.dp)
                .testTagId("MississippiModule")
                .clickable (
                    onClick = { onModuleClicked(logger, analytics, _id, cta, navigation) }
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the chevron leaves free, so long text
            // wraps instead of pushing the icon out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LocalizedText(
                    text = title,
                    style = AppTheme.typography.headingH4,
                    color = titleColor,
                    modifier = Modifier.testTagId("${TAG}.title"),
                )
                Spacer(modifier = Modifier.height(2.dp))
                LocalizedText(
                    text = description,
                    modifier = Modifier.testTagId("${TAG}.descriptionText"),
                    style = AppTheme.typography.bodySRegular,
                    color = titleColor,

                )
            }
            // The icon has its own clickable, so a tap on it runs onChevronClicked instead of the
            // card's handler and records no analytics event. Its tint is always pureWhite,
            // whatever the title color is.
            Icon(
                painter = painterResource(R.drawable.chevron_right),
                contentDescription = null, // decorative element
                modifier = Modifier
                    .padding(start = 26.dp, end = 8.dp, top = 3.dp)
                    .align(Alignment.Top)
                    .size(20.dp)
                    .testTagId("${TAG}.chevron-icon")
                    .clickable (
                        onClick = { onChevronClicked(logger, cta, navigation) }
                    ),
                tint = appColors.pureWhite
            )
        }
    }
}

/**
 * An empty cta makes taps in the preview navigate nowhere, and null color names show the fallback
 * colors.
 */
@Composable
fun MississippiModulePreview() {
    PreviewDependencyProvider {
        MississippiModule(
            _id = "intentionallyEmpty",
            modifier = Modifier,
            title = "Uh oh",
            description = "Not a preview of any specific real-world module. But if the dev did their job, this would at least be a hint that something is wrong and yes.",
            cta = "",
            backgroundColorName = null,
            titleColorName = null
        )
    }
}

// SUPPORT FUNCTIONS //

// Sends the message to every log adapter whose filter accepts debug output for this tag and the module tags.
private fun logDebug(logger: Logger, message: String) {
    val module = LoggingMetaTags.module
    // The any() check skips the loop when no adapter accepts debug output; inside the loop each
    // adapter's filter is checked again.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }
}

/**
 * The placement context value is set before the click event is logged, and the placement string is
 * fixed no matter what the id is.
 */
private fun onModuleClicked(logger: Logger, analytics: AnalyticsLogger, id: String, cta: String, navigation: Navigation) {
    logDebug(logger, "module clicked")
    analytics.setContextValue("sourceUpsellPlacement", "hourly banner_btf extended")
    analytics.logClickEvent(id, "cta", "hourly banner_btf extended")
    // Analytics is recorded even when cta is empty; only navigation is skipped, so an empty cta,
    // as in the preview, leaves the user on the current page.
    if (cta.isNotEmpty()){
        navigation.navigateTo(PageKey(cta))
    }
}

/**
 * Unlike onModuleClicked, this path records no analytics and uses only cta and the logger.
 */
private fun onChevronClicked(logger: Logger, cta: String, navigation: Navigation) {
    logDebug(logger, "chevron icon clicked")
    if (cta.isNotEmpty()){
        navigation.navigateTo(PageKey(cta))
    }
}
