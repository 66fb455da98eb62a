/*
 * Turns a Boolean callback into one of four preference-change calls on a captured
 * SaveMarketingPreferenceViewModel, with variant choosing which. The argument is unboxed before
 * the switch, so a null or non-Boolean value fails for every variant. Variant 3 and any value
 * outside 0 to 2 reach onFourthPreferenceChange.
 */
package com.weather.corgikit.sdui.rendernodes.profile;

import kotlin.jvm.functions.Function1;

public final class SaveMarketingPreferenceToggle implements Function1 {
    // Selects which preference handler is invoked.
    public final int variant;
    public final SaveMarketingPreferenceViewModel viewModel;

    public SaveMarketingPreferenceToggle(SaveMarketingPreferenceViewModel saveMarketingPreferenceViewModel, int variant) {
        this.variant = variant;
        this.viewModel = saveMarketingPreferenceViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        boolean booleanValue = (Boolean) obj;
        switch (variant) {
            case 0:
                return SaveMarketingPreferenceModuleKt.onFirstPreferenceChange(viewModel, booleanValue);
            case 1:
                return SaveMarketingPreferenceModuleKt.onSecondPreferenceChange(viewModel, booleanValue);
            case 2:
                return SaveMarketingPreferenceModuleKt.onThirdPreferenceChange(viewModel, booleanValue);
            default:
                return SaveMarketingPreferenceModuleKt.onFourthPreferenceChange(viewModel, booleanValue);
        }
    }
}
