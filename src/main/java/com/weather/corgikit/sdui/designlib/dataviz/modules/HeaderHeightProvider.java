/*
 * Supplies a header expand progress as a Float from a captured ExpandableHeaderState each time it
 * is called. Kind 0 reads it through the hourly/daily table helper, and any other kind through the
 * daily header helper.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules;

import com.weather.corgikit.sdui.rendernodes.daily.DailyHeaderModuleKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderState;

import kotlin.jvm.functions.Function0;

public final class HeaderHeightProvider implements Function0 {
    public final int kind;
    public final ExpandableHeaderState state;

    public HeaderHeightProvider(ExpandableHeaderState expandableHeaderState, int i) {
        this.kind = i;
        this.state = expandableHeaderState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        ExpandableHeaderState expandableHeaderState = this.state;
        // The value is read again on every invoke rather than captured once, so each call reflects
        // the header state at that moment.
        switch (i) {
            case 0:
                return Float.valueOf(HourlyDailyTableKt.getExpandProgress(expandableHeaderState));
            default:
                return Float.valueOf(DailyHeaderModuleKt.headerExpandProgress(expandableHeaderState));
        }
    }
}
