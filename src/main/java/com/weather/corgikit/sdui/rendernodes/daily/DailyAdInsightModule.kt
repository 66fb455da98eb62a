/*
 * Renders the daily insight text, with an ad slot beneath it when the server-driven data supplies
 * ad parameters. The composable gets its view model from the id and localized keys. It shows a
 * shimmer while loading and nothing on failure. Otherwise it draws either plain text or a
 * PremiumAdViewCompose, whose background is stretched behind the text-and-ad column by a custom
 * Layout. Premium status flows from the ad view's callbacks into the model and comes back as
 * isPremiumAd, which drives text color, spacing and the card background. Local flags also track
 * past premium display and ad failure.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.LoadState
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.expandableheader.SubTabBarColorMode
import com.weather.corgikit.sdui.rendernodes.tabs.LocalSubTabs
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.helios.ui.PremiumAdViewCompose
import com.weather.helios.ui.ignoreHorizontalParentPadding
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.compose.ShimmerConfig
import com.weather.util.ui.compose.ShimmerContainer
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

/**
 * Used both as the filter key and as the tag sent to each logging adapter.
 */
private const val TAG = "DailyAdInsightModule"

/** Sends the message to every adapter whose filter accepts [TAG] with the given meta tags. */
private inline fun Logger.logDebug(metaTags: List<String>, message: () -> String) {
    // The message lambda runs only if at least one adapter's filter accepts, so no string is built
    // when nothing would log. Each adapter is then checked again. The filter sees the original
    // meta tag list, while the adapter receives a copy with duplicates removed.
    if (adapters.any { it.filter.d(TAG, metaTags) }) {
        val text = message()
        for (adapter in adapters) {
            if (adapter.filter.d(TAG, metaTags)) {
                adapter.d(TAG, metaTags.distinct(), text)
            }
        }
    }
}

