/*
 * Packs the arguments of a composable call into one two-argument function object, so the call can
 * run again later with a Composer and an Integer supplied at that time. The constructor fixes
 * mode, first, second and changed. invoke then uses mode to pick one of sixteen static targets,
 * casts first and second to the types that target takes, and passes changed and the two runtime
 * arguments along with them. No field is written after construction, so every invoke on one
 * instance reaches the same target with the same captured values.
 */
package com.weather.corgikit.analytics.util;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.text.AnnotatedStringResolveInlineContentKt;
import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;

import com.weather.corgikit.sdui.rendernodes.daily.DailyDetailModuleKt;
import com.weather.corgikit.sdui.rendernodes.graphs.filterpill.FilterRowKt;
import com.weather.corgikit.sdui.rendernodes.graphs.render.SunChart;
import com.weather.corgikit.sdui.utils.MeasureUnconstrainedViewWidthKt;
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel;
import com.weather.corgikit.utils.smartratingsprompt.SmartRatingsPromptModuleKt;
import com.weather.corgikit.view.CorgiActivity;
import com.weather.util.logging.Logger;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared Function2 implementation; mode selects which recompose target is invoked.
public final class SwitchDispatchFunction2 implements Function2 {
    /**
     * Chooses the branch in invoke. Values 0 to 14 each have their own case; every other value,
     * including 15 and negatives, falls to the default SelectionManager branch.
     */
    public final int mode;
    /**
     * Held as Object, but its real type must match the cast for the chosen mode, for example a
     * PagerState when mode is 0, or invoke throws ClassCastException.
     */
    public final Object first;
    public final int changed;
    /**
     * Cast per mode like first, except in case 12, where it is passed on as a plain Object with no
     * cast.
     */
    public final Object second;

    /**
     * Always yields mode 11, so this instance only ever dispatches to
     * LazyLayoutItemContentFactoryKt.b. The parameters come in the order (obj, i), so obj lands in
     * second and i in changed.
     */
    public SwitchDispatchFunction2(LazyLayoutItemProvider lazyLayoutItemProvider, Object obj, int i) {
        this.mode = 11;
        this.first = lazyLayoutItemProvider;
        this.changed = i;
        this.second = obj;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch casts p1 to Composer and p2 to Integer, so a caller passing other types
        // gets a ClassCastException whatever the mode.
        switch (this.mode) {
            case 0:
                return SwipeAnalyticsEventListenerKt.recomposeSwipeAnalyticsListener((PagerState) this.first, (Function1) this.second, this.changed, (Composer) p1, (Integer) p2);
            case 1:
                return DailyDetailModuleKt.recomposeDailyDetail((Modifier) this.first, (Function2) this.second, this.changed, (Composer) p1, (Integer) p2);
            case 2:
                return FilterRowKt.recomposeFilterRow((List) this.first, (ReorderListViewModel) this.second, this.changed, (Composer) p1, (Integer) p2);
            case 3:
                return SunChart.recomposeSunIcon((SunChart) this.first, (String) this.second, this.changed, (Composer) p1, (Integer) p2);
            case 4:
                return MeasureUnconstrainedViewWidthKt.recomposeMeasureUnconstrainedViewWidth((Function2) this.first, (Function3) this.second, this.changed, (Composer) p1, (Integer) p2);
            case 5:
                return SmartRatingsPromptModuleKt.recomposeModule((String) this.first, (Logger) this.second, this.changed, (Composer) p1, (Integer) p2);
            case 6:
                return CorgiActivity.recomposeActivityContent((CorgiActivity) this.first, (Function2) this.second, this.changed, (Composer) p1, (Integer) p2);
            case 7:
                return CompositionLocalKt.a((ProvidedValue) this.first, (Function2) this.second, this.changed, (Composer) p1, (Integer) p2);
            case 8:
                return CompositionLocalKt.c((ProvidedValue[]) this.first, (Function2) this.second, this.changed, (Composer) p1, (Integer) p2);
            case 9:
                return CompositionLocalKt.b((CompositionLocalContext) this.first, (Function2) this.second, this.changed, (Composer) p1, (Integer) p2);
            case 10:
                return CanvasKt.a((Modifier) this.first, (Function1) this.second, this.changed, (Composer) p1, (Integer) p2);
            case 11:
                // Unlike the other cases, changed goes before second here, matching the argument
                // order this target takes.
                return LazyLayoutItemContentFactoryKt.b((LazyLayoutItemProvider) this.first, this.changed, this.second, (Composer) p1, (Integer) p2);
            case 12:
                return ComposableLambdaImpl.h((ComposableLambdaImpl) this.first, this.second, this.changed, (Composer) p1, (Integer) p2);
            case 13:
                return AnnotatedStringResolveInlineContentKt.a((AnnotatedString) this.first, (List) this.second, this.changed, (Composer) p1, (Integer) p2);
            case 14:
                return ContextMenu_androidKt.b((TextFieldSelectionManager) this.first, (Function2) this.second, this.changed, (Composer) p1, (Integer) p2);
            // Catch-all for any mode outside 0 to 14, so a wrong mode does not fail early; it
            // surfaces only as a ClassCastException if first is not a SelectionManager.
            default:
                return ContextMenu_androidKt.a((SelectionManager) this.first, (Function2) this.second, this.changed, (Composer) p1, (Integer) p2);
        }
    }

    /**
     * Nothing is checked here, so mode must be paired with first and second of the types its case
     * casts to.
     */
    public SwitchDispatchFunction2(Object first, Object second, int changed, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }
}
