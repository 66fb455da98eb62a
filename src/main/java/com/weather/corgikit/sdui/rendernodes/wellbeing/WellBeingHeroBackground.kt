package com.weather.corgikit.sdui.rendernodes.wellbeing

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.helios.AdParameters
import com.weather.helios.AdUnit
import com.weather.helios.ui.AdViewCompose
import com.weather.util.ui.testTagId

/**
 * Drawn last inside a well-being hero card: the hero card's spotlight ad, when the card carries a
 * non-blank ad unit, ads are to be shown ([showAds]) and the screen is in the foreground
 * ([isInForeground]).
 */
@Composable
fun WellBeingHeroBackground(
    hero: WellBeingCardData,
    isInForeground: Boolean,
    showAds: Boolean,
) {
    if (!hero.spotlightAd.isNullOrBlank()) {
        AdViewCompose(
            modifier = Modifier.padding(top = 16.dp).testTagId("sponsoredAd"),
            contentAlignment = Alignment.CenterEnd,
            adParameters = AdParameters(AdUnit(hero.spotlightAd)),
            showAdsProvider = { showAds },
            isInForegroundProvider = { isInForeground },
        )
    }
}
