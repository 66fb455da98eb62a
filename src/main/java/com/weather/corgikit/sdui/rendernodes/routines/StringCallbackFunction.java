/*
 * Captures a two-argument callback and an index and, given one argument, calls a tips card dismiss
 * function or one of two app partners functions on the profile diagnostic page. Kind 0 reads the
 * argument as a Boolean, and the other kinds read it as a String.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import com.weather.corgikit.sdui.utils.ProfileDiagnosticPageComposablesKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StringCallbackFunction implements Function1 {
    public final int kind;
    public final Function2 content;
    public final int index;

    public StringCallbackFunction(Function2 content, int index, int kind) {
        this.kind = kind;
        this.content = content;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                return TipsCardKt.dismissTipCard(this.content, this.index, ((Boolean) p0).booleanValue());
            case 1:
                // Kind 1 reorders the arguments: the String comes first, then content, then index.
                return ProfileDiagnosticPageComposablesKt.handleAppPartnersSubmit((String) p0, this.content, this.index);
            default:
                int i = this.index;
                return ProfileDiagnosticPageComposablesKt.appPartnersItemChanged((String) p0, this.content, i);
        }
    }
}
