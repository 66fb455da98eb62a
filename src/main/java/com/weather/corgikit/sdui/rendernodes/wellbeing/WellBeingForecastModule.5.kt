/*
 * Builds the well-being forecast list cards and the spotlight ad slots placed among them, along
 * with the analytics and navigation those cards trigger. wellBeingListItem casts each row to
 * WellBeingCardData, derives an accessibility label and passes ListItem two remembered callbacks.
 * One callback logs a module view once per card title. The other logs a click and then navigates
 * through customOnClickAction, which moves only when the card names a page. The spotlight
 * composables take visibility and the feature flag as Compose State, so the ad follows changes to
 * either without new arguments.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.analytics.util.logModuleViewedEvent
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.actions.Action
import com.weather.helios.AdParameters
import com.weather.helios.AdUnit
import com.weather.helios.ui.AdViewCompose
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.ImmutableList

/**
 * Navigates to the page named by pageName with the card's arguments. A null or empty name only
 * writes a debug log, so such a card accepts clicks but goes nowhere.
 */
internal fun customOnClickAction(
    platformNavigator: Navigation,
    platformLogger: Logger,
    pageName: String?,
    navigationArgs: Map<NavigationParam, String>,
) {
    if (!pageName.isNullOrEmpty()) {
        platformNavigator.navigateTo(PageKey(pageName), navigationArgs)
    } else {
        platformLogger.d("WellBeingForecastModule", LoggingMetaTags.module) {
            "Navigation not possible $pageName is null or empty"
        }
    }
}

private fun isNotSubscribed(state: AppState) = !state.hasSubscriptions()

/**
 * The state is read through .value during composition, so a composable calling this recomposes
 * when the visibility changes.
 */
private fun isSpotlightVisible(isSpotlightVisible: State<Boolean>) = isSpotlightVisible.value

private fun isSpotlightEnabled(spotlightAdsFlag: State<Boolean>) = spotlightAdsFlag.value

private fun viewedLocation(state: AppState) = state.viewedLocation

/**
 * Emits the ad only when the card carries a non-blank ad unit id and the visibility state is true;
 * otherwise nothing is drawn. isAdVisible is fixed at true, while isAdEnabled re-reads the feature
 * flag each time the ad view calls it, so flipping the flag takes effect without rebuilding the
 * parameters.
 */
@Composable
private fun spotlightAdFirst(
    data: WellBeingCardData,
    spotlightVisibleState: State<Boolean>,
    spotlightAdFeatureRuleFlag: State<Boolean>,
) {
    if (!data.spotlightAd.isNullOrBlank() &&
        isSpotlightVisible(spotlightVisibleState)
    ) {
        AdViewCompose(
            modifier = Modifier.padding(top = 16.dp),
            contentAlignment = Alignment.CenterEnd,
            adParameters = AdParameters(
                adUnit = AdUnit(data.spotlightAd),
                skipRefreshForEvents = listOf("LOCATION_UPDATE"),
            ),
            showAdsProvider = { true },
            isAdEnabledProvider = { isSpotlightEnabled(spotlightAdFeatureRuleFlag) },
            isInForegroundProvider = { true },
        )
    }
}

/**
 * Uses the same conditions, padding, alignment, keyword and ad settings as spotlightAdFirst.
 */
@Composable
private fun spotlightAdSecond(
    data: WellBeingCardData,
    spotlightVisibleState: State<Boolean>,
    spotlightAdFeatureRuleFlag: State<Boolean>,
) {
    if (!data.spotlightAd.isNullOrBlank() &&
        isSpotlightVisible(spotlightVisibleState)
    ) {
        AdViewCompose(
            modifier = Modifier.padding(top = 16.dp),
            contentAlignment = Alignment.CenterEnd,
            adParameters = AdParameters(
                adUnit = AdUnit(data.spotlightAd),
                skipRefreshForEvents = listOf("LOCATION_UPDATE"),
            ),
            showAdsProvider = { true },
            isAdEnabledProvider = { isSpotlightEnabled(spotlightAdFeatureRuleFlag) },
            isInForegroundProvider = { true },
        )
    }
}

/**
 * item must be a WellBeingCardData, because any other type makes the cast below throw
 * ClassCastException. A null title gives an empty content description.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
private fun wellBeingListItem(
    isVisible: Boolean,
    viewModel: WellBeingViewModel,
    platformAnalyticsLogger: AnalyticsLogger,
    pageKey: String,
    platformNavigator: Navigation,
    platformLogger: Logger,
    index: Int,
    item: Any,
) {
    val data: WellBeingCardData = item as WellBeingCardData
    // Title up to the first ':' with its first letter capitalized, e.g. "wellBeingAllergyItem"
    val contentDescription =
        data.title?.substringBefore(':')?.replaceFirstChar { it.uppercase() }?.let {
            "wellBeing${it}Item"
        } ?: ""
    // The remember keys cover every value each lambda captures. ListItem therefore keeps the same
    // callback instances across recompositions and gets new ones only when a captured input
    // changes.
    ListItem(
        ListData.WellBeing(data),
        isVisible,
        contentDescription,
        remember(viewModel, data, platformAnalyticsLogger, pageKey) {
            { trackModuleViewed(viewModel, data, platformAnalyticsLogger, pageKey) }
        },
        remember(
            data,
            platformAnalyticsLogger,
            pageKey,
            platformNavigator,
            platformLogger,
            item,
        ) {
            {
                onWellBeingItemClick(
                    data,
                    platformAnalyticsLogger,
                    pageKey,
                    item,
                    platformNavigator,
                    platformLogger,
                )
            }
        },
    )
}

/**
 * The title is stored in the view model's modulesAlreadyViewed after logging. A later call for the
 * same title, even from another item sharing that view model, logs nothing.
 */
