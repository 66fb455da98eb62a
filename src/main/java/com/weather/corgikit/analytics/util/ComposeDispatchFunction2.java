/*
 * Packages a fixed set of captured arguments into a two-argument function so a Composer-driven
 * caller can later re-run one of fifteen static targets. Construction captures two object
 * arguments, an int and a branch selector. invoke then supplies a Composer and a boxed int, and
 * routes everything to the target chosen by classId. The fields are final, so one instance always
 * calls the same target with the same captured values, however often it is invoked.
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

/**
 * Each instance is immutable and has no state beyond its four final fields, so it can be stored
 * and invoked repeatedly.
 */
public final class ComposeDispatchFunction2 implements Function2 {
    /**
     * Branch selector read by invoke: 0 through 13 pick an explicit case, and every other value,
     * including 14 and negatives, falls through to the SelectionManager target in the default
     * branch.
     */
    public final int classId;
    public final Object firstArg;
    /**
     * Passed to every target as its third argument, except in case 10, where it goes second.
     */
    public final int intArg;
    public final Object secondArg;

    /**
     * The parameter order is firstArg, secondArg, intArg, classId, so a call such as (state,
     * listener, 3, 0) stores 3 in intArg and selects case 0.
     */
    public ComposeDispatchFunction2(Object firstArg, Object secondArg, int intArg, int classId) {
        this.classId = classId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.intArg = intArg;
    }

    /**
     * Shortcut for case 10 only: the key lands in secondArg and the index in intArg, matching the
     * swapped order that case 10 uses when it calls its target.
     */
    public ComposeDispatchFunction2(LazyLayoutItemProvider itemProvider, Object key, int index) {
        this.classId = 10;
        this.firstArg = itemProvider;
        this.intArg = index;
        this.secondArg = key;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return SwipeAnalyticsEventListenerKt.rerunPagerSwipeListener((PagerState) this.firstArg, (Function1) this.secondArg, this.intArg, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return DailyDetailModuleKt.recomposeDailyDetailContent((Modifier) this.firstArg, (Function2) this.secondArg, this.intArg, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return FilterRowKt.updateDataFilterPillIcon((List) this.firstArg, (ReorderListViewModel) this.secondArg, this.intArg, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return SunChart.recomposeSunChart((SunChart) this.firstArg, (String) this.secondArg, this.intArg, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return MeasureUnconstrainedViewWidthKt.recomposeMeasureUnconstrainedViewWidth((Function2) this.firstArg, (Function3) this.secondArg, this.intArg, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return SmartRatingsPromptModuleKt.recomposeSmartRatingsPrompt((String) this.firstArg, (Logger) this.secondArg, this.intArg, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return CorgiActivity.recomposeActivityContent((CorgiActivity) this.firstArg, (Function2) this.secondArg, this.intArg, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return CompositionLocalKt.a((ProvidedValue) this.firstArg, (Function2) this.secondArg, this.intArg, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return CompositionLocalKt.b((ProvidedValue[]) this.firstArg, (Function2) this.secondArg, this.intArg, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return CanvasKt.a((Modifier) this.firstArg, (Function1) this.secondArg, this.intArg, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                // Unlike the other branches, the int comes before the key object here, which is
                // why the dedicated constructor stores them as it does.
                return LazyLayoutItemContentFactoryKt.b((LazyLayoutItemProvider) this.firstArg, this.intArg, this.secondArg, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ComposableLambdaImpl.h((ComposableLambdaImpl) this.firstArg, this.secondArg, this.intArg, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return AnnotatedStringResolveInlineContentKt.a((AnnotatedString) this.firstArg, (List) this.secondArg, this.intArg, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ContextMenu_androidKt.b((TextFieldSelectionManager) this.firstArg, (Function2) this.secondArg, this.intArg, (Composer) obj, ((Integer) obj2).intValue());
            // Catches classId 14 and any value outside 0 to 13, so a mistyped selector quietly
            // reaches this target and then throws ClassCastException unless firstArg is a
            // SelectionManager.
            default:
                return ContextMenu_androidKt.a((SelectionManager) this.firstArg, (Function2) this.secondArg, this.intArg, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
