/*
 * Holds a flag and a long so that invoke, given a ColumnScope, a Composer and an Integer, passes
 * all five values to SwitchKt.coloredSwitchContent.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final /* synthetic */ class SwitchColumnContentLambda implements Function3 {
    public final /* synthetic */ boolean flag;
    public final /* synthetic */ long longArg;

    /**
     * Both values are final, so every invoke replays the same flag and long. Only the scope,
     * Composer and Integer change between calls.
     */
    public SwitchColumnContentLambda(boolean flag, long longArg) {
        this.flag = flag;
        this.longArg = longArg;
    }

    @Override
    public final /* synthetic */ Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope scope = (ColumnScope) obj;
        return SwitchKt.coloredSwitchContent((boolean)this.flag, (long)this.longArg, (ColumnScope)scope, (Composer)obj2, (Integer)obj3);
    }
}
