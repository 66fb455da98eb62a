/*
 * Wraps one of three composable item calls as a Function3, so that the item scope, Composer and
 * change flags can be supplied later by the caller. selector picks the target, and the three
 * captured slots are cast to different types in each branch.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class LazyItemComposableLambda implements Function3 {
    public final int selector;
    public final Object $clickHandler;
    public final Object $resourceProvider;
    public final Object $stringArg;

    /**
     * The general constructor takes selector as its second parameter, between $clickHandler and
     * the other two slots. It accepts any selector: 0 and 1 reach EditPlacesKt, and every other
     * value reaches the default branch.
     */
    public LazyItemComposableLambda(Object $clickHandler, int selector, Object $resourceProvider, Object $stringArg) {
        this.selector = selector;
        this.$clickHandler = $clickHandler;
        this.$resourceProvider = $resourceProvider;
        this.$stringArg = $stringArg;
    }

    /**
     * The last argument is unboxed with intValue, so it must be a non-null Integer. Cases 0 and 1
     * pass the String slot first and the Function0 slot third.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                return EditPlacesKt.m((String) this.$stringArg, (ResourceProvider) this.$resourceProvider, (Function0) this.$clickHandler, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return EditPlacesKt.p((String) this.$stringArg, (ResourceProvider) this.$resourceProvider, (Function0) this.$clickHandler, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return PlacesModuleKt.k((Logger) this.$clickHandler, (PlacesViewModel) this.$resourceProvider, (Modal) this.$stringArg, (Modal) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * Fixes selector to 1, so invoke always calls EditPlacesKt.p with the String, ResourceProvider
     * and Function0 given here.
     */
    public LazyItemComposableLambda(String $stringArg, ResourceProvider $resourceProvider, Function0 $clickHandler) {
        this.selector = 1;
        this.$stringArg = $stringArg;
        this.$resourceProvider = $resourceProvider;
        this.$clickHandler = $clickHandler;
    }
}
