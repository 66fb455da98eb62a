/*
 * Lets callers hold a no-argument Function0 that builds nav items from one of two NavItemsKt
 * factories: variant 0 selects createNavItemsDefault, and any other value selects
 * createNavItemsFallback.
 */
package com.weather.corgikit.sdui.rendernodes.navbar;

import kotlin.jvm.functions.Function0;

public final class NavItemsSupplier implements Function0 {
    public final /* synthetic */ int variant;

    public NavItemsSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return NavItemsKt.createNavItemsDefault();
            default:
                return NavItemsKt.createNavItemsFallback();
        }
    }
}
