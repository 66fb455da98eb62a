/*
 * Stores every argument of a tablet shell composable call so the call can be run again as a
 * Function2 over a Composer and an Integer changed value. invoke forwards the stored state, value,
 * callbacks, modal and both flag words to restartTabletShell or recomposeTabletShell. It adds the
 * new composer and the unboxed changed value to those arguments.
 */
package com.weather.corgikit.ui.impl.landing;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TabletShellComposableFunction2 implements Function2 {
    public final Function0 function;
    public final Function2 content;
    public final ApplicationModal modal;
    /**
     * Both flag words are passed back exactly as stored on every invoke. Only the last int
     * argument takes the new changed value.
     */
    public final int changedFlags;
    public final int defaultFlags;
    // Chooses which lambda body invoke() runs
    public final int selector;
    public final TabletSplitState state;
    public final Object value;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                // obj2 must be a boxed Integer. A null here throws NullPointerException on
                // unboxing.
                int changed = ((Integer) obj2).intValue();
                return TabletShellKt.restartTabletShell(this.state, this.value, this.function, this.content, this.modal, this.changedFlags, this.defaultFlags, composer, changed);
            default:
                Composer recomposeComposer = (Composer) obj;
                int recomposeChanged = ((Integer) obj2).intValue();
                return TabletShellKt.recomposeTabletShell(this.state, this.value, this.function, this.content, this.modal, this.changedFlags, this.defaultFlags, recomposeComposer, recomposeChanged);
        }
    }

    /**
     * Parameter order differs from field order: i and i2 become changedFlags and defaultFlags, and
     * i3 is the selector.
     */
    public TabletShellComposableFunction2(TabletSplitState tabletSplitState, Object obj, Function0 function0, Function2 function2, ApplicationModal applicationModal, int i, int i2, int i3) {
        this.selector = i3;
        this.state = tabletSplitState;
        this.value = obj;
        this.function = function0;
        this.content = function2;
        this.modal = applicationModal;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }
}
