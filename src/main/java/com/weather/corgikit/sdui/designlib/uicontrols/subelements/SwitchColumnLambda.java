/*
 * Implements a three-argument function whose meaning depends on variant. Variant 0 passes the flag
 * and a SwitchStyle to SwitchKt.styledSwitchContent inside a column. Any other variant calls
 * clickableIgnoreRippleComposable on the incoming Modifier.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.util.ui.ComposeExtensionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final /* synthetic */ class SwitchColumnLambda implements Function3 {
    // Selects which function invoke() calls
    public final /* synthetic */ int variant;
    public final /* synthetic */ boolean flag;
    /**
     * Holds a SwitchStyle when variant is 0 and otherwise the Function0 click handler. invoke
     * casts it by variant, so a wrong pairing throws ClassCastException.
     */
    public final /* synthetic */ Object value;

    public SwitchColumnLambda(boolean flag, Object value, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final /* synthetic */ Object invoke(Object arg1, Object arg2, Object arg3) {
        // The first invoke argument is a ColumnScope for variant 0 but a Modifier for every other
        // variant.
        return this.variant != 0 ? ComposeExtensionsKt.clickableIgnoreRippleComposable((Modifier)arg1, (Function0)this.value, (boolean)this.flag, (Composer)arg2, (Integer)arg3) : SwitchKt.styledSwitchContent((boolean)this.flag, (SwitchStyle)this.value, (ColumnScope)arg1, (Composer)arg2, (Integer)arg3);
    }
}
