/*
 * Packs up to three object arguments and two int flags into final fields and, when invoked with a
 * Composer and an Integer, casts them back to the parameter types of one of ten static composable
 * functions across several packages and calls it. The three constructors differ only in parameter
 * order, letting each call site pass arguments in the same order as its target. Each branch reads
 * first, second and third as different types, so the stored objects must match the types the
 * chosen branch casts to.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.graphs.data.ChartDataProvider;
import com.weather.corgikit.graphs.data.ChartTimeLabels;
import com.weather.corgikit.graphs.data.ChartType;
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties;
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastsKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.PullToRefreshHeaderKt;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared restart lambda for several composables; the branch selects which one is re-invoked.
public final class DeferredComposableRenderer implements Function2 {
    /**
     * Values 0 through 8 map to explicit cases in invoke; anything else reaches the
     * LazyLayoutPinnableItemKt call.
     */
    public final int branch;
    public final Object first;
    /**
     * changedFlags and changedFlagsExtra are passed through untouched as int arguments; their
     * position in the target call varies by branch.
     */
    public final int changedFlags;
    public final Object second;
    public final Object third;
    public final int changedFlagsExtra;

    /**
     * Always sets branch 9, the default case, whose target takes first, then changedFlags, then a
     * LazyLayoutPinnedItemList and a Function2, matching this parameter order.
     */
    public DeferredComposableRenderer(Object first, int changedFlags, LazyLayoutPinnedItemList second, Function2 third, int changedFlagsExtra) {
        this.branch = 9;
        this.first = first;
        this.changedFlags = changedFlags;
        this.second = second;
        this.third = third;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    /**
     * Parameter order matches branches 0 and 8, where the int flag sits between the second and
     * third object arguments; branch 0, for example, expects Strings in first, second and third.
     */
    public DeferredComposableRenderer(Object first, Object second, int changedFlags, Object third, int changedFlagsExtra, int branch) {
        this.branch = branch;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
        this.third = third;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    /**
     * Parameter order matches branches 1 to 7, where all three objects precede both int flags.
     */
    public DeferredComposableRenderer(Object first, Object second, Object third, int changedFlags, int changedFlagsExtra, int branch) {
        this.branch = branch;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        // A branch that disagrees with the stored types fails with ClassCastException here at the
        // cast, not at construction, because the fields are typed Object.
        switch (this.branch) {
            case 0:
                return SunMoonGraphInsetKt.renderSunMoonGraphInset((String) this.first, (String) this.second, this.changedFlags, (String) this.third, this.changedFlagsExtra, (Composer) composer, (Integer) num);
            case 1:
                return TrendingConditionsGraph.updateTrendingConditionsGraph((TrendingConditionsGraph) this.first, (ResourceProvider) this.second, (ChartDataProvider) this.third, this.changedFlags, this.changedFlagsExtra, (Composer) composer, (Integer) num);
            case 2:
                return TrendingConditionsGraph.renderTrendingConditionsLabels((TrendingConditionsGraph) this.first, (ChartTimeLabels) this.second, (ChartType) this.third, this.changedFlags, this.changedFlagsExtra, (Composer) composer, (Integer) num);
            case 3:
                return PullToRefreshHeaderKt.renderPullToRefreshHeader((Modifier) this.first, (Function0) this.second, (Function3) this.third, this.changedFlags, this.changedFlagsExtra, (Composer) composer, (Integer) num);
            case 4:
                return ToastsKt.renderToast((ToastProperties) this.first, (SnackbarData) this.second, (ResourceProvider) this.third, this.changedFlags, this.changedFlagsExtra, (Composer) composer, (Integer) num);
            case 5:
                return ToastsKt.renderToastHost((SnackbarHostState) this.first, (ToastProperties) this.second, (Function0) this.third, this.changedFlags, this.changedFlagsExtra, (Composer) composer, (Integer) num);
            case 6:
                // Branches 6 and 7 both expect a Modifier in second and a Function3 in third; they
                // differ in whether first holds a SnackbarHostState or a SnackbarData.
                return SnackbarHostKt.c((SnackbarHostState) this.first, (Modifier) this.second, (Function3) this.third, this.changedFlags, this.changedFlagsExtra, (Composer) composer, (Integer) num);
            case 7:
                return SnackbarHostKt.a((SnackbarData) this.first, (Modifier) this.second, (Function3) this.third, this.changedFlags, this.changedFlagsExtra, (Composer) composer, (Integer) num);
            case 8:
                // Branch 8 passes second and third uncast, so any object type is accepted for
                // them.
                return LazyLayoutItemContentFactoryKt.a((LazyLayoutItemProvider) this.first, this.second, this.changedFlags, this.third, this.changedFlagsExtra, (Composer) composer, (Integer) num);
            default:
                return LazyLayoutPinnableItemKt.b(this.first, this.changedFlags, (LazyLayoutPinnedItemList) this.second, (Function2) this.third, this.changedFlagsExtra, (Composer) composer, (Integer) num);
        }
    }
}
