/*
 * Adapts six Compose content callbacks to the two-argument Function2 shape (Composer, Integer).
 * The object stores up to four captured values plus two int flags, and invoke() forwards them
 * together with the Composer and the unboxed Integer to a static target picked by the selector.
 * Two convenience constructors fix the selector and place their arguments into fields in the order
 * the matching case reads them.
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
import com.weather.corgikit.sdui.rendernodes.daily.DailyMosquitoModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyMosquitoViewModel;
import com.weather.corgikit.sdui.rendernodes.navbar.NavItemsKt;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaDispatcher implements Function2 {
    public final Object $first;
    public final Object $second;
    public final Object $third;
    public final Object $fourth;
    /**
     * Passed through unchanged to every target as its changed argument. The field is never read or
     * altered here.
     */
    public final int $changed;
    /**
     * Passed through unchanged to every target as its default argument.
     */
    public final int $default;
    // Chooses which lambda body invoke() runs.
    public final int $selector;

    /**
     * General constructor: each parameter maps to the field of the same position, and the last int
     * is the selector.
     */
    public ComposeLambdaDispatcher(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2, int i3) {
        this.$selector = i3;
        this.$first = obj;
        this.$second = obj2;
        this.$third = obj3;
        this.$fourth = obj4;
        this.$changed = i;
        this.$default = i2;
    }

    /**
     * Fixes selector 0. The analytics logger goes into $fourth and the second string into $third,
     * which is the order case 0 casts them back. Changing one requires changing the other.
     */
    public ComposeLambdaDispatcher(ScrollableState scrollableState, String str, AnalyticsLogger analyticsLogger, String str2, int i, int i2) {
        this.$selector = 0;
        this.$first = scrollableState;
        this.$second = str;
        this.$fourth = analyticsLogger;
        this.$third = str2;
        this.$changed = i;
        this.$default = i2;
    }

    /**
     * Fixes selector 4. The string goes into $second and the modifier into $first, matching the
     * casts in case 4.
     */
    public ComposeLambdaDispatcher(String str, Modifier modifier, ResourceProvider resourceProvider, Logger logger, int i, int i2) {
        this.$selector = 4;
        this.$second = str;
        this.$first = modifier;
        this.$third = resourceProvider;
        this.$fourth = logger;
        this.$changed = i;
        this.$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Selectors 0 to 4 are explicit. Any other value runs the MaterialThemeKt branch.
        switch (this.$selector) {
            case 0:
                // The first argument is cast to Composer and the second is unboxed with
                // intValue(), so a null second argument throws NullPointerException before any
                // target runs. The same holds for every case.
                return ScrollAnalyticsEventListenerKt.ScrollAnalyticsEventListener$lambda$1((ScrollableState) this.$first,
                        (String) this.$second, (AnalyticsLogger) this.$fourth, (String) this.$third, this.$changed, this.$default,
                        (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ModalKt.Modal$lambda$3((ModalViewModel) this.$first, (Function2) this.$second,
                        (AnchoredDraggableState) this.$third, (Logger) this.$fourth, this.$changed,
                        this.$default, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return MainExperienceModuleKt.MainExperienceModule$lambda$19(
                        (Modifier) this.$first, (PagerState) this.$second, (List) this.$third, (Logger) this.$fourth,
                        this.$changed, this.$default, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return DailyMosquitoModuleKt.updateCta$lambda$18(
                        (Modifier) this.$first, (DailyMosquitoViewModel.Cta) this.$second, (ResourceProvider) this.$third,
                        (Function0) this.$fourth, this.$changed, this.$default, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return NavItemsKt.NavItems$lambda$18((String) this.$second, (Modifier) this.$first, (ResourceProvider) this.$third,
                        (Logger) this.$fourth, this.$changed, this.$default, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Casts the four captured values to ColorScheme, Shapes, Typography and Function2
                // in that order, then forwards them with both flags.
                return MaterialThemeKt.c((ColorScheme) this.$first,
                        (Shapes) this.$second, (Typography) this.$third, (Function2) this.$fourth, this.$changed, this.$default,
                        (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
