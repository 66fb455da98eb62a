/*
 * Routes three-argument calls to static targets spread over many classes, chosen by a selector
 * fixed at construction. Each branch casts its first argument to the type its own target needs,
 * which varies by branch, then passes a Composer and an unboxed int. Casts sit inside each branch,
 * so only the selected branch's types must match. Results are returned unchanged, and no state is
 * kept beyond the selector.
 */
package com.weather.corgikit.sdui.utils;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.ComposableSingletons$LandingExperiencePreviewKt;
import com.weather.corgikit.ui.stateless.components.ComposableSingletons$SheetHeaderKt;
import com.weather.corgikit.ui.stateless.components.tooltip.ComposableSingletons$TooltipHostKt;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCaret;
import com.weather.corgikit.ui.stateless.dailyscreen.ComposableSingletons$DailyForecastPlaceholdersKt;
import com.weather.corgikit.ui.stateless.dailyscreen.ComposableSingletons$DailyHeaderKt;
import com.weather.corgikit.ui.stateless.dailyscreen.ComposableSingletons$DailyScreenKt;
import com.weather.corgikit.ui.stateless.header.ComposableSingletons$CompactAnimatedHeaderKt;
import com.weather.corgikit.ui.stateless.header.ComposableSingletons$CurrentConditionsHeaderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BoxScopeComposableRouter implements Function3 {
    /**
     * Values 0 to 28 have explicit cases; any other value reaches
     * CurrentConditionsHeaderKt.lambda$4.
     */
    public final int $switching;

    public BoxScopeComposableRouter(int switching) {
        this.$switching = switching;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument's required type depends on the selector: RowScope,
        // BoxWithConstraintsScope, Function0, BoxScope, TooltipCaret or Function2. Passing the
        // wrong one throws ClassCastException before the target runs.
        switch (this.$switching) {
            case 0:
                // Selectors 0 to 4 take a RowScope and map to lambda$50 through lambda$54, that
                // is, the selector plus 50.
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$50((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$51((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$52((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$53((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return ComposableSingletons$ProfileDiagnosticPageComposablesKt.lambda$54((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                // Selectors 5 and 6 take a BoxWithConstraintsScope, and the selector equals the
                // suffix.
                return ComposableSingletons$ScreenCategoryKt.lambda$5((BoxWithConstraintsScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return ComposableSingletons$ScreenCategoryKt.lambda$6((BoxWithConstraintsScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                // Selectors 7 and 8 take a Function0 and map to lambda$0 and lambda$1, the
                // selector minus 7.
                return ComposableSingletons$LandingExperiencePreviewKt.lambda$0((Function0) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda$1((Function0) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9:
                // Selectors 9 to 13 take a BoxScope and use the selector minus 9; for example,
                // selector 11 calls lambda$2.
                return ComposableSingletons$SheetHeaderKt.lambda$0((BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                return ComposableSingletons$SheetHeaderKt.lambda$1((BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11:
                return ComposableSingletons$SheetHeaderKt.lambda$2((BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 12:
                return ComposableSingletons$SheetHeaderKt.lambda$3((BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 13:
                return ComposableSingletons$SheetHeaderKt.lambda$4((BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 14:
                // The only branch whose first argument is a TooltipCaret.
                return ComposableSingletons$TooltipHostKt.lambda$0((TooltipCaret) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 15:
                // Selector 15 takes a BoxWithConstraintsScope, like selectors 5 and 6 but on
                // another class.
                return ComposableSingletons$DailyForecastPlaceholdersKt.lambda$0((BoxWithConstraintsScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 16:
                // Selectors 16 to 18 take a Function0 and use the selector minus 16, so selector
                // 18 calls lambda$2.
                return ComposableSingletons$DailyHeaderKt.lambda$0((Function0) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 17:
                return ComposableSingletons$DailyHeaderKt.lambda$1((Function0) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 18:
                return ComposableSingletons$DailyHeaderKt.lambda$2((Function0) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 19:
                // Selectors 19 and 20 take a Function0 and map to lambda$0 and lambda$1.
                return ComposableSingletons$DailyScreenKt.lambda$0((Function0) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 20:
                return ComposableSingletons$DailyScreenKt.lambda$1((Function0) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 21:
                // Selectors 21 to 24 take a Function2 and use the selector minus 21; for example,
                // selector 24 calls lambda$3.
                return ComposableSingletons$CompactAnimatedHeaderKt.lambda$0((Function2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 22:
                return ComposableSingletons$CompactAnimatedHeaderKt.lambda$1((Function2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 23:
                return ComposableSingletons$CompactAnimatedHeaderKt.lambda$2((Function2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 24:
                return ComposableSingletons$CompactAnimatedHeaderKt.lambda$3((Function2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 25:
                // Selectors 25 to 28 take a BoxScope and use the selector minus 25. The default
                // branch continues the sequence with lambda$4.
                return ComposableSingletons$CurrentConditionsHeaderKt.lambda$0((BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 26:
                return ComposableSingletons$CurrentConditionsHeaderKt.lambda$1((BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 27:
                return ComposableSingletons$CurrentConditionsHeaderKt.lambda$2((BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 28:
                return ComposableSingletons$CurrentConditionsHeaderKt.lambda$3((BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return ComposableSingletons$CurrentConditionsHeaderKt.lambda$4((BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
