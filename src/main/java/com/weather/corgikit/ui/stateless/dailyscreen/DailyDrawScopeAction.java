/*
 * Wraps one of three drawing callbacks as a Function1 that receives the drawing scope when it
 * runs. Three constructors, told apart by the order of their long, boolean and source parameters,
 * set variant 0, 1 or 2. invoke casts the stored source and the incoming scope to the types that
 * variant's target needs.
 */
package com.weather.corgikit.ui.stateless.dailyscreen;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModuleKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DailyDrawScopeAction implements Function1 {
    public final int variant;
    /**
     * Holds a Function0 for variants 0 and 1 and a State for variant 2.
     */
    public final Object source;
    public final boolean flag;
    public final long value;

    public DailyDrawScopeAction(long value, State state, boolean flag) {
        this.variant = 2;
        this.source = state;
        this.flag = flag;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        // Variants 0 and 2 cast the argument to DrawScope, and variant 1 casts it to
        // CacheDrawScope; any other object throws ClassCastException.
        switch (this.variant) {
            case 0:
                result = DailyForecastStripKt.s(this.flag, (Function0) this.source, this.value, (DrawScope) obj);
                break;
            case 1:
                result = AndroidSelectionHandles_androidKt.k(this.value, (Function0) this.source, this.flag, (CacheDrawScope) obj);
                break;
            default:
                result = DynamicSectionsLayoutPageModuleKt.e((State) this.source, this.flag, this.value, (DrawScope) obj);
                break;
        }
        return result;
    }

    /**
     * The parameter order long, Function0, boolean selects variant 1; putting the boolean first
     * and the long last selects variant 0 instead.
     */
    public DailyDrawScopeAction(long value, Function0 function0, boolean flag) {
        this.variant = 1;
        this.value = value;
        this.source = function0;
        this.flag = flag;
    }

    public DailyDrawScopeAction(boolean flag, Function0 function0, long value) {
        this.variant = 0;
        this.flag = flag;
        this.source = function0;
        this.value = value;
    }
}
