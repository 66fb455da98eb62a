/*
 * Captures one boolean and turns it into a three-argument callback whose target is picked by
 * classId. Cases 0 to 5 treat the arguments as a content parameter, a Composer and a boxed
 * changed-flags integer. They pass the boolean first to a tab indicator, a refresh background, a
 * home screen action or one of three radar drawer content functions. The default case instead
 * casts the arguments to a retry context, a request builder and a Throwable and passes them to
 * HttpRequestRetryConfig.a.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.views;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Dp;

import com.weather.corgikit.sdui.rendernodes.daily.DailyHeaderModuleKt;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenKt;
import com.weather.corgikit.ui.stateless.radar.RadarAccumulationData;
import com.weather.corgikit.ui.stateless.radar.RadarDrawerKt;

import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.client.plugins.HttpRetryShouldRetryContext;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

public final class BreathingBoolComposable implements Function3 {
    // Selects which target this shared lambda forwards to
    public final int classId;
    public final boolean $isScrolled;

    /**
     * i fixes the target for the life of the object, so an instance never switches between the
     * Compose cases and the retry case.
     */
    public BreathingBoolComposable(boolean $isScrolled2, int i) {
        this.classId = i;
        this.$isScrolled = $isScrolled2;
    }

    @Override
    public final Object invoke(Object value, Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return TabsWithIndicatorKt.tabIndicatorContent(this.$isScrolled, (Dp) value, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return DailyHeaderModuleKt.drawRefreshBackground(this.$isScrolled, (BoxScope) value, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return HomeScreenKt.homeScreenActionContent(this.$isScrolled, (Function0) value, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return RadarDrawerKt.invokeAccumulationContent(this.$isScrolled, (RadarAccumulationData) value, (Composer) obj, ((Integer) obj2).intValue());
            // Cases 4 and 5 both cast the first argument only to ImmutableList, so the element
            // type is not checked here. Choosing the wrong classId silently reaches the other
            // radar function.
            case 4:
                return RadarDrawerKt.invokeFifteenMinuteContent(this.$isScrolled, (ImmutableList) value, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return RadarDrawerKt.invokeDailyContent(this.$isScrolled, (ImmutableList) value, (Composer) obj, ((Integer) obj2).intValue());
            // Every classId from 6 upward lands here, and obj2 is cast to Throwable instead of
            // being unboxed as an Integer.
            default:
                return HttpRequestRetryConfig.a(this.$isScrolled, (HttpRetryShouldRetryContext) value, (HttpRequestBuilder) obj, (Throwable) obj2);
        }
    }
}