private fun trackModuleViewed(
    viewModel: WellBeingViewModel,
    item: WellBeingCardData,
    platformAnalyticsLogger: AnalyticsLogger,
    pageKey: String,
) {
    // Only non-null titles are added here, so a card with a null title passes this check but skips
    // the let block and never logs a view.
    if (item.title !in viewModel.modulesAlreadyViewed) {
        // The call-to-action begins with a space: if getAnalyticsTitle returns "Allergy", the
        // value sent is " card Allergy".
        item.title?.let { cardTitle ->
            platformAnalyticsLogger.logModuleViewedEvent(
                id = pageKey,
                suffix = " card ${getAnalyticsTitle(cardTitle)}",
            )
            viewModel.modulesAlreadyViewed.add(cardTitle)
        }
    }
}

/**
 * The analytics click is always logged before any navigation is attempted, including when the card
 * has no page to open.
 */
private fun onWellBeingItemClick(
    item: WellBeingCardData,
    platformAnalyticsLogger: AnalyticsLogger,
    pageKey: String,
    clickedItem: Any,
    platformNavigator: Navigation,
    platformLogger: Logger,
) {
    // A null title is interpolated as the text "null", giving "card null". The destination has no
    // leading space, while the prefix below adds one.
    val callToAction = "card ${item.title?.let { getAnalyticsTitle(it) }}"
    platformAnalyticsLogger.logClickEvent(
        moduleId = pageKey,
        interactionElement = callToAction,
        moduleIdWithSuffix = true,
        moduleIdSuffix = " $callToAction",
    )
    // When called from wellBeingListItem, clickedItem is the same object as item, so this cast
    // succeeds and supplies the page key and navigation arguments.
    val cardData = clickedItem as WellBeingCardData
    customOnClickAction(
        platformNavigator,
        platformLogger,
        cardData.pageKey,
        cardData.navigationArguments,
    )
}

/**
 * A non-null onClickAction list is run in order, and an empty list does nothing. Only a null list
 * falls back to navigateToDetail.
 */
internal fun onWellBeingListItemClick(
    onClickAction: ImmutableList<Action>?,
    item: WellBeingCardData,
    platformAnalyticsLogger: AnalyticsLogger,
    pageKey: String,
    platformNavigator: Navigation,
    platformLogger: Logger,
) {
    if (onClickAction != null) {
        onClickAction.forEach { it.invoke() }
    } else {
        navigateToDetail(
            item,
            platformAnalyticsLogger,
            pageKey,
            platformNavigator,
            platformLogger,
        )
    }
}

/**
 * Uses the same conditions and ad parameters as spotlightAdFirst.
 */
@Composable
private fun spotlightAdThird(
    data: WellBeingCardData,
    spotlightVisibleState: State<Boolean>,
    spotlightAdFeatureRuleFlag: State<Boolean>,
) {
    if (!data.spotlightAd.isNullOrBlank() &&
        isSpotlightVisible(spotlightVisibleState)
    ) {
        AdViewCompose(
            modifier = Modifier.padding(top = 16.dp),
            contentAlignment = Alignment.CenterEnd,
            adParameters = AdParameters(
                adUnit = AdUnit(data.spotlightAd),
                skipRefreshForEvents = listOf("LOCATION_UPDATE"),
            ),
            showAdsProvider = { true },
            isAdEnabledProvider = { isSpotlightEnabled(spotlightAdFeatureRuleFlag) },
            isInForegroundProvider = { true },
        )
    }
}

/**
 * Uses the same conditions and ad parameters as spotlightAdFirst; the ad is skipped for a blank ad
 * unit id or a false visibility state.
 */
@Composable
private fun spotlightAdFourth(
    data: WellBeingCardData,
    spotlightVisibleState: State<Boolean>,
    spotlightAdFeatureRuleFlag: State<Boolean>,
) {
    if (!data.spotlightAd.isNullOrBlank() &&
        isSpotlightVisible(spotlightVisibleState)
    ) {
        AdViewCompose(
            modifier = Modifier.padding(top = 16.dp),
            contentAlignment = Alignment.CenterEnd,
            adParameters = AdParameters(
                adUnit = AdUnit(data.spotlightAd),
                skipRefreshForEvents = listOf("LOCATION_UPDATE"),
            ),
            showAdsProvider = { true },
            isAdEnabledProvider = { isSpotlightEnabled(spotlightAdFeatureRuleFlag) },
            isInForegroundProvider = { true },
        )
    }
}
