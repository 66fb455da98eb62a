/*
 * Runs one of four tab composables, for the icon, label, empty and loading content, with the given
 * Composer and int, chosen by variant. Nothing else is captured.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final int variant;

    public ComposableContentLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer cast and Integer unboxing happen before the switch, so a bad argument fails
        // for every variant before the variant is even checked.
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                return ComposableSingletons$YouTabsModuleKt.tabIconContent(composer, intValue);
            case 1:
                return ComposableSingletons$YouTabsModuleKt.tabLabelContent(composer, intValue);
            case 2:
                return ComposableSingletons$YouTabsModuleKt.tabEmptyContent(composer, intValue);
            // Variant 3 and any unlisted value render tabLoadingContent.
            default:
                return ComposableSingletons$YouTabsModuleKt.tabLoadingContent(composer, intValue);
        }
    }
}
