/*
 * Defers a call on a captured page view model until invoke runs. kind picks which page or shelf
 * view-data function receives the model.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage;

import kotlin.jvm.functions.Function0;

public final class DynamicExperienceViewModelThunk implements Function0 {
    // Selects which wrapped function invoke() calls.
    public final int kind;
    public final DynamicExperiencePageViewModel viewModel;

    @Override
    public final Object invoke() {
        // 0 selects page view data and 1 selects next-steps shelf data. The default covers 2 and
        // every other value, returning life-status shelf data.
        switch (this.kind) {
            case 0:
                return DynamicExperienceModuleKt.DynamicExperiencePageViewData$lambda$2(this.viewModel);
            case 1:
                return DynamicExperienceModuleKt.SubtabShelfNextStepsViewData$lambda$21(this.viewModel);
            default:
                return DynamicExperienceModuleKt.SubtabShelfLifeStatusViewData$lambda$19(this.viewModel);
        }
    }

    public DynamicExperienceViewModelThunk(DynamicExperiencePageViewModel dynamicExperiencePageViewModel, int i) {
        this.kind = i;
        this.viewModel = dynamicExperiencePageViewModel;
    }
}
