/*
 * Captures a Modifier, a title, an etpEnabled flag and two $$changed values. It forwards them,
 * with the Composer and an int, to one of three restartTitleWithModifier functions. The
 * constructor called, told apart only by parameter order, sets the selector, and invoke switches
 * on it to pick the module. Every target receives the arguments in one fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaDateGroupHeaderKt;
import com.weather.helios.nativeAd.NativeAdViewComposeKt;

import kotlin.jvm.functions.Function2;

public final class ModifierComposableLambda implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final boolean $etpEnabled;
    public final Modifier $modifier;
    public final String $title;
    public final int selector;

    /**
     * Putting the Modifier first sets selector 2, which only the default branch handles; it routes
     * to NativeAdViewComposeKt.
     */
    public ModifierComposableLambda(Modifier modifier, String str, boolean z, int i, int i2) {
        this.selector = 2;
        this.$modifier = modifier;
        this.$title = str;
        this.$etpEnabled = z;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both int fields are passed separately, $$changed before $$changed1. The caller's
        // trailing int comes after them.
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return DynamicSectionsLayoutPageModuleKt.restartTitleWithModifier(this.$modifier, this.$title, this.$etpEnabled, this.$$changed, this.$$changed1, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return AgendaDateGroupHeaderKt.restartTitleWithModifier(this.$modifier, this.$title, this.$etpEnabled, this.$$changed, this.$$changed1, composer2, intValue2);
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return NativeAdViewComposeKt.restartTitleWithModifier(this.$modifier, this.$title, this.$etpEnabled, this.$$changed, this.$$changed1, composer3, intValue3);
        }
    }

    /**
     * Title then Modifier sets selector 0, the DynamicSectionsLayoutPageModuleKt target. For
     * example, ("Today", m, false, 0, 0) stores $title "Today" and $modifier m.
     */
    public ModifierComposableLambda(String str, Modifier modifier, boolean z, int i, int i2) {
        this.selector = 0;
        this.$title = str;
        this.$modifier = modifier;
        this.$etpEnabled = z;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    /**
     * Title, then flag, then Modifier sets selector 1, routing to AgendaDateGroupHeaderKt.
     */
    public ModifierComposableLambda(String str, boolean z, Modifier modifier, int i, int i2) {
        this.selector = 1;
        this.$title = str;
        this.$etpEnabled = z;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$changed1 = i2;
    }
}
