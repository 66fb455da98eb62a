/*
 * Holds one PremiumPerkModel in a Function3 that takes a LazyItemScope, a Composer and a
 * change-flag Integer, so the same perk can be rendered by one of four PremiumPerksParentPageKt
 * functions. invoke casts its arguments and forwards the perk first, then the scope, the Composer
 * and the int.
 */
package com.weather.corgikit.sdui.rendernodes.premiumperks;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class PremiumPerkCardContent implements Function3 {
    public final int variant;
    /**
     * The only captured data; every branch receives this same reference.
     */
    public final PremiumPerkModel perk;

    public PremiumPerkCardContent(PremiumPerkModel premiumPerkModel, int variant) {
        this.variant = variant;
        this.perk = premiumPerkModel;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        // Variants 0, 1 and 2 map to perkCardItem, perkDetailItem and perkImageItem. 3 and any
        // other value, for example 7, reach perkCardVariantB.
        switch (this.variant) {
            case 0:
                LazyItemScope itemScope = (LazyItemScope) scopeObject;
                Composer composer = (Composer) composerObject;
                // Unboxing throws NullPointerException if the flag is null.
                int changed = ((Integer) changedObject).intValue();
                return PremiumPerksParentPageKt.perkCardItem(this.perk, itemScope, composer, changed);
            case 1:
                LazyItemScope itemScope2 = (LazyItemScope) scopeObject;
                Composer composer2 = (Composer) composerObject;
                int changed2 = ((Integer) changedObject).intValue();
                return PremiumPerksParentPageKt.perkDetailItem(this.perk, itemScope2, composer2, changed2);
            case 2:
                LazyItemScope itemScope3 = (LazyItemScope) scopeObject;
                Composer composer3 = (Composer) composerObject;
                int changed3 = ((Integer) changedObject).intValue();
                return PremiumPerksParentPageKt.perkImageItem(this.perk, itemScope3, composer3, changed3);
            default:
                LazyItemScope itemScope4 = (LazyItemScope) scopeObject;
                Composer composer4 = (Composer) composerObject;
                int changed4 = ((Integer) changedObject).intValue();
                return PremiumPerksParentPageKt.perkCardVariantB(this.perk, itemScope4, composer4, changed4);
        }
    }
}
