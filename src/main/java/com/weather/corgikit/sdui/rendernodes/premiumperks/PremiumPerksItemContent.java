/*
 * Captures a String and an ImmutableMap in a Function3 that is used with a LazyItemScope, a
 * Composer and a change-flag Integer, the argument shape of a lazy list item's content. invoke
 * casts the three arguments and passes them, with the stored text and map, to one of three
 * PremiumPerksParentPageKt functions.
 */
package com.weather.corgikit.sdui.rendernodes.premiumperks;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableMap;

public final class PremiumPerksItemContent implements Function3 {
    public final int variant;
    public final String text;
    public final ImmutableMap map;

    public PremiumPerksItemContent(String str, ImmutableMap immutableMap, int variant) {
        this.variant = variant;
        this.text = str;
        this.map = immutableMap;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        // 0 calls perksHeaderItem, 1 calls perksItem, and 2 or any other value, including
        // negatives, calls perksFooterItem. All three receive text and map first, then the scope,
        // Composer and int.
        switch (this.variant) {
            case 0:
                LazyItemScope itemScope = (LazyItemScope) scopeObject;
                Composer composer = (Composer) composerObject;
                // A scope that is not a LazyItemScope, or a null or non-Integer flag, throws
                // before the call.
                int changed = ((Integer) changedObject).intValue();
                return PremiumPerksParentPageKt.perksHeaderItem(this.text, this.map, itemScope, composer, changed);
            case 1:
                LazyItemScope itemScope2 = (LazyItemScope) scopeObject;
                Composer composer2 = (Composer) composerObject;
                int changed2 = ((Integer) changedObject).intValue();
                return PremiumPerksParentPageKt.perksItem(this.text, this.map, itemScope2, composer2, changed2);
            default:
                LazyItemScope itemScope3 = (LazyItemScope) scopeObject;
                Composer composer3 = (Composer) composerObject;
                int changed3 = ((Integer) changedObject).intValue();
                return PremiumPerksParentPageKt.perksFooterItem(this.text, this.map, itemScope3, composer3, changed3);
        }
    }
}
