/*
 * Holds the captured values for one of two three-argument composable bodies, a news carousel box
 * and a routines registration modal column, and forwards them along with the scope, Composer and
 * Int that Compose passes in. The first constructor sets kind 0 and the second kind 1. invoke
 * switches on kind and casts the Object slots back to the types each target expects, so a slot
 * filled by one constructor is only meaningful for that constructor's branch.
 */
package com.weather.corgikit.sdui.designlib.newsnearby;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesRegistrationModalKt;
import com.weather.resources.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

public final class NewsNearbyBoxComposeDispatcher implements Function3 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final float size;
    public final Object first;
    public final Object second;
    /**
     * String used by both targets: the carousel takes it as its fourth argument and the modal
     * column as its third.
     */
    public final String label;
    /**
     * Holds a Function1 for kind 0 but a second String for kind 1.
     */
    public final Object third;

    public NewsNearbyBoxComposeDispatcher(float size, AnalyticsLogger analyticsLogger, String label, Function1 function1, ImmutableList immutableList) {
        this.kind = 0;
        this.size = size;
        this.first = immutableList;
        this.second = analyticsLogger;
        this.label = label;
        this.third = function1;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p0, Object p1, Object p2) {
        Unit unit;
        switch (this.kind) {
            case 0:
                unit = NewsNearYouCarouselKt.carouselBoxContent(this.size, (ImmutableList) this.first, (AnalyticsLogger) this.second, this.label, (Function1) this.third, (BoxWithConstraintsScope) p0, (Composer) p1, ((Integer) p2).intValue());
                return unit;
            // Every kind except 0 reaches the modal branch.
            default:
                unit = RoutinesRegistrationModalKt.registrationModalColumnContent(this.size, (AppColors) this.first, this.label, (TextStyle) this.second, (String) this.third, (ColumnScope) p0, (Composer) p1, ((Integer) p2).intValue());
                return unit;
        }
    }

    /**
     * Kind 1 constructor; textStyle goes into second and str2 into third, matching the order
     * registrationModalColumnContent reads them.
     */
    public NewsNearbyBoxComposeDispatcher(float f, AppColors appColors, String str, TextStyle textStyle, String str2) {
        this.kind = 1;
        this.size = f;
        this.first = appColors;
        this.label = str;
        this.second = textStyle;
        this.third = str2;
    }
}
