/*
 * Carries an Integer count and an int position so that one of two item composables can be
 * restarted. When invoked, caseIndex 0 restarts the pollen species item and any other value
 * restarts the subscriptions item; each receives count, position, the Composer and the Integer
 * passed to invoke.
 */
package com.weather.corgikit.sdui.rendernodes.allergies;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionsScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback shared by several composables; caseIndex selects which one is restarted.
 */
public final class PollenSpeciesComposable implements Function2 {
    public final Integer count;
    public final int position;
    public final int caseIndex;

    public PollenSpeciesComposable(Integer count, int position, int caseIndex) {
        super();
        this.caseIndex = caseIndex;
        this.count = count;
        this.position = position;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // caseIndex comes straight from the caller, so any value but 0, including negatives,
        // selects the subscriptions item.
        switch(this.caseIndex) {
            case 0:
            return HealthAllergyTodayPollenSpeciesModuleKt.recomposePollenSpeciesItem(this.count, this.position,(Composer)object, (Integer)object2);
            default:
            return SubscriptionsScreenKt.recomposeSubscriptionsItem(this.count, this.position,(Composer)object, (Integer)object2);
        }
    }
}
