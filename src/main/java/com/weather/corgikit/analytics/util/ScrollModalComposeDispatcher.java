/*
 * Stands in for several restartable composable calls with one Function2. It captures up to four
 * objects and two ints; when invoked with a Composer and an integer, it forwards everything to the
 * target chosen by selector. The three constructors differ in how they fill the slots. The first
 * fixes selector 0 for the scroll analytics listener, while the other two take the selector and
 * swap which argument lands in third and which in fourth. invoke must read the slots back in the
 * layout its constructor wrote, so each selector belongs with one constructor.
 */
package com.weather.corgikit.analytics.util;

import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.designlib.globals.ModalKt;
import com.weather.corgikit.sdui.designlib.globals.ModalViewModel;
import com.weather.corgikit.sdui.rendernodes.MainExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyMosquitoModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyMosquitoViewModel;
import com.weather.corgikit.sdui.rendernodes.navbar.NavItemsKt;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScrollModalComposeDispatcher implements Function2 {
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int startFlags;
    public final int endFlags;

    /**
     * Always uses selector 0 and stores its arguments in declaration order, so case 0 reads them
     * straight back as scroll state, string, logger, string.
     */
    public ScrollModalComposeDispatcher(ScrollableState scrollableState, String str, AnalyticsLogger analyticsLogger, String str2, int i, int i2) {
        this.selector = 0;
        this.first = scrollableState;
        this.second = str;
        this.third = analyticsLogger;
        this.fourth = str2;
        this.startFlags = i;
        this.endFlags = i2;
    }

    /**
     * The third argument goes to fourth and the fourth to third. Cases 1, 2 and the default read
     * fourth as their third parameter and third as their fourth, which undoes the swap, so each
     * target receives obj, obj2, obj3, obj4 in order.
     */
    public ScrollModalComposeDispatcher(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2, int i3) {
        this.selector = i3;
        this.first = obj;
        this.second = obj2;
        this.fourth = obj3;
        this.third = obj4;
        this.startFlags = i;
        this.endFlags = i2;
    }

    /**
     * The string lands in second, the modifier in first, and obj and obj2 in fourth and third.
     * Cases 3 and 5 read second before first and fourth before third, so the target receives the
     * string, then the modifier, then obj, then obj2.
     */
    public ScrollModalComposeDispatcher(String str, Modifier modifier, Object obj, Object obj2, int i, int i2, int i3) {
        this.selector = i3;
        this.second = str;
        this.first = modifier;
        this.fourth = obj;
        this.third = obj2;
        this.startFlags = i;
        this.endFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The invoke arguments are always a Composer and a boxed int, and the int is unboxed with
        // intValue, so a null second argument throws. startFlags and endFlags pass through
        // unchanged just ahead of them in every call.
        switch (this.selector) {
            case 0:
                return ScrollAnalyticsEventListenerKt.restartScrollAnalyticsEventListener((ScrollableState) this.first, (String) this.second, (AnalyticsLogger) this.third, (String) this.fourth, this.startFlags, this.endFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ModalKt.updateSheet((ModalViewModel) this.first, (Function2) this.second, (AnchoredDraggableState) this.fourth, (Logger) this.third, this.startFlags, this.endFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return MainExperienceModuleKt.renderStickyAd((Modifier) this.first, (PagerState) this.second, (List) this.fourth, (Logger) this.third, this.startFlags, this.endFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return DailyHeaderModuleKt.moduleUpdate((String) this.second, (Modifier) this.first, (Logger) this.fourth, (AnalyticsLogger) this.third, this.startFlags, this.endFlags, (Composer) obj, ((Integer) obj2).intValue());
            // Reads first as a Modifier and second as a Cta, so this selector must be built with
            // the general Object constructor rather than the String-first one.
            case 4:
                return DailyMosquitoModuleKt.restartMosquitoCta((Modifier) this.first, (DailyMosquitoViewModel.Cta) this.second, (ResourceProvider) this.fourth, (Function0) this.third, this.startFlags, this.endFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return NavItemsKt.invokeNavLogo((String) this.second, (Modifier) this.first, (ResourceProvider) this.fourth, (Logger) this.third, this.startFlags, this.endFlags, (Composer) obj, ((Integer) obj2).intValue());
            // Any selector of 6 or more, or below 0, reaches this branch. first, second, fourth
            // and third are cast to ColorScheme, Shapes, Typography and Function2 in that order
            // before MaterialThemeKt.c is called.
            default:
                return MaterialThemeKt.c((ColorScheme) this.first, (Shapes) this.second, (Typography) this.fourth, (Function2) this.third, this.startFlags, this.endFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
