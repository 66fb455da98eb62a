/*
 * Holds a modifier, label, UI state, click callback and flags so Compose can later invoke them as
 * a function of a Composer and an int. Everything is forwarded to one of two
 * ActivityHubDriverModuleKt functions, picked by selector.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActivityHubDriverLambda implements Function2 {
    // Chooses which composable body this lambda dispatches to.
    public final int selector;
    public final Modifier modifier;
    public final String label;
    public final ActivityHubViewModel.UI uiState;
    public final Function0 onClick;
    public final int flags;

    @Override
    public Object invoke(Object a, Object b) {
        switch (selector) {
            case 0:
                Composer composer = (Composer) a;
                // The stored flags are passed ahead of the composer and kept apart from the int
                // that arrives as the second argument. Both reach the target unchanged.
                int i = flags;
                return ActivityHubDriverModuleKt.recomposeActivityHubDriverModule(modifier, label, uiState, onClick, i, composer, ((Integer) b).intValue());

            default:
                composer = (Composer) a;
                i = flags;
                return ActivityHubDriverModuleKt.recomposeActivityHubDriverContent(modifier, label, uiState, onClick, i, composer, ((Integer) b).intValue());
        }
    }

    /**
     * selector is the last parameter: 0 selects the module body and any other value selects the
     * content body.
     */
    public ActivityHubDriverLambda(Modifier modifier, String label, ActivityHubViewModel.UI uiState, Function0 onClick, int flags, int selector) {
        this.selector = selector;
      this.modifier = modifier;
      this.label = label;
      this.uiState = uiState;
      this.onClick = onClick;
      this.flags = flags;
    }
}
