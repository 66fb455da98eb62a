/*
 * Holds back the layout of one hourly row item until Compose supplies a Composer and an int. At
 * that point invoke passes the captured item, position, active flag, node definition, click and
 * action callbacks, four widths and stored changed value to
 * HourlyListModuleKt.invokeHourlyDataItemLayout. Unlike HourlyRowComposable, it also carries the
 * SduiNodeDefinition, a zero-argument action and a stored changed value. The int supplied at call
 * time is passed last, as a separate argument.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HourlyRowItemComposable implements Function2 {
    public final HourlyRowViewData.Item item;
    public final int position;
    public final boolean active;
    public final SduiNodeDefinition definition;
    public final Function1 onClick;
    public final Function0 onAction;
    public final float firstWidth;
    public final float secondWidth;
    public final float thirdWidth;
    public final float fourthWidth;
    /**
     * Fixed at construction, unlike the force value handed to invoke.
     */
    public final int changed;

    public HourlyRowItemComposable(HourlyRowViewData.Item item, int position, boolean active, SduiNodeDefinition definition, Function1 onClick, Function0 onAction, float firstWidth, float secondWidth, float thirdWidth, float fourthWidth, int changed) {
        this.item = item;
        this.position = position;
        this.active = active;
        this.definition = definition;
        this.onClick = onClick;
        this.onAction = onAction;
        this.firstWidth = firstWidth;
        this.secondWidth = secondWidth;
        this.thirdWidth = thirdWidth;
        this.fourthWidth = fourthWidth;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object forceArg) {
        Composer composer = (Composer) composerArg;
        int force = ((Integer) forceArg).intValue();
        return HourlyListModuleKt.invokeHourlyDataItemLayout(item, position, active, definition, onClick, onAction, firstWidth, secondWidth, thirdWidth, fourthWidth, changed, composer, force);
    }
}
