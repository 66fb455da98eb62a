/*
 * Holds one string and two ints and replays them as a Compose function of a Composer and an int,
 * sending them to one of six preview or small-component functions chosen by selector. Every target
 * receives first, text and second in that order, whichever constructor built the object.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.onboardingv2.PremiumOnboardingSignupFormKt;
import com.weather.corgikit.sdui.rendernodes.tidebreakdown.TideBreakdownModuleKt;
import com.weather.corgikit.ui.stateless.header.HeaderPreviewFakesKt;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenPreviewFakesKt;

import kotlin.jvm.functions.Function2;

public final class PreviewLambda implements Function2 {
    // Chooses which composable body this lambda dispatches to.
    public final int selector;
    public final String text;
    public final int first;
    public final int second;

    /**
     * This constructor takes the string first and the other takes an int first. Both fill text,
     * first and second with the same values, so ("x", 1, 2, s) and (1, "x", 2, s) build equal
     * objects.
     */
    public PreviewLambda(String a, int b, int c, int selector) {
        this.selector = selector;
        this.text = a;
        this.first = b;
        this.second = c;
    }

    public PreviewLambda(int a, String b, int c, int selector) {
        this.selector = selector;
        this.first = a;
        this.text = b;
        this.second = c;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // Values 0 to 4 each name one target; 5 and any other value, including negatives, go to
        // recomposeHomeScreenPreview.
        switch (selector) {
            case 0:
                return ActivityWeatherCardKt.updateMetricChip(this.first, this.text, this.second, (Composer) o1, ((Integer) o2).intValue());
            case 1:
                return PremiumOnboardingSignupFormKt.recomposeSignupFormText(this.first, this.text, this.second, (Composer) o1, ((Integer) o2).intValue());
            case 2:
                return TideBreakdownModuleKt.waveCircleRestart(this.first, this.text, this.second, (Composer) o1, ((Integer) o2).intValue());
            case 3:
                return com.weather.corgikit.ui.impl.onboarding.PremiumOnboardingSignupFormKt.recomposeSignupFormText(this.first, this.text, this.second, (Composer) o1, ((Integer) o2).intValue());
            case 4:
                return HeaderPreviewFakesKt.recomposeHeaderPreview(this.first, this.text, this.second, (Composer) o1, ((Integer) o2).intValue());
            default:
                return HomeScreenPreviewFakesKt.recomposeHomeScreenPreview(first, text, second, (Composer) o1, ((Integer) o2).intValue());
        }
    }
}
