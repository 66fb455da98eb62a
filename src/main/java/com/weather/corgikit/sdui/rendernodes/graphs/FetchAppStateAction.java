/*
 * Wraps the trending-conditions view model and a CurrentUserType into a Function1 over AppState.
 * Each invoke passes both captured values plus the incoming state to buildAppState and returns its
 * result. The same user type therefore applies to every state it is given.
 */
package com.weather.corgikit.sdui.rendernodes.graphs;

import com.weather.corgikit.context.AppState;
import com.weather.upsx.model.CurrentUserType;

import kotlin.jvm.functions.Function1;

public final class FetchAppStateAction implements Function1 {
    public final TrendingConditionsGraphViewModel viewModel;
    public final CurrentUserType userType;

    public FetchAppStateAction(TrendingConditionsGraphViewModel viewModel, CurrentUserType userType) {
        this.viewModel = viewModel;
        this.userType = userType;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object state) {
        // The argument must be an AppState or null, because any other type fails the cast before
        // buildAppState runs.
        return TrendingConditionsGraphViewModel$fetchAppStateData$1$1.buildAppState(this.viewModel, this.userType, (AppState) state);
    }
}
