/*
 * Renders a travel feedback banner from server-driven UI fields, choosing its tap action, icon,
 * translated title and background color. The trip name from the navigation parameters becomes a
 * "destination" argument for the translation and the banner. The tap action is chosen by
 * feedbackBannerTap and then gated by the travel registration wall. The same action is also
 * registered with ResumeHandler under TripFlyingToBanner, so it can run again once registration
 * resumes. Each tap logs an analytics event before the gated action runs.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.weather.corgikit.R
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logFeedbackMessageTapped
import com.weather.corgikit.sdui.rendernodes.travelv2.data.model.LocalTripAddFlightAction
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.banner.TravelInfoBanner
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.rememberTravelRegistrationWall
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.TravelResumeAction
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.view.rememberTranslation
import com.weather.resources.getAppColors
import com.weather.util.logging.Logger

import kotlinx.collections.immutable.ImmutableList

import org.koin.androidx.compose.get

private const val DESTINATION_ARG = "destination"

// Title key that marks the banner as the add-flight call to action.
private const val ADD_FLIGHT_TITLE_KEY = "TravelHub:flyingToDestination"

private const val TAG = "TravelFeedbackMessageModule"

@Composable
fun TravelFeedbackMessageModule(
    _id: String,
    primaryText: String?,
    secondaryText: String?,
    iconName: String?,
    backgroundColorName: String?,
    actions: ImmutableList<Action>?,
    footnoteActions: ImmutableList<Action>?,
    modifier: Modifier = Modifier,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
) {
    logger.d(TAG, LoggingMetaTags.module) { "composition of TravelFeedbackMessageModule with _id=$_id" }

    // Nothing to show without a primary or secondary text.
    if (primaryText.isNullOrBlank() && secondaryText.isNullOrBlank()) return

    // Collecting the route parameter flow as state recomposes the module whenever the navigation
    // parameters change, so the trip name stays current.
    val params by
        NavigationParameters.routeNavigationParamFlow().collectAsState()
    // A missing or blank trip name collapses to an empty string. destinationParams is then null,
    // so the translation and the banner get no destination argument.
    val tripName: String =
        params.params[LocalNavigationParam.TripName]
            ?.takeIf { it.isNotBlank() }
            .orEmpty()
    val destinationParams: Map<String, String>? =
        if (tripName.isNotBlank()) mapOf(DESTINATION_ARG to tripName) else null

    val regwall = rememberTravelRegistrationWall()

    // Only an exact match of primaryText against the add-flight key turns on the add-flight
    // behavior.
    val isAddFlightCta = primaryText == ADD_FLIGHT_TITLE_KEY
    val pageAddFlightAnchor = LocalTripAddFlightAction.current
    // The page-level add-flight action is consulted only for the add-flight banner. Every other
    // banner ignores it even when the page provides one.
    val pageAddFlightAction = if (isAddFlightCta) pageAddFlightAnchor else null
    // Resolve the banner tap action: the add-flight action wins, otherwise the module's actions run.
    val bannerTapAction = feedbackBannerTap(isAddFlightCta, pageAddFlightAction, actions)

    // This uses the same resume key as the gated call below, so a tap blocked by the registration
    // wall can replay the action afterwards. When there is no tap action, the safe call makes
    // resuming do nothing.
    regwall.ResumeHandler(TravelResumeAction.TripFlyingToBanner) { bannerTapAction?.invoke() }

    val resourceProvider = LocalResourceProvider.current
    // The airplane icon is the fallback for a null or blank icon name, and also when the drawable
    // lookup throws, for example because the name has no matching resource.
    val iconRes: Int = iconName
        ?.takeIf { it.isNotBlank() }
        ?.let { runCatching { resourceProvider.drawable(it) }.getOrNull() }
        ?: R.drawable.ic_airplane

    val translatableText = primaryText.orEmpty()
    val translatedText by rememberTranslation(translatableText, destinationParams)

    val onbannerClick: (() -> Unit)? = bannerTapAction?.let { action ->
        val gatedAction = regwall.gated(TravelResumeAction.TripFlyingToBanner) { action() }
        // The click lambda is rebuilt only when the analytics logger, the add-flight flag or the
        // gated action changes.
        remember(analyticsLogger, isAddFlightCta, gatedAction) {
            {
                analyticsLogger.logFeedbackMessageTapped(isAddFlightCta)
                gatedAction()
            }
        }
    }

    TravelInfoBanner(
        primaryText.orEmpty(),
        secondaryText.orEmpty(),
        translatedText,
        onbannerClick,
        modifier,
        destinationParams,
        destinationParams,
        iconRes,
        feedbackBackgroundColor(backgroundColorName),
    )
}

// Background color from the SDUI payload (Panther5 / Whale3 / Koala10 / fallback).
@Composable
private fun feedbackBackgroundColor(backgroundColorName: String?): Color =
    when (backgroundColorName) {
        "Panther5" -> getAppColors().panther5
        "Whale3" -> getAppColors().whale3
        "Koala10" -> getAppColors().koala10
        else -> getAppColors().koala10
    }

// Picks the banner's tap action: the page's add-flight action for the add-flight banner,
// otherwise one that runs all given actions, or null when there are none.
fun feedbackBannerTap(
    isAddFlight: Boolean,
    pageAddFlight: (() -> Unit)?,
    action: List<Action>?,
): (() -> Unit)? = when {
    // The add-flight banner uses the page's action only when one exists. With isAddFlight true and
    // pageAddFlight null, it falls through to the module's own actions.
    isAddFlight && pageAddFlight != null -> pageAddFlight
    // A null result leaves the banner without a click handler. A non-empty list runs every action
    // in order on each tap.
    action.isNullOrEmpty() -> null
    else -> {
        { action.forEach { it.invoke() } }
    }
}
