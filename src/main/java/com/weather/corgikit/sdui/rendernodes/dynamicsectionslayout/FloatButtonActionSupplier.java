/*
 * Binds a click callback and the FloatButtonItem it concerns into a Function0, so the pair can be
 * handed to a click handler and run later without arguments; the integer tag picks which
 * DynamicSectionsLayoutPageModuleKt handler receives them.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FloatButtonActionSupplier implements Function0 {
    public final Function1 action;
    public final FloatButtonItem btn;
    public final int kind;

    public FloatButtonActionSupplier(Function1 action, FloatButtonItem item, int kind) {
        this.kind = kind;
        this.action = action;
        this.btn = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DynamicSectionsLayoutPageModuleKt.dispatchFabItemClick(this.action, this.btn);
            case 1:
                return DynamicSectionsLayoutPageModuleKt.onFabItemSelected(this.action, this.btn);
            // Tag 0 dispatches and 1 selects; any other value, not just 2, goes to onFabItemClick
            // with the same two captured values.
            default:
                return DynamicSectionsLayoutPageModuleKt.onFabItemClick(this.action, this.btn);
        }
    }
}
