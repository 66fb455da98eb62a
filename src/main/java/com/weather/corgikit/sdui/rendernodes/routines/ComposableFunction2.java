/*
 * Pairs one captured object with a kind and, on invoke, casts that object to the type its target
 * expects: snackbar data, a driver item, a persistent list, a callback, a tab callback or a
 * mutable state. Kinds 0 to 3 are composables given a Composer and an int, while kind 4 and the
 * default take plain values.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.PersistentList;

public final class ComposableFunction2 implements Function2 {
    public final int kind;
    /**
     * Typed only as Object, so a mismatch between state and kind surfaces as a ClassCastException
     * at invoke time.
     */
    public final Object state;

    public ComposableFunction2(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                return ComposableSingletons$RoutinesSetupKt.snackbarMessageText((SnackbarData) this.state, (Composer) p0, ((Integer) p1).intValue());
            case 1:
                return RoutinesDriverCardKt.renderImpactBadge((RoutineDriverItemData) this.state, (Composer) p0, ((Integer) p1).intValue());
            case 2:
                return RoutinesDriverListModuleKt.renderDriverListPanel((PersistentList) this.state, (Composer) p0, ((Integer) p1).intValue());
            case 3:
                return RoutinesRegistrationModalKt.renderRegistrationPanel((Function0) this.state, (Composer) p0, ((Integer) p1).intValue());
            case 4:
                // Arguments are reordered here: p1 is unboxed and passed first as the int, and p0
                // is read as the String.
                return RoutinesTabBarKt.invokeTabSelectedCallback(((Integer) p1).intValue(), (String) p0, (Function1) this.state);
            default:
                return TipsCardKt.toggleTipVisibility((MutableState) this.state, ((Integer) p0).intValue(), ((Boolean) p1).booleanValue());
        }
    }
}
