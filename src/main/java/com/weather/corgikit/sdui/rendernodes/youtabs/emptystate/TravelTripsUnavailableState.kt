/*
 * Renders a centered empty-state panel for when travel trips can't be loaded: a localized title
 * and description stacked above a primary retry button. The button's click goes straight to the
 * caller's onRetry, so the retry logic lives entirely with the caller. Text is given as resource
 * keys that LocalizedText resolves. The reload icon is looked up by name through the
 * ResourceProvider, which defaults to the one in the current composition. Three previews render
 * the panel with default resources, with English copy and with longer Spanish copy.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId

/**
 * Caps the width of the title and description column so long strings wrap within 258dp instead of
 * spanning the whole panel; the button sits outside this limit.
 */
private val CONTENT_MAX_WIDTH = 258.dp

/**
 * The suppression is needed because onRetry is the first parameter, ahead of the defaulted
 * modifier and provider, rather than the last one.
 */
@Suppress("LAMBDA_IS_NOT_LAST_PARAMETER")
@Composable
fun TravelTripsUnavailableState(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    provider: ResourceProvider = LocalResourceProvider.current,
) {
    // The outer column fills the width, centers its children and puts a 40dp gap between the text
    // block and the button. Test tags on it and each child let UI tests find every piece.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("travelTripsUnavailable"),
        verticalArrangement = Arrangement.spacedBy(40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Text (title + description)
        Column(
            modifier = Modifier.widthIn(max = CONTENT_MAX_WIDTH),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The text argument is a resource key, not display text; the title uses bold body type
            // in the strongest color.
            LocalizedText(
                modifier = Modifier.testTagId("travelTripsUnavailableTitle"),
                text = "TravelHub:tripsUnavailable",
                style = AppTheme.typography.bodyMBold,
                color = appColors.panther,
                textAlign = TextAlign.Center,
            )
            // The description uses smaller regular type in a muted color so it ranks below the
            // title. Center alignment keeps wrapped lines lined up with the column.
            LocalizedText(
                modifier = Modifier.testTagId("travelTripsUnavailableDescription"),
                text = "TravelHub:tripsUnavailableDescription",
                style = AppTheme.typography.bodySRegular,
                color = appColors.koala60,
                textAlign = TextAlign.Center,
            )
        }

        // Try again button
        CtaButton(
            modifier = Modifier.testTagId("travelTripsUnavailableRetry"),
            style = CtaButtonStyle.Primary,
            trailingContent = {
                Icon(
                    painter = painterResource(provider.drawable("ic_reload_retry")),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = appColors.pureWhite,
                )
            },
            text = "TravelHub:tryAgain",
            textStyle = AppTheme.typography.bodySBold,
            spacing = 4.dp,
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
            onClick = onRetry,
        )
    }
}

@ScreenClasses
@Composable
private fun TravelTripsUnavailableStatePreview() = PreviewDependencyProvider {
    // onRetry is a no-op because the preview only shows layout; the padding keeps the panel off
    // the preview edges.
    TravelTripsUnavailableState(
        modifier = Modifier.padding(16.dp),
        onRetry = {},
    )
}

/**
 * Supplies English strings for all three keys so the preview shows the real copy instead of
 * whatever default resources provide.
 */
@ScreenClasses
@Composable
private fun TravelTripsUnavailableStateCopyPreview() = PreviewDependencyProvider(
    resourceProvider = PreviewResourceProvider(
        strings = mapOf(
            "TravelHub:tripsUnavailable" to "Trips are currently unavailable",
            "TravelHub:tripsUnavailableDescription" to "Please refresh the page or try again shortly.",
            "TravelHub:tryAgain" to "Try again",
        ),
    ),
) {
    TravelTripsUnavailableState(
        modifier = Modifier.padding(16.dp),
        onRetry = {},
    )
}

/**
 * Longer Spanish strings check that the title wraps inside the 258dp cap and that the button grows
 * to fit its longer label.
 */
@ScreenClasses
@Composable
private fun TravelTripsUnavailableStateLongTextPreview() = PreviewDependencyProvider(
    resourceProvider = PreviewResourceProvider(
        strings = mapOf(
            "TravelHub:tripsUnavailable" to "Las excursiones no están disponibles en este momento",
            "TravelHub:tripsUnavailableDescription" to "Actualice la página o vuelva a intentarlo en unos momentos.",
            "TravelHub:tryAgain" to "Volver a intentarlo",
        ),
    ),
) {
    TravelTripsUnavailableState(
        modifier = Modifier.padding(16.dp),
        onRetry = {},
    )
}
