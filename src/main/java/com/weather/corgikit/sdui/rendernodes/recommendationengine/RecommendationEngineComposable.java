/*
 * Captures every argument of the recommendation engine module so that the module can be invoked
 * again later as a Function2 taking a Composer and an Integer. Variant 0 calls the plain module
 * function and any other variant calls the scope variant. Both calls receive the same stored
 * fields, followed by the composer and the unboxed Integer from the current call.
 */
package com.weather.corgikit.sdui.rendernodes.recommendationengine;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;

import kotlin.jvm.functions.Function2;

public final class RecommendationEngineComposable implements Function2 {
    // Selects which composable this lambda invokes
    public final int variant;
    public final String title;
    public final String subtitle;
    public final int position;
    public final String description;
    public final String imageUrl;
    public final String ctaText;
    public final String ctaUrl;
    public final String contentId;
    public final String category;
    public final Modifier modifier;
    public final Navigation navigation;
    public final AnalyticsLogger analyticsLogger;
    // Compose changed/default flags forwarded to the composable
    public final int changed;
    /**
     * A second changed word and a defaults bitmask, kept unchanged and handed to the module
     * together with changed.
     */
    public final int changed1;
    public final int defaults;

    /**
     * Unlike the other fields, variant is the last constructor parameter, so a caller that passes
     * arguments positionally must append it after defaults.
     */
    public RecommendationEngineComposable(String title, String subtitle, int position, String description, String imageUrl, String ctaText, String ctaUrl, String contentId, String category, Modifier modifier, Navigation navigation, AnalyticsLogger analyticsLogger, int changed, int changed1, int defaults, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.position = position;
        this.description = description;
        this.imageUrl = imageUrl;
        this.ctaText = ctaText;
        this.ctaUrl = ctaUrl;
        this.contentId = contentId;
        this.category = category;
        this.modifier = modifier;
        this.navigation = navigation;
        this.analyticsLogger = analyticsLogger;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        Composer composer = (Composer) p1;
        // The two branches pass identical argument lists, so they differ only in which module
        // function receives them.
        switch (variant) {
            case 0:
                // The Integer in the second argument is unboxed inline, so a null or non-Integer
                // value throws before the module is called.
                return RecommendationEngineModuleKt.rerunRecommendationEngineModule(this.title, this.subtitle, this.position, this.description, this.imageUrl, this.ctaText, this.ctaUrl, this.contentId, this.category, this.modifier, this.navigation, this.analyticsLogger, this.changed, this.changed1, this.defaults, composer, ((Integer) p2).intValue());
            default:
                return RecommendationEngineModuleKt.rerunRecommendationEngineModuleForScope(this.title, this.subtitle, this.position, this.description, this.imageUrl, this.ctaText, this.ctaUrl, this.contentId, this.category, this.modifier, this.navigation, this.analyticsLogger, this.changed, this.changed1, this.defaults, composer, ((Integer) p2).intValue());
        }
    }
}
