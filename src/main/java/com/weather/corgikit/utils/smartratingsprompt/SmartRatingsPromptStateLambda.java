/*
 * Holds two one-argument selectors in one Function1, chosen by variant. Variant 0 casts its
 * argument to AppState and returns selectSmartRatingsState of it; any other value casts it to
 * Diagnostics and returns isSmartRatingsOverrideEnabled. Passing the wrong argument type for the
 * variant throws ClassCastException.
 */
package com.weather.corgikit.utils.smartratingsprompt;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.diagnostics.store.Diagnostics;

import kotlin.jvm.functions.Function1;

public final class SmartRatingsPromptStateLambda implements Function1 {
    public final int variant;

    public SmartRatingsPromptStateLambda(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return SmartRatingsPromptViewModel$1.selectSmartRatingsState((AppState) obj);
            default:
                return SmartRatingsPromptModuleKt.isSmartRatingsOverrideEnabled((Diagnostics) obj);
        }
    }
}
