/*
 * Wraps three composable calls as Compose content lambdas that take a Composer and an Integer,
 * reusing four generic slots whose meaning depends on caseIndex. Case 0 reads title as a Dp and
 * content as an ImmutableList for a gradient bar. Case 1 reads them as a String label and a
 * Modifier, and the default case as a String and a Map. The Integer is unboxed and passed after
 * flags.
 */
package com.weather.corgikit.maps;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.weather.corgikit.sdui.rendernodes.breathing.views.TabsWithIndicatorKt;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;

import java.util.Map;

import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class ComposeContentFunction implements Function2 {
    // Selects which composable invoke dispatches to.
    public final int caseIndex;
    public final Comparable title;
    public final Object content;
    public final long timestamp;
    public final int flags;

    public ComposeContentFunction(Comparable comparable, Object obj, long j, int i2, int i) {
        this.caseIndex = i;
        this.title = comparable;
        this.content = obj;
        this.timestamp = j;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 0:
                return RadarLegendKt.invokeGradientBar((Dp) this.title, (ImmutableList) this.content, this.timestamp, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return TabsWithIndicatorKt.tabLabel((String) this.title, this.timestamp, (Modifier) this.content, this.flags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return CurrentConditionsHeaderModuleKt.feelingsLikeAndDayNightMessage((String) this.title, (Map) this.content, this.timestamp, this.flags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Fixes caseIndex to 1, so instances built here always render the tab label. The String goes
     * to title and the Modifier to content, matching the casts in that case.
     */
    public ComposeContentFunction(String str, long j, Modifier modifier, int i) {
        this.caseIndex = 1;
        this.title = str;
        this.timestamp = j;
        this.content = modifier;
        this.flags = i;
    }
}
