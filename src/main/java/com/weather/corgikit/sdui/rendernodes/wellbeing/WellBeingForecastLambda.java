/*
 * Captures the full argument set of the well-being forecast module: its texts, modifier, loggers,
 * navigation, card asset groups, feature repository and four integer masks. On invoke it replays
 * that set into one of two wellBeingForecastModule bodies in WellBeingForecastModuleKt. Every
 * field is final and set only in the constructor, so an instance always replays the same
 * arguments, and a change in any input needs a new instance. Both bodies take the identical
 * argument list and differ only in which function is called.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.staticassets.features.FeaturesRepository;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentMap;

// Composable lambda that runs one of two forecast module bodies, chosen by dispatchIndex.
public final class WellBeingForecastLambda implements Function2 {

    /**
     * Only 0 selects the first body; every other value, including negatives, selects the second.
     */
    public final int dispatchIndex;
    public final String firstText;
    public final String secondText;
    public final Modifier modifier;
    public final AnalyticsLogger analyticsLogger;
    public final ResourceProvider resourceProvider;
    public final Navigation navigation;
    public final boolean enabled;
    public final BackgroundImages backgroundImages;
    public final CardTitles cardTitles;
    public final CardCtaTitle cardCtaTitle;
    public final CardIds cardIds;
    public final SpotlightAds spotlightAds;
    public final IconUrls iconUrls;
    public final PageKeys pageKeys;
    public final PersistentMap map;
    public final String thirdText;
    public final ImmutableList list;
    /**
     * These are boxed Booleans, so they may hold null, and they are passed on without being
     * unboxed here.
     */
    public final Boolean firstFlag;
    public final Boolean secondFlag;
    public final Logger logger;
    public final FeaturesRepository featuresRepository;
    /**
     * These four ints are not read here. They are handed to the chosen body after the captured
     * arguments and before the Composer and the integer from invoke.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int defaultFlags;

    /**
     * The argument order must match the fields used by the calls below. dispatchIndex comes last,
     * after defaultFlags, so swapping two adjacent int arguments would silently change the masks
     * or the chosen body.
     */
    public WellBeingForecastLambda(String firstText, String secondText, Modifier modifier, AnalyticsLogger analyticsLogger, ResourceProvider resourceProvider, Navigation navigation, boolean enabled, BackgroundImages backgroundImages, CardTitles cardTitles, CardCtaTitle cardCtaTitle, CardIds cardIds, SpotlightAds spotlightAds, IconUrls iconUrls, PageKeys pageKeys, PersistentMap map, String thirdText, ImmutableList list, Boolean firstFlag, Boolean secondFlag, Logger logger, FeaturesRepository featuresRepository, int changedFlags, int changedFlags1, int changedFlags2, int defaultFlags, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.firstText = firstText;
        this.secondText = secondText;
        this.modifier = modifier;
        this.analyticsLogger = analyticsLogger;
        this.resourceProvider = resourceProvider;
        this.navigation = navigation;
        this.enabled = enabled;
        this.backgroundImages = backgroundImages;
        this.cardTitles = cardTitles;
        this.cardCtaTitle = cardCtaTitle;
        this.cardIds = cardIds;
        this.spotlightAds = spotlightAds;
        this.iconUrls = iconUrls;
        this.pageKeys = pageKeys;
        this.map = map;
        this.thirdText = thirdText;
        this.list = list;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.logger = logger;
        this.featuresRepository = featuresRepository;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Composer cast and the Integer unboxing happen inside each branch, so a null second
        // argument throws NullPointerException whichever body is chosen.
        switch (this.dispatchIndex) {
            case 0:
                return WellBeingForecastModuleKt.wellBeingForecastModule$lambda$0(this.firstText, this.secondText, this.modifier, this.analyticsLogger, this.resourceProvider, this.navigation, this.enabled, this.backgroundImages, this.cardTitles, this.cardCtaTitle, this.cardIds, this.spotlightAds, this.iconUrls, this.pageKeys, this.map, this.thirdText, this.list, this.firstFlag, this.secondFlag, this.logger, this.featuresRepository, this.changedFlags, this.changedFlags1, this.changedFlags2, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return WellBeingForecastModuleKt.wellBeingForecastModule$lambda$1(this.firstText, this.secondText, this.modifier, this.analyticsLogger, this.resourceProvider, this.navigation, this.enabled, this.backgroundImages, this.cardTitles, this.cardCtaTitle, this.cardIds, this.spotlightAds, this.iconUrls, this.pageKeys, this.map, this.thirdText, this.list, this.firstFlag, this.secondFlag, this.logger, this.featuresRepository, this.changedFlags, this.changedFlags1, this.changedFlags2, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
