/*
 * Wraps a stored content function as a three-argument callback that takes a NavBackStackEntry, a
 * Composer and an Integer. Kind 0 treats the stored function as two-argument splash-screen
 * content. Any other kind treats it as three-argument page-key content.
 */
package com.weather.corgikit.navigation;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import kotlin.Function;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class NavComposableWrapper implements Function3 {
    // Selects which target method invoke() calls.
    public final /* synthetic */ int kind;
    /**
     * Typed as kotlin.Function so either arity fits; an arity that does not match kind throws
     * ClassCastException at invoke().
     */
    public final /* synthetic */ Function function;

    public /* synthetic */ NavComposableWrapper(Function function, int i) {
        this.kind = i;
        this.function = function;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return MainNavigation.splashScreenContent((Function2) this.function, (NavBackStackEntry) obj, (Composer) obj2, (Integer) obj3);
            default:
                return MainNavigation.pageKeyContent((Function3) this.function, (NavBackStackEntry) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
