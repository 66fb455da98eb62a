/*
 * Defers a call on a captured expandable-header view model. Depending on kind, the call goes to
 * either the dynamic experience module or the travel hub layout module.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage;

import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel;
import com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout.TravelHubDynamicLayoutModuleKt;

import kotlin.jvm.functions.Function0;

public final class ExpandableHeaderThunk implements Function0 {
    // Selects which wrapped function invoke() calls.
    public final int kind;
    public final ExpandableHeaderViewModel viewModel;

    @Override
    public final Object invoke() {
        // kind 0 stays in the dynamic experience module; any other value goes to the travel hub
        // variant.
        switch (this.kind) {
            case 0:
                return DynamicExperienceModuleKt.InphobPageViewData$lambda$6(this.viewModel);
            default:
                return TravelHubDynamicLayoutModuleKt.InphobPageViewData$lambda$13(this.viewModel);
        }
    }

    public ExpandableHeaderThunk(ExpandableHeaderViewModel expandableHeaderViewModel, int i) {
        this.kind = i;
        this.viewModel = expandableHeaderViewModel;
    }
}
