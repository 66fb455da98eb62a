/*
 * Holds seven captured values and passes them, together with the single incoming argument, to one
 * of two functions picked by classId. These are the editorial carousel card-click handler and the
 * ad lifecycle effect in AdViewComposeKt. The two constructors reuse the same loosely typed fields
 * for unrelated values. Each case in invoke must therefore cast every field back to the type its
 * constructor stored there.
 */
package com.weather.corgikit.sdui.rendernodes.cardstack;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.Lifecycle;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.designlib.newsnearby.NewsNearYouCardData;
import com.weather.helios.AdParameters;
import com.weather.helios.AdUiState;
import com.weather.helios.PremiumAdEvent;
import com.weather.helios.ui.AdViewComposeKt;
import com.weather.helios.ui.AdViewModel;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function1;

public final class CardStackCallback implements Function1 {
    // Selects which callback this shared lambda forwards to; the Object fields hold different types per case
    public final int classId;
    public final Object $adConfig;
    public final Object $adEvent;
    public final Object $analytics;
    public final boolean $isElementVisibleForAdTagging;
    public final Object $logger;
    public final Object $onFreeTierLimitReached;
    public final Object $viewModel;

    /**
     * Sets classId 1. $viewModel holds the Lifecycle, $adConfig the AdViewModel, $analytics the
     * AdParameters and $onFreeTierLimitReached the AdUiState. The default branch reads them back
     * with these types.
     */
    public CardStackCallback(Lifecycle lifecycle, Logger logger, AdViewModel viewModel, PremiumAdEvent premiumAdEvent, AdParameters adParameters, boolean isElementVisibleForAdTagging, AdUiState adUiState) {
        this.classId = 1;
        this.$viewModel = lifecycle;
        this.$logger = logger;
        this.$adConfig = viewModel;
        this.$adEvent = premiumAdEvent;
        this.$analytics = adParameters;
        this.$isElementVisibleForAdTagging = isElementVisibleForAdTagging;
        this.$onFreeTierLimitReached = adUiState;
    }

    /**
     * Sets classId 0. The analytics logger goes into $viewModel and the Navigation into
     * $onFreeTierLimitReached. The four strings go into $logger, $adConfig, $adEvent and
     * $analytics, which case 0 passes as arguments two, four, six and seven, around the Navigation
     * and the boolean.
     */
    public CardStackCallback(AnalyticsLogger analyticsLogger, String str, Navigation navigation, String str2, boolean z, String str3, String str4) {
        this.classId = 0;
        this.$viewModel = analyticsLogger;
        this.$logger = str;
        this.$onFreeTierLimitReached = navigation;
        this.$adConfig = str2;
        this.$isElementVisibleForAdTagging = z;
        this.$adEvent = str3;
        this.$analytics = str4;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.classId) {
            case 0:
                return EditorialSegmentsCarouselModuleKt.handleCardClick((AnalyticsLogger) this.$viewModel, (String) this.$logger, (Navigation) this.$onFreeTierLimitReached, (String) this.$adConfig, this.$isElementVisibleForAdTagging, (String) this.$adEvent, (String) this.$analytics, (NewsNearYouCardData) value);
            // Any classId other than 0 comes here, and value is cast to DisposableEffectScope.
            // Case 0 instead casts it to the clicked NewsNearYouCardData, so an instance fits only
            // one of these two call sites.
            default:
                return AdViewComposeKt.gmaAdLifecycleEffect((Lifecycle) this.$viewModel, (Logger) this.$logger, (AdViewModel) this.$adConfig, (PremiumAdEvent) this.$adEvent, (AdParameters) this.$analytics, this.$isElementVisibleForAdTagging, (AdUiState) this.$onFreeTierLimitReached, (DisposableEffectScope) value);
        }
    }
}
