/*
 * Stores a Modifier, a boolean and two ints, and on invoke passes them, together with the Composer
 * and the unboxed int, to one of five static functions picked by the selector. All five targets
 * take the same argument shape, so instances differ only in the selector. The first constructor
 * always picks 0. The second takes the selector explicitly and swaps the order of its first two
 * parameters.
 */
package com.weather.corgikit.sdui.rendernodes.graphs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.radar.LayerChickletRowKt;
import com.weather.corgikit.ui.impl.splash.SplashKt;
import com.weather.corgikit.ui.stateless.components.AppSwitchKt;

import kotlin.jvm.functions.Function2;

public final class ModifierFlagComposable implements Function2 {
    public final int $function_selector;
    public final Modifier $modifier;
    public final boolean $condition;
    public final int $colorScheme;
    /**
     * Forwarded unchanged in the fourth position to every target.
     */
    public final int $$changed1;

    public ModifierFlagComposable(Modifier modifier, boolean condition, int colorScheme, int changed1) {
        this.$function_selector = 0;
        this.$modifier = modifier;
        this.$condition = condition;
        this.$colorScheme = colorScheme;
        this.$$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Selectors 1 to 3 are matched explicitly. Any value outside 0 to 3, including 4 or a
        // negative number, reaches AppSwitchKt.f.
        switch (this.$function_selector) {
            case 0:
                return TrendingConditionsGraphModuleKt.j(this.$modifier, this.$condition, this.$colorScheme, this.$$changed1, (Composer) p1, ((Integer) p2).intValue());
            case 1:
                return LayerChickletRowKt.e(this.$modifier, this.$condition, this.$colorScheme, this.$$changed1, (Composer) p1, ((Integer) p2).intValue());
            case 2:
                return SplashKt.b(this.$modifier, this.$condition, this.$colorScheme, this.$$changed1, (Composer) p1, ((Integer) p2).intValue());
            case 3:
                return SplashKt.a(this.$modifier, this.$condition, this.$colorScheme, this.$$changed1, (Composer) p1, ((Integer) p2).intValue());
            default:
                return AppSwitchKt.f(this.$modifier, this.$condition, this.$colorScheme, this.$$changed1, (Composer) p1, ((Integer) p2).intValue());
        }
    }

    /**
     * Passing 0 as the selector here gives the same instance state as the first constructor,
     * because both fill the same fields.
     */
    public ModifierFlagComposable(boolean condition, Modifier modifier, int colorScheme, int changed1, int selector) {
        this.$function_selector = selector;
        this.$condition = condition;
        this.$modifier = modifier;
        this.$colorScheme = colorScheme;
        this.$$changed1 = changed1;
    }
}