@Composable
fun DailyAdInsightModule(
    _id: String,
    modifier: Modifier,
    titleKey: String?,
    subtitleKey: String?,
    logger: Logger = get(),
) {
    // Runs in the composable body, so it logs on every recomposition, not only the first
    // composition.
    logger.logDebug(LoggingMetaTags.module) { "composition of DailyAdInsightModule with _id=$_id" }

    // True only when subscription state is ready and the user has no subscriptions. It is later
    // passed as a lambda, so the ad view reads the current value, not the value captured at this
    // recomposition.
    val isSubscriptionReadyWithoutSubscriptions by rememberAppStateValue {
        isSubscriptionReady && !hasSubscriptions()
    }
    val isInForeground by LocalModalStatus.current.isInForeground.collectAsState()
    val headerViewModel: ExpandableHeaderViewModel = koinViewModel()
    val currentSubTabBarMode by headerViewModel.subTabBarMode.collectAsState()
    // A null titleKey falls back to the advertisement resource key; a null subtitleKey becomes an
    // empty string below.
    val adLabel = LocalResourceProvider.current.string(titleKey ?: "Weather:advertisement")
    val viewModel: SduiViewModel<*> = sduiViewModel<DailyAdInsightViewModel>(
        DailyAdViewModelData(subtitleKey ?: "", adLabel, headerViewModel, _id)
    )
    // The cast throws a ClassCastException if the factory returns any other SduiViewModel subtype.
    val model = viewModel as DailyAdInsightViewModel
    val uiState by model.uiState.collectAsState()
    // While loading only the shimmer is drawn, and a failed load draws nothing. Neither path
    // reaches the remembered state or ad view below.
    if (uiState.loadState == LoadState.Loading) {
        DailyAdInsightShimmer(modifier)
        return
    }
    if (uiState.loadState == LoadState.Failed) {
        return
    }

    val fillWidthModifier = Modifier.fillMaxWidth()
    // Reports the text box's coordinates to the model on every layout pass. Only the ad branch
    // uses it, so checkOverlap never runs when there are no ad parameters.
    val textModifier = fillWidthModifier
        .onGloballyPositioned { layoutCoordinates -> model.checkOverlap(layoutCoordinates) }

    val isPremiumAd by model.isPremiumAd.collectAsState()
    // Once set, this stays true even after isPremiumAd turns false. Only the ad view's unload and
    // failure callbacks reset it. It keeps the card background off after a premium ad has shown.
    var hasEverBeenPremiumAd by remember { mutableStateOf(false) }

    // Reruns whenever isPremiumAd changes, but only sets the flag; a change to false does not
    // clear it.
    LaunchedEffect(isPremiumAd) {
        if (isPremiumAd) hasEverBeenPremiumAd = true
    }

    // Text over a premium ad is white when the sub tab bar uses either light-text color mode, and
    // panther for any other mode. Without a premium ad it uses the theme's primary text color.
    val textColor = when {
        isPremiumAd && currentSubTabBarMode.colorMode == SubTabBarColorMode.TRANSPARENT_LIGHT_TEXT_SET -> LightColors.pureWhite
        isPremiumAd && currentSubTabBarMode.colorMode == SubTabBarColorMode.LIGHT_TEXT_SET -> LightColors.pureWhite

        isPremiumAd -> LightColors.panther

        else -> appColors.textPrimary
    }

    // Wraps the bold part in inline markup for LocalizedText. For example, boldText "Rain" and
    // insightText "after 3pm" give "[[bold_text|Rain]] after 3pm".
    val copyText = "[[bold_text|${uiState.data.boldText}]] ${uiState.data.insightText}"

    // Both start at zero and are handed to adView as MutableState, so the ad view can write sizes
    // into them. The callbacks below log imAdSize.
    val imAdSize = remember { mutableStateOf(DpSize.Zero) }
    val adSize = remember { mutableStateOf(DpSize.Zero) }
    // Keyed on the slot name and day/night flag, so a new ad unit or a day/night switch resets the
    // collapsed state to false.
    var isAdNotUsed by remember(
        uiState.data.adParameters?.adUnit?.slotName,
        uiState.data.dayOrNight
    ) {
        mutableStateOf(false)
    }

    logger.logDebug(LoggingMetaTags.ads) {
        "DailyAdInsight of ${uiState.data.adParameters}"
    }

    // Without ad parameters only the text is shown, offset down by the sub tab bar height.
    if (uiState.data.adParameters == null) {
        Column(
            modifier = Modifier
                .testTagId("dailyNoAdInsight")
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .padding(top = LocalSubTabs.current.height)
                    .then(fillWidthModifier),
                contentAlignment = Alignment.TopStart
            ) {
                LocalizedText(
                    text = copyText,
                    color = textColor,
                    overflow = TextOverflow.Visible,
                    maxLines = 7,
                )
            }
        }
    } else {
        // The non-null assertion holds because this branch runs only when adParameters was checked
        // as non-null. Premium changes clear the collapsed flag and are forwarded to the model,
        // which updates isPremiumAd.
        PremiumAdViewCompose(
            modifier = modifier.fillMaxSize(),
            adParameters = uiState.data.adParameters!!,
            canShowAdsProvider = { isSubscriptionReadyWithoutSubscriptions },
            isInForegroundProvider = { isInForeground },
            logger = logger,
            premiumAdHandler = { isPremiumFullyLoaded, bgMediaConfig ->
                logger.logDebug(LoggingMetaTags.ads) {
                    "isPremiumFullyLoaded: $isPremiumFullyLoaded, bgMediaState: $bgMediaConfig"
                }
                isAdNotUsed = false
                model.setIsPremiumAd(isPremiumFullyLoaded, bgMediaConfig)
            },
        ) { adView, backgroundView ->
            Layout(
                content = {
                    backgroundView(
                        Modifier.ignoreHorizontalParentPadding(16.dp),
                        {},
                        uiState.data.dayOrNight == DayOrNight.DAY,
                    )
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Box(
                            modifier = Modifier
                                .padding(top = LocalSubTabs.current.height)
                                .then(textModifier),
                            contentAlignment = Alignment.TopStart
                        ) {
                            LocalizedText(
                                text = copyText,
                                modifier = Modifier.testTagId("dailyInsightText"),
                                color = textColor,
                                overflow = TextOverflow.Visible,
                                maxLines = 7,
                            )
                        }
                        // Below the text, a premium ad gets 40dp of space. Otherwise there is
                        // 18dp, which collapses to 0 once the ad has failed.
                        if (isPremiumAd) {
                            Spacer(modifier = Modifier.fillMaxWidth().height(40.dp))
                        } else {
                            Spacer(modifier = Modifier.height(if (isAdNotUsed) 0.dp else 18.dp))
                        }
                        // A height of zero hides the ad slot after failure. Dp.Unspecified leaves
                        // the height to the ad view's own measurement.
                        val adHeightModifier = Modifier.height(if (isAdNotUsed) 0.dp else Dp.Unspecified)
                        // The card background appears only while no premium ad has ever shown, so
                        // a premium creative isn't covered once it has loaded.
                        val adBackgroundModifier = if (!isPremiumAd && !hasEverBeenPremiumAd) {
                            Modifier.background(appColors.cardBackground)
                        } else {
                            Modifier
                        }
                        Box(
                            modifier = Modifier
                                .ignoreHorizontalParentPadding(16.dp)
                                .fillMaxWidth()
                                .then(adBackgroundModifier)
                                .then(adHeightModifier)
                        ) {
                            // The three callbacks handle, in order, unload, load and failure, as
                            // their log messages show. Unload and failure both drop premium status
                            // in the view and the model. Failure also collapses the slot, and load
                            // reopens it.
                            adView(
                                Modifier,
                                imAdSize,
                                adSize,
                                {
                                    hasEverBeenPremiumAd = false
                                    model.setIsPremiumAd(false)
                                    logger.logDebug(LoggingMetaTags.ads) {
                                        "unLoaded - imAdSize: $imAdSize"
                                    }
                                },
                                {
                                    isAdNotUsed = false
                                    logger.logDebug(LoggingMetaTags.ads) {
                                        "adLoaded - isPremiumAd: $isPremiumAd, imAdSize: $imAdSize"
                                    }
                                },
                                {
                                    hasEverBeenPremiumAd = false
                                    isAdNotUsed = true
                                    model.setIsPremiumAd(false)
                                    logger.logDebug(LoggingMetaTags.ads) {
                                        "adFailed - imAdSize: $imAdSize"
                                    }
                                },
                            )
                        }
                        // Premium ads get a 5dp gap at the bottom of the column.
                        if (isPremiumAd) {
                            Spacer(modifier = Modifier.fillMaxWidth().height(5.dp))
                        }
                    }
                }
            ) { measurables, constraints ->
                // The content column decides the size; the background is stretched behind it.
                val contentPlaceable = measurables.last().measure(constraints)
                // Every child except the last is the background. Each is measured to exactly the
                // column's size: for example, a 360×220 column gives a 360×220 background. This
                // depends on the Column being emitted last.
                val backgroundPlaceables = measurables.dropLast(1).map {
                    it.measure(Constraints.fixed(contentPlaceable.width, contentPlaceable.height))
                }
                // The backgrounds are placed before the column, so they are drawn beneath it at
                // the same origin.
                layout(contentPlaceable.width, contentPlaceable.height) {
                    backgroundPlaceables.forEach { it.place(0, 0) }
                    contentPlaceable.place(0, 0)
                }
            }
        }
    }
}

/**
 * Preview of the loading shimmer inside the preview dependency scope.
 */
@ScreenClasses
@Composable
fun DailyAdInsightShimmerPreview() = PreviewDependencyProvider {
    DailyAdInsightShimmer(
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
private fun DailyAdInsightShimmer(
    modifier: Modifier = Modifier,
) {
    // Has empty content, so only the shimmer container itself is drawn. The top padding matches
    // the text's offset below the sub tab bar.
    ShimmerContainer(
        modifier = modifier
            .padding(top = LocalSubTabs.current.height)
            .ignoreHorizontalParentPadding(16.dp)
            .testTagId("dailyAdInsightShimmer"),
        config = ShimmerConfig(dailyHeaderShimmerColors())
    ) {
    }
}
