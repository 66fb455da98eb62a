/*
 * Binds an index and a view model so that a two-argument callback receiving a String and an
 * Integer can route a tab event to the module. Variant 0 selects the tab or scrolls to the top;
 * every other variant handles a tap.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience;

import kotlin.jvm.functions.Function2;

public final class NewDynamicExperienceStringIntHandler implements Function2 {
    public final int variant;
    public final NewDynamicExperienceViewModel viewModel;
    public final int index;

    /**
     * Argument order differs from field order: the first int is the captured index and the last is
     * the variant, so swapping them changes both the index that is routed and the branch that is
     * chosen.
     */
    public NewDynamicExperienceStringIntHandler(int i, NewDynamicExperienceViewModel newDynamicExperienceViewModel, int i2) {
        this.variant = i2;
        this.index = i;
        this.viewModel = newDynamicExperienceViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object selectTabOrScrollToTop;
        switch (this.variant) {
            case 0:
                // obj must be a String and obj2 a non-null Integer, because unboxing a null obj2
                // throws NullPointerException.
                selectTabOrScrollToTop = NewDynamicExperienceModuleKt.selectTabOrScrollToTop(this.index, this.viewModel, (String) obj, ((Integer) obj2).intValue());
                break;
            default:
                selectTabOrScrollToTop = NewDynamicExperienceModuleKt.handleTabTap(this.index, this.viewModel, (String) obj, ((Integer) obj2).intValue());
                break;
        }
        return selectTabOrScrollToTop;
    }
}
