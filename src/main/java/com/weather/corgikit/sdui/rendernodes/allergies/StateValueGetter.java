/*
 * Defers reading a value from a held state object until invoked. caseIndex 0 reads the scroll
 * value of a ScrollState, and any other value reads a MutableState, so the stored state must match
 * the chosen reader or the cast fails.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Reads a value from the held state; caseIndex selects which reader is used.
 */
public final class StateValueGetter implements Function0 {
    public final Object state;
    public final int caseIndex;

    public StateValueGetter(Object state, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch(this.caseIndex) {
            case 0:
            return HistoricalPollenChartKt$HistoricalPollenChart$1$2$1$2$1.readScrollValue((ScrollState)this.state);
            default:
            return HealthAllergyTodayForecastModuleKt.readStateValue((MutableState)this.state);
        }
    }
}
