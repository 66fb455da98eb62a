/*
 * Wraps an SduiNodeDefinition as the body of a lazy list item, which Compose calls with a
 * LazyItemScope, a Composer and an int. Variant 0 renders it through
 * HourlyListModuleKt.HourlyListItem, and any other variant through invokeHourlyListItemContent.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;

import kotlin.jvm.functions.Function3;

public final class LazyItemScopeComposable implements Function3 {
    public final int variant;
    public final SduiNodeDefinition definition;

    public LazyItemScopeComposable(SduiNodeDefinition definition, int variant) {
        this.variant = variant;
        this.definition = definition;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        int variant = this.variant;
        LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
        Composer composer = (Composer) composerArg;
        // The arguments are cast before the switch, so both variants need the same three types in
        // this order.
        int changed = ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                return HourlyListModuleKt.HourlyListItem(definition, lazyItemScope, composer, changed);
            default:
                return HourlyListModuleKt.invokeHourlyListItemContent(definition, lazyItemScope, composer, changed);
        }
    }
}
