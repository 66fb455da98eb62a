/*
 * Wraps an ActivityHubViewModel.UI so it can be replayed as a Compose function of a Composer and
 * an int. Selector 0 calls recomposeActivityHubUi and any other value calls
 * recomposeActivityHubUiContent, each with the same stored state.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ActivityHubUiLambda implements Function2 {
    // Chooses which composable body this lambda dispatches to.
    public final int selector;
    public final ActivityHubViewModel.UI uiState;

    public ActivityHubUiLambda(ActivityHubViewModel.UI uiState, int select) {
        this.selector = select;
        this.uiState = uiState;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        switch (this.selector) {
            case 0:
                // The int is unboxed before the call, so a null second argument throws.
                return ActivityHubDriverModuleKt.recomposeActivityHubUi(this.uiState, (Composer) o1, ((Integer) o2).intValue());
            default:
                return ActivityHubDriverModuleKt.recomposeActivityHubUiContent(this.uiState, (Composer) o1, ((Integer) o2).intValue());
        }
    }
}
