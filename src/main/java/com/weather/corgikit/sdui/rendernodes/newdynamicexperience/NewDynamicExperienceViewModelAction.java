/*
 * Binds a view model into a no-argument action. Variant 0 resets the view model to its default
 * sub-tab, and any other variant runs the module's app-backgrounded handling.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience;

import kotlin.jvm.functions.Function0;

public final class NewDynamicExperienceViewModelAction implements Function0 {
    public final int variant;
    public final NewDynamicExperienceViewModel viewModel;

    /**
     * One instance holds one fixed view model reference, so the action always targets the view
     * model it was built with.
     */
    public NewDynamicExperienceViewModelAction(NewDynamicExperienceViewModel newDynamicExperienceViewModel, int i) {
        this.variant = i;
        this.viewModel = newDynamicExperienceViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object handleAppBackgrounded;
        switch (this.variant) {
            case 0:
                handleAppBackgrounded = NewDynamicExperienceModuleKt.resetToDefaultSubtab(this.viewModel);
                break;
            default:
                handleAppBackgrounded = NewDynamicExperienceModuleKt.handleAppBackgrounded(this.viewModel);
                break;
        }
        return handleAppBackgrounded;
    }
}
