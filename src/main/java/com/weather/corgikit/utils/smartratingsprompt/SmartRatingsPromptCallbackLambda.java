/*
 * Bundles three zero-argument callbacks over one SmartRatingsPromptViewModel, chosen by the
 * variant passed to the constructor: 0 calls resetModelOnShown, 1 calls resetModelOnFailure, and
 * any other value falls through to resetModelState. The result of the chosen call is returned
 * unchanged.
 */
package com.weather.corgikit.utils.smartratingsprompt;

import kotlin.jvm.functions.Function0;

public final class SmartRatingsPromptCallbackLambda implements Function0 {
    public final int variant;
    public final SmartRatingsPromptViewModel viewModel;

    public SmartRatingsPromptCallbackLambda(SmartRatingsPromptViewModel smartRatingsPromptViewModel, int i) {
        this.variant = i;
        this.viewModel = smartRatingsPromptViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return SmartRatingsPromptModuleKt$SmartRatingsPromptModule$2$1.resetModelOnShown(this.viewModel);
            case 1:
                return SmartRatingsPromptModuleKt$SmartRatingsPromptModule$2$1.resetModelOnFailure(this.viewModel);
            default:
                return SmartRatingsPromptModuleKt.resetModelState(this.viewModel);
        }
    }
}
