/*
 * Captures the arguments for one of two error composables, the trips-unavailable state or the
 * failed-to-load card, and calls it again when invoked with a Composer and an int. The variant is
 * not passed in; it is set by which constructor is used, so the argument order at construction
 * decides the target.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.error.FailedToLoadCardKt;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EmptyStateErrorLambda implements Function2 {
    /**
     * Only ever 0 or 1, since each constructor assigns a fixed value, so the default branch is
     * reached only for 1.
     */
    public final int variant;
    public final Modifier modifier;
    public final Function0 onAction;
    public final ResourceProvider resourceProvider;
    public final int changed;
    public final int defaults;

    /**
     * Taking onAction first selects variant 0 and restartTripsUnavailableState. Both constructors
     * have the same number of parameters, so passing null for both of the first two arguments is
     * ambiguous and will not compile without a cast.
     */
    public EmptyStateErrorLambda(Function0 onAction, Modifier modifier, ResourceProvider resourceProvider, int changed, int defaults) {
        this.variant = 0;
        this.onAction = onAction;
        this.modifier = modifier;
        this.resourceProvider = resourceProvider;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // Both targets receive modifier before onAction, whichever constructor stored
                // them.
                return TravelTripsUnavailableStateKt.restartTripsUnavailableState(this.modifier, this.onAction, this.resourceProvider, this.changed, this.defaults, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return FailedToLoadCardKt.restartFailedToLoadCard(this.modifier, this.onAction, this.resourceProvider, this.changed, this.defaults, composer, intValue);
            }
        }
    }

    /**
     * Taking modifier first selects variant 1 and restartFailedToLoadCard.
     */
    public EmptyStateErrorLambda(Modifier modifier, Function0 onAction, ResourceProvider resourceProvider, int changed, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.onAction = onAction;
        this.resourceProvider = resourceProvider;
        this.changed = changed;
        this.defaults = defaults;
    }
}
