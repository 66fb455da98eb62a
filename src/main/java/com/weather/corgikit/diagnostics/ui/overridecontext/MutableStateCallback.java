/*
 * Binds one MutableState to a one-argument callback whose invoke hands the state and the incoming
 * value to one of four OverrideContextKt handlers, chosen by routeId.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

// Value-change callback bound to a MutableState; routeId selects the handler.
public final class MutableStateCallback implements Function1 {
    public final int routeId;
    public final MutableState state;

    public MutableStateCallback(int routeId, MutableState mutableState) {
        this.routeId = routeId;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every route except 2 casts the value to String. Route 2 unboxes a Boolean, so a null or
        // non-Boolean value there throws. Any id other than 0, 1 or 2 reaches the secondary-text
        // handler.
        switch (this.routeId) {
            case 0:
                return OverrideContextKt.onTextChanged(this.state, (String) obj);
            case 1:
                return OverrideContextKt.saveInterfaceExtensionMapping(this.state, (String) obj);
            case 2:
                return OverrideContextKt.onCheckedChanged(this.state, ((Boolean) obj).booleanValue());
            default:
                return OverrideContextKt.onSecondaryTextChanged(this.state, (String) obj);
        }
    }

}
