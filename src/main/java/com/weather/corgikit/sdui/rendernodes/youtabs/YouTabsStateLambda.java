/*
 * Captures the arguments for one of two empty-state composables and calls it again when invoked
 * with a Composer and an int, choosing the target by variant.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class YouTabsStateLambda implements Function2 {
    /**
     * 0 calls restartYouTabEmptyState. Any other value calls restartYouTabEmptyStateCard. Both
     * receive the same captured arguments in the same order.
     */
    public final int variant;
    public final YouTabEmptyState emptyState;
    public final Function0 onAction;
    public final Modifier modifier;
    /**
     * changed and defaults are captured flag ints, passed through unchanged ahead of the composer
     * and the int from invoke.
     */
    public final int changed;
    public final int defaults;

    public YouTabsStateLambda(YouTabEmptyState emptyState, Function0 onAction, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.emptyState = emptyState;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return YouTabsModuleKt.restartYouTabEmptyState(this.emptyState, this.onAction, this.modifier, this.changed, this.defaults, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return YouTabsModuleKt.restartYouTabEmptyStateCard(this.emptyState, this.onAction, this.modifier, this.changed, this.defaults, composer, intValue);
            }
        }
    }
}
