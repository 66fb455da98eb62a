/*
 * Stores a target, a flag, a holder and a callback, and on invoke(composer, int) forwards them to
 * either the tooltip content recompose function or the view model tree content function, depending
 * on a selector fixed at construction.
 */
package com.weather.corgikit.sdui.designlib.tooltip;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelStoreOwner;

import com.weather.corgikit.viewmodel.SduiViewModelKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class TooltipContentWrapper implements Function2 {
    // Chooses which composable invoke() recomposes.
    public final int selector;
    /**
     * Must be a TooltipInfo when the selector is 0; any object is accepted otherwise.
     */
    public final Object target;
    public final boolean flag;
    /**
     * A CoroutineScope for selector 0 and a ViewModelStoreOwner otherwise; a mismatch throws
     * ClassCastException only when invoke() runs.
     */
    public final Object holder;
    public final Function callback;

    public TooltipContentWrapper(Object target, boolean z, Object holder, Function function, int i) {
        this.selector = i;
        this.target = target;
        this.flag = z;
        this.holder = holder;
        this.callback = function;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                return TooltipPopupKt.tooltipContentRecompose((TooltipInfo) this.target, this.flag, (CoroutineScope) this.holder, (Function0) this.callback, (Composer) obj, ((Integer) obj2).intValue());
            // Every selector other than 0 comes here; in both branches the second invoke argument
            // is unboxed, so it must be a non-null Integer.
            default:
                return SduiViewModelKt.viewModelTreeContent(this.target, this.flag, (ViewModelStoreOwner) this.holder, (Function3) this.callback, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
