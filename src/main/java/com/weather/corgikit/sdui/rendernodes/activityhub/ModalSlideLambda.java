/*
 * Pairs a long with a target object and replays them as a Compose function of a Composer and an
 * int, selecting a hero intro card, a tab with indicator or a location alerts screen by selector.
 * target is cast to the type its selector expects. The long is passed first for selector 0 but
 * second for the others.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.breathing.viewmodel.BreakdownViewModel;
import com.weather.corgikit.sdui.rendernodes.breathing.views.TabsWithIndicatorKt;
import com.weather.corgikit.ui.stateless.notifications.LocationAlertsScreenData;
import com.weather.corgikit.ui.stateless.notifications.LocationAlertsScreenKt;

import kotlin.jvm.functions.Function2;

public final class ModalSlideLambda implements Function2 {
    // Chooses which composable body this lambda dispatches to; target's type depends on it.
    public final int selector;
    public final long duration;
    public final Object target;

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (selector) {
            case 0:
                return WeatherForYourLifeModalKt.invokeHeroIntroCard(this.duration, (ModalCarouselSlide.HeroIntro) this.target, (Composer) o1, ((Integer) o2).intValue());
            case 1:
                return TabsWithIndicatorKt.recomposeTabWithIndicator((BreakdownViewModel.Tab)this.target, this.duration, (Composer) o1, ((Integer) o2).intValue());
            default:
                return LocationAlertsScreenKt.recomposeLocationAlertsScreen((LocationAlertsScreenData)this.target, this.duration, (Composer) o1, ((Integer) o2).intValue());
        }
    }

    /**
     * Fixes selector 0, so a HeroIntro target always meets its matching cast.
     */
    public ModalSlideLambda(long manual, ModalCarouselSlide.HeroIntro a) {
        this.selector = 0;
        this.duration = manual;
        this.target = a;
    }

    /**
     * The caller must pair selector 1 with a BreakdownViewModel.Tab and any other value with
     * LocationAlertsScreenData, or invoke throws ClassCastException.
     */
    public ModalSlideLambda(Object target, long duration, int selector) {
        this.selector = selector;
        this.target = target;
        this.duration = duration;
    }
}
