/*
 * Captures everything needed to draw one hourly row (the item, its active flag, its position, four
 * widths and a click handler) so Compose can call it later with a Composer and an int. invoke
 * forwards all of them to HourlyListModuleKt.invokeHourlyDataItemRender.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HourlyRowComposable implements Function2 {
    public final HourlyRowViewData.Item item;
    public final boolean active;
    public final int position;
    /**
     * The four widths are passed by position, so their order here must match the order the render
     * function reads them in.
     */
    public final float firstWidth;
    public final float secondWidth;
    public final float thirdWidth;
    public final float fourthWidth;
    public final Function1 onClick;

    public HourlyRowComposable(HourlyRowViewData.Item item, boolean active, int position, float firstWidth, float secondWidth, float thirdWidth, float fourthWidth, Function1 onClick) {
        this.item = item;
        this.active = active;
        this.position = position;
        this.firstWidth = firstWidth;
        this.secondWidth = secondWidth;
        this.thirdWidth = thirdWidth;
        this.fourthWidth = fourthWidth;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        return HourlyListModuleKt.invokeHourlyDataItemRender(item, active, position, firstWidth, secondWidth, thirdWidth, fourthWidth, onClick, composer, changed);
    }
}
