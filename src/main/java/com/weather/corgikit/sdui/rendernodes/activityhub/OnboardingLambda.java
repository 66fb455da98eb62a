/*
 * Stores two ints and replays them as a Compose function of a Composer and an int. Selector 0
 * calls invokeCarouselNextArrowIcon and any other value calls invokeSwipeOnboardingAnimation, both
 * receiving first and second in stored order.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.components.tooltip.SwipeOnboardingCardKt;

import kotlin.jvm.functions.Function2;

public final class OnboardingLambda implements Function2 {
    // Chooses which composable body this lambda dispatches to.
    public final int selector;
    public final int first;
    public final int second;

    /**
     * selector comes last, after the two values. For example, (3, 0, 1) stores first 3 and second
     * 0 and picks the swipe animation.
     */
    public OnboardingLambda(int a, int b, int selector) {
        this.selector = selector;
        this.first = a;
        this.second = b;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (selector) {
            case 0:
                return WeatherForYourLifeModalKt.invokeCarouselNextArrowIcon(this.first, this.second, (Composer) o1, ((Integer) o2).intValue());
            default:
                return SwipeOnboardingCardKt.invokeSwipeOnboardingAnimation(this.first, this.second, (Composer) o1, ((Integer) o2).intValue());
        }
    }
}
