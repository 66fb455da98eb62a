/*
 * Supplies default values through a no-argument Function0, picking the source by variant: 0
 * returns defaultConfigResult, 1 returns noOpCallback, 2 returns unitCallbackStub, and every other
 * value returns emptyUnitCallback. Nothing is captured, so each instance depends only on its
 * variant.
 */
package com.weather.corgikit.utils.smartratingsprompt;

import kotlin.jvm.functions.Function0;

public final class SmartRatingsPromptDefaultsLambda implements Function0 {
    public final int variant;

    public SmartRatingsPromptDefaultsLambda(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return SmartRatingsPromptViewModel$checkSmartRatingsConfig$1.defaultConfigResult();
            case 1:
                return SmartRatingsPromptModuleKt.noOpCallback();
            case 2:
                return SmartRatingsPromptModuleKt.unitCallbackStub();
            default:
                return SmartRatingsPromptModuleKt.emptyUnitCallback();
        }
    }
}
