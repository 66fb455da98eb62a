/*
 * Renders one ad slot as either a sticky ad or a feed ("premium") ad, chosen by the showAd flag,
 * and renders nothing when slotName is null. Both paths build an AdParameters from the same inputs
 * and hand it, together with the two provider lambdas and the logger, to the matching ad
 * composable. In the feed path, the background's height follows the measured height of the column
 * that holds the ad. Three pieces of remembered state carry sizes between the ad view, that column
 * and the background across recompositions.
 */
package com.weather.helios.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import com.weather.helios.AdParameters
import com.weather.helios.AdUnit
import com.weather.helios.logging.LoggingMetaTags
import com.weather.resources.RewriteTheme
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId

/**
 * Serves both as the log tag and as the prefix inside the messages logged here.
 */
private const val TAG = "AdModule"

@Composable
fun AdModule(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    title: String? = null,
    slotName: String? = null,
    adPath: String? = null,
    targeting: Map<String, String>? = null,
    logger: Logger,
    premium: Boolean = false,
    showBorder: Boolean = false,
    rank: Int = 0,
    shouldShowAd: () -> Boolean,
    isSticky: Boolean = true,
    isInForeground: () -> Boolean,
    showAd: Boolean? = true,
    hidden: Boolean = false,
) {
    // Runs on every composition of this function, not only when an ad loads.
    logger.d(TAG, LoggingMetaTags.ui) { "$TAG: title=$title, slotName=$slotName" }

    // adSize and mediaState are passed to adView as MutableState holders, and adBackgroundSize is
    // written by onSizeChanged, so all three survive recomposition.
    val adSize = remember { mutableStateOf(DpSize.Zero) }
    val mediaState = remember { mutableStateOf(DpSize.Zero) }
    var adBackgroundSize by remember { mutableStateOf(IntSize.Zero) }

    // Only an explicit true renders the sticky ad; anything else renders the feed (premium) ad.
    if (showAd == true) {

        // Without a slot name no AdUnit can be built, so this branch then draws nothing.
        if (slotName != null) {
            // The prefix tells the two paths apart in tests; for example, slot "top" gives
            // "stickyAd_top" here and "feedAd_top" in the feed path.
            val testTag = modifier.testTagId("stickyAd_$slotName")
            val adParameters = AdParameters(
                adUnit = AdUnit(slotName, adPath),
                title = title,
                premium = premium,
                showBorder = showBorder,
                rank = rank,
                extraCustomParams = targeting,
                isSticky = isSticky,
            )

            AdViewCompose(
                testTag,
                alignment,
                adParameters,
                false,
                shouldShowAd,
                isInForeground,
                isVisibleProvider = { !hidden },
                logger = logger,
            )

        }
    }
    else {
        if (slotName != null) {
            val testTag = modifier.testTagId("feedAd_$slotName")
            // This branch also covers showAd being false or null, so that value is passed on,
            // unlike in the sticky path.
            val adParameters = AdParameters(
                adUnit = AdUnit(slotName, adPath),
                title = title,
                premium = premium,
                showBorder = showBorder,
                rank = rank,
                extraCustomParams = targeting,
                showAd = showAd
            )

            // The load-state callback only logs and does not change any layout here.
            PremiumAdViewCompose(
                modifier = testTag,
                adParameters = adParameters,
                canShowAdsProvider = shouldShowAd,
                isInForegroundProvider = isInForeground,
                logger = logger,
                premiumAdHandler = { isPremiumFullyLoaded, bgMediaState ->
                    logger.d(TAG, LoggingMetaTags.ads) { "isPremiumFullyLoaded: $isPremiumFullyLoaded, bgMediaState: $bgMediaState" }
                },
            ) { adView, backgroundView ->
                backgroundView(
                    Modifier.height(with(LocalDensity.current) { adBackgroundSize.height.toDp() }),
                    { },
                    true
                )

                // Storing the column's pixel size triggers a recomposition that resizes the
                // background above, so the background starts at zero height until the first
                // measurement. For example, 300 px at a density of 2.0 becomes 150 dp.
                Column(
                    modifier = Modifier
                        .onSizeChanged { adBackgroundSize = it }
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Box(
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The unload, loaded and failed callbacks only write to the log.
                        adView(
                            Modifier,
                            adSize,
                            mediaState,
                            { logger.d(TAG, LoggingMetaTags.ads) { "(PremiumAdView) unloaded. size $adSize" } },
                            { logger.d(TAG, LoggingMetaTags.ads) { "(PremiumAdView) Loaded Ad. size $adSize" } },
                            { logger.d(TAG, LoggingMetaTags.ads) { "(PremiumAdView) Loaded Failed. size $adSize" } }
                        )
                    }
                }
            }

        }
    }
}

/**
 * The preview passes no slotName, so neither branch draws an ad.
 */
@Preview(showBackground = true)
@Composable
fun AdModulePreview() {
    RewriteTheme {
        // Only the required arguments are given, so showAd defaults to true and the sticky path is
        // taken.
        AdModule(
            logger = Logger.Null,
            shouldShowAd = { true },
            isInForeground = { true },
        )
    }
}
