/*
 * Supplies a default value lazily: kind 0 returns the default nav pill color scheme, and any other
 * kind returns the default generic navbar button override.
 */
package com.weather.corgikit.sdui.rendernodes.navbar;

import kotlin.jvm.functions.Function0;

public final class NavItemsProvider implements Function0 {
    public final int kind;

    public NavItemsProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return NavItemsKt.getDefaultLocalNavPillColorScheme();
            default:
                return NavItemsKt.getDefaultLocalGenericNavbarButtonOverride();
        }
    }
}
