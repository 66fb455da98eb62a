/*
 * Holds one card's data and two State objects, all set at construction. When Compose invokes it
 * with a Composer and an Integer, it forwards those values to one of five wellBeingCard bodies in
 * WellBeingForecastModuleKt. Every field is final, so repeated invokes always pass the same
 * captured values.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

// Composable lambda that runs one of the card bodies, chosen by dispatchIndex.
public final class WellBeingCardLambda implements Function2 {

    public final int dispatchIndex;
    public final WellBeingCardData cardData;
    public final State firstState;
    public final State secondState;

    /**
     * dispatchIndex is the last constructor argument although it is the first field. Any value
     * other than 0 to 3, such as 7 or -1, selects the fifth body.
     */
    public WellBeingCardLambda(WellBeingCardData wellBeingCardData, State state, State state2, int i) {
        this.dispatchIndex = i;
        this.cardData = wellBeingCardData;
        this.firstState = state;
        this.secondState = state2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer is unboxed before the switch, so a null or non-Integer second argument fails
        // for every index.
        int intValue = ((Integer) obj2).intValue();
        switch (this.dispatchIndex) {
            case 0:
                return WellBeingForecastModuleKt.wellBeingCard$lambda$0(this.cardData, this.firstState, this.secondState, (Composer) obj, intValue);
            case 1:
                return WellBeingForecastModuleKt.wellBeingCard$lambda$1(this.cardData, this.firstState, this.secondState, (Composer) obj, intValue);
            case 2:
                return WellBeingForecastModuleKt.wellBeingCard$lambda$2(this.cardData, this.firstState, this.secondState, (Composer) obj, intValue);
            case 3:
                return WellBeingForecastModuleKt.wellBeingCard$lambda$3(this.cardData, this.firstState, this.secondState, (Composer) obj, intValue);
            default:
                return WellBeingForecastModuleKt.wellBeingCard$lambda$4(this.cardData, this.firstState, this.secondState, (Composer) obj, intValue);
        }
    }
}
