/*
 * Shares one Function2 between two composables that each take two booleans, one object, an int
 * value and an int mask. Selector 0 runs the map menu row and selector 1 runs the conveyor glyph
 * update. Each constructor fixes the selector and stores its arguments. invoke forwards them with
 * the Composer and the unboxed change mask.
 */
package com.weather.corgikit.maps;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.resources.WeatherIconResourceProvider;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaConveyorAnimationKt;

import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ConveyorSwitchLambda2 implements Function2 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ int firstArg;
    public final /* synthetic */ boolean secondArg;
    public final /* synthetic */ boolean thirdArg;
    public final /* synthetic */ Object fifthArg;
    public final /* synthetic */ int fourthArg;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                // For selector 0 the two booleans come first and the int in firstArg follows the
                // Modifier, whereas case 1 passes firstArg first. In both cases fourthArg is the
                // last int the constructor received.
                return ConsolidatedMapMenuKt.mapMenuRow(this.secondArg, this.thirdArg, (Modifier) this.fifthArg, this.firstArg, this.fourthArg, (Composer) composer, ((Integer) changed).intValue());
            default:
                return AgendaConveyorAnimationKt.conveyorConditionGlyphUpdate(this.firstArg, this.secondArg, this.thirdArg, (WeatherIconResourceProvider) this.fifthArg, this.fourthArg, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * The first boolean goes to secondArg and the int value to firstArg, so the fields fit case
     * 0's parameter order.
     */
    public ConveyorSwitchLambda2(boolean firstFlag, boolean secondFlag, Modifier modifier, int value, int flags) {
        this.selector = 0;
        this.secondArg = firstFlag;
        this.thirdArg = secondFlag;
        this.fifthArg = modifier;
        this.firstArg = value;
        this.fourthArg = flags;
    }

    public ConveyorSwitchLambda2(int value, boolean firstFlag, boolean secondFlag, WeatherIconResourceProvider weatherIconResourceProvider, int flags) {
        this.selector = 1;
        this.firstArg = value;
        this.secondArg = firstFlag;
        this.thirdArg = secondFlag;
        this.fifthArg = weatherIconResourceProvider;
        this.fourthArg = flags;
    }
}
