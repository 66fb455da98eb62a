/*
 * Runs one of four zero-argument actions against a captured object whose type depends on variant:
 * reading a MutableIntState, acting on an HourlyListViewModel, triggering a
 * SmartRatingsPromptViewModel, or running another Function0.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import androidx.compose.runtime.MutableIntState;

import com.weather.corgikit.utils.smartratingsprompt.SmartRatingsPromptViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelSupplier implements Function0 {
    public final int variant;
    /**
     * Typed as Object so one class can hold all four kinds. A target that does not match its
     * variant fails with a ClassCastException in invoke.
     */
    public final Object target;

    public ViewModelSupplier(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        switch (this.variant) {
            case 0:
                result = HourlyListModuleKt$HourlyList$11$1.readIntState((MutableIntState) this.target);
                break;
            case 1:
                result = HourlyListModuleKt.invokeHourlyListModelAction((HourlyListViewModel) this.target);
                break;
            case 2:
                result = HourlyListModuleKt.invokeSmartRatingsPrompt((SmartRatingsPromptViewModel) this.target);
                break;
            default:
                result = HourlyListModuleKt.runAction((Function0) this.target);
                break;
        }
        return result;
    }
}
