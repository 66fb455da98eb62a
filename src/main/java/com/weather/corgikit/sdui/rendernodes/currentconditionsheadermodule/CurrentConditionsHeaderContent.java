/*
 * Captures the arguments of one of two composables so Compose can rerun them as a (Composer, Int)
 * lambda. Kind 0 redraws header text, and kind 1 redraws the pill pager tab bar. Each constructor
 * fixes its kind and reuses the shared fields with different types: content is a String or an
 * ImmutableList, and handler is an Integer or a Function1.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.ui.stateless.pillpager.PillPagerContainerKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class CurrentConditionsHeaderContent implements Function2 {
    public final Object content;
    /**
     * In both kinds, flags and extraFlags are forwarded unchanged after the named arguments, ahead
     * of the Composer.
     */
    public final int extraFlags;
    public final int flags;
    public final Object handler;
    public final int index;
    public final int kind;
    public final androidx.compose.ui.Modifier modifier;
    public final long color;

    /**
     * Kind 0 constructor. The Integer is stored as an object and passed through without unboxing,
     * so a null value reaches the header text call as is.
     */
    public CurrentConditionsHeaderContent(androidx.compose.ui.Modifier modifier, String str, long j, int i, Integer num, int i2, int i3) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = str;
        this.color = j;
        this.index = i;
        this.handler = num;
        this.flags = i2;
        this.extraFlags = i3;
    }

    public CurrentConditionsHeaderContent(ImmutableList immutableList, int i, Function1 function1, long j, androidx.compose.ui.Modifier modifier, int i2, int i3) {
        this.kind = 1;
        this.content = immutableList;
        this.index = i;
        this.handler = function1;
        this.color = j;
        this.modifier = modifier;
        this.flags = i2;
        this.extraFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only kind 0 reaches header text. Every other value replays the tab bar, casting content
        // and handler to the kind-1 types.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return CurrentConditionsHeaderModuleKt.headerTextRecompose(this.modifier, (String) this.content, this.color, this.index, (Integer) this.handler, this.flags, this.extraFlags, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return PillPagerContainerKt.rerunPillPagerTabBar((ImmutableList) this.content, this.index, (Function1) this.handler, this.color, this.modifier, this.flags, this.extraFlags, composer2, intValue2);
        }
    }
}
