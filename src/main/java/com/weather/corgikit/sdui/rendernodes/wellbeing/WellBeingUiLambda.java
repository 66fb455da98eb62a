/*
 * Captures two texts, a modifier, a WellBeingViewModel.UI value, an action, a content lambda and a
 * mask. On invoke it forwards them, with the Composer and integer, to one of two wellBeingUi
 * bodies in WellBeingForecastModuleKt.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Composable lambda that runs one of two UI bodies, chosen by dispatchIndex.
public final class WellBeingUiLambda implements Function2 {

    public final int dispatchIndex;
    public final String firstText;
    public final Modifier modifier;
    public final String secondText;
    /**
     * The field is final, so passing a newer UI to the body requires constructing a new lambda.
     */
    public final WellBeingViewModel.UI ui;
    public final Function0 action;
    public final Function2 content;
    public final int changedFlags;

    /**
     * Index 0 runs the first body and every other value runs the second. The mask and the index
     * are the last two int arguments, in that order.
     */
    public WellBeingUiLambda(String str, Modifier modifier, String str2, WellBeingViewModel.UI ui, Function0 function0, Function2 function2, int i, int i2) {
        this.dispatchIndex = i2;
        this.firstText = str;
        this.modifier = modifier;
        this.secondText = str2;
        this.ui = ui;
        this.action = function0;
        this.content = function2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.dispatchIndex) {
            case 0:
                return WellBeingForecastModuleKt.wellBeingUi$lambda$0(this.firstText, this.modifier, this.secondText, this.ui, this.action, this.content, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return WellBeingForecastModuleKt.wellBeingUi$lambda$1(this.firstText, this.modifier, this.secondText, this.ui, this.action, this.content, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
