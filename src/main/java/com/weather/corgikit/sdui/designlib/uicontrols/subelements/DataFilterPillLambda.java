/*
 * Packs two MutableState objects into one Function2 that Compose can call with a Composer and a
 * change mask. Kind 0 forwards the states to tenthLambda and any other value forwards them to
 * fourthLambda, in both cases together with the unboxed mask.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class DataFilterPillLambda implements Function2 {
    public final int kind;
    public final MutableState expandedState;
    public final MutableState visibleState;

    public DataFilterPillLambda(MutableState expandedState, MutableState visibleState, int kind) {
        this.kind = kind;
        this.expandedState = expandedState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unboxing throws NullPointerException on a null mask, before either target runs.
        int intValue = (Integer) changedArg;
        switch (kind) {
            case 0:
                return DataFilterPillKt.tenthLambda(expandedState, visibleState, composer, intValue);
            default:
                return DataFilterPillKt.fourthLambda(expandedState, visibleState, composer, intValue);
        }
    }
}
