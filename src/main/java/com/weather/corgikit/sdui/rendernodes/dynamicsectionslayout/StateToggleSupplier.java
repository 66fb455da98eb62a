/*
 * Captures a MutableState, a boolean and a tag as a Function0 so a later no-argument call can hand
 * both values to DynamicSectionsLayoutPageModuleKt; tag 0 goes to
 * dynamicSectionsLayoutPageStateChange and any other tag to dynamicSectionsLayoutPageSelection.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateToggleSupplier implements Function0 {
    public final int kind;
    /**
     * Fixed at construction, so repeated calls pass the same boolean each time rather than
     * flipping it.
     */
    public final boolean value;
    public final MutableState state;

    public StateToggleSupplier(MutableState mutableState, int kind, boolean z) {
        this.kind = kind;
        this.value = z;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DynamicSectionsLayoutPageModuleKt.dynamicSectionsLayoutPageStateChange(this.state, this.value);
            default:
                return DynamicSectionsLayoutPageModuleKt.dynamicSectionsLayoutPageSelection(this.state, this.value);
        }
    }
}
