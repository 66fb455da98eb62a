/*
 * Zero-argument function that passes one captured Action to one of two helpers of the app settings
 * modal, chosen by the case number.
 */
package com.weather.corgikit.sdui.rendernodes;

import com.weather.corgikit.sdui.actions.Action;

import kotlin.jvm.functions.Function0;

/** Merged action lambdas of the app settings modal; {@code $caseIndex} selects the body. */
public final class ActionDispatchLambda implements Function0 {
    public final int $caseIndex;
    /**
     * Whatever its name suggests, this same Action reaches both helpers: 0 selects the first and
     * any other value the second.
     */
    public final Action $onSaveButtonClick;

    public ActionDispatchLambda(Action action, int caseIndex) {
        this.$caseIndex = caseIndex;
        this.$onSaveButtonClick = action;
    }

    @Override
    public final Object invoke() {
        switch (this.$caseIndex) {
            case 0:
                return AppSettingsModalKt.firstActionLambda(this.$onSaveButtonClick);
            default:
                return AppSettingsModalKt.secondActionLambda(this.$onSaveButtonClick);
        }
    }
}
