/*
 * Packs two object arguments and two int arguments into one Function2 object, so a caller can
 * later supply only a Composer and a change mask. An integer kind picks one of seven targets. In
 * invoke, each branch casts the stored objects to the types its target needs and forwards them
 * together with firstInt, secondInt and the two call arguments. The stored values are final and
 * set only in the constructors, so every invocation of one instance forwards the same values.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.selection.SimpleLayoutKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.designlib.utils.elements.DividerStyle;
import com.weather.corgikit.sdui.designlib.utils.elements.ListsKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyMosquitoModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DailyMosquitoViewModel;
import com.weather.corgikit.sdui.rendernodes.graphs.render.BarChart;
import com.weather.corgikit.viewmodel.SduiViewModelKt;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambdaAdapter implements Function2 {
    /**
     * Values 0 to 5 select their own branch. Any other value, including 6 from the pager
     * constructor, runs the default branch.
     */
    public final int kind;
    /**
     * What this holds depends on kind: a Modifier for kinds 0, 1 and 5, a header for 2, a BarChart
     * for 3, an uncast object for 4, and a pager item provider for the default.
     */
    public final Object first;
    /**
     * Its type also depends on kind: a variant, divider style, ResourceProvider, AnalyticsLogger,
     * Function3 or Function2. In the default branch it is forwarded uncast.
     */
    public final Object second;
    public final int firstInt;
    public final int secondInt;

    /**
     * The argument order differs from the field order: firstInt comes before the two objects, and
     * kind comes last. A caller must pass objects whose types match the kind, because the mismatch
     * only shows up later as a ClassCastException inside invoke.
     */
    public ComposeLambdaAdapter(int firstInt, Object first, Object second, int secondInt, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch casts the same two call arguments and then passes firstInt and secondInt in
        // the same slots. The only exception is the default branch, which passes firstInt before
        // the stored second object.
        switch (kind) {
            case 0:
                {
                    Modifier modifier = (Modifier) first;
                    SignUpSeparatorVariant variant = (SignUpSeparatorVariant) second;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return AlternateSignUpSeparatorKt.firstLambda(modifier, variant, firstInt, secondInt, composer, intValue);
                }
            case 1:
                {
                    Modifier modifier = (Modifier) first;
                    DividerStyle dividerStyle = (DividerStyle) second;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return ListsKt.firstLambda(modifier, dividerStyle, firstInt, secondInt, composer, intValue);
                }
            case 2:
                {
                    DailyMosquitoViewModel.Header header = (DailyMosquitoViewModel.Header) first;
                    ResourceProvider resourceProvider = (ResourceProvider) second;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return DailyMosquitoModuleKt.updateHeader(header, resourceProvider, firstInt, secondInt, composer, intValue);
                }
            case 3:
                {
                    BarChart barChart = (BarChart) first;
                    AnalyticsLogger analyticsLogger = (AnalyticsLogger) second;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return BarChart.invokeRenderChart(barChart, analyticsLogger, firstInt, secondInt, composer, intValue);
                }
            case 4:
                {
                    Function3 content = (Function3) second;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    // Here the first object is forwarded as a plain Object, so this branch is the
                    // only one that accepts any type for it.
                    return SduiViewModelKt.sixthLambda(first, content, firstInt, secondInt, composer, intValue);
                }
            case 5:
                {
                    Modifier modifier = (Modifier) first;
                    Function2 content = (Function2) second;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return SimpleLayoutKt.a(modifier, content, firstInt, secondInt, composer, intValue);
                }
            default:
                {
                    PagerLazyLayoutItemProvider provider = (PagerLazyLayoutItemProvider) first;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    // The argument order here is provider, firstInt, second, secondInt, which
                    // differs from the other branches. It matches the pager constructor below.
                    return PagerLazyLayoutItemProvider.b(provider, firstInt, second, secondInt, composer, intValue);
                }
        }
    }

    /**
     * Fixes kind at 6, so invoke always takes the default branch for instances built this way. The
     * same result comes from passing kind 6 to the general constructor.
     */
    public ComposeLambdaAdapter(PagerLazyLayoutItemProvider provider, int firstInt, Object second, int secondInt) {
        kind = 6;
        this.first = provider;
        this.firstInt = firstInt;
        this.second = second;
        this.secondInt = secondInt;
    }
}
