package com.weather.corgikit.sdui.rendernodes.tidebreakdown;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

// Maps the app state to the value observed by the tide breakdown view model.
public final class TideBreakdownAppStateMapper implements Function1 {

    @Override
    public final Object invoke(Object input) {
        // Input must be an AppState, or the cast throws ClassCastException. The selected units
        // preference is returned unchanged.
        AppState appState = (AppState) input;
        final Object selectUpsxUnitsPreference = TideBreakdownViewModel$onDataChanged$2.selectUpsxUnitsPreference(appState);
        return selectUpsxUnitsPreference;
    }

}
