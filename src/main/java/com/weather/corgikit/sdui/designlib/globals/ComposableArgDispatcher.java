/*
 * Pairs one captured object with one int and calls one of seven composable functions. Each
 * function receives that object, the int, and the Composer and boxed Integer given to invoke.
 * Kinds 0 and 1 reach app code, and kinds 2 to 6 reach Compose foundation code. The object's real
 * type depends entirely on kind, so the caller of the constructor must match the two.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.graphs.render.SunChart;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableArgDispatcher implements Function2 {
    public final int kind;
    /**
     * Passed as an int to every target. Its position relative to target differs by kind: kind 2
     * puts it first.
     */
    public final int slot;
    /**
     * Typed Object because each kind casts it differently: to a Function1, a SunChart, a Modifier,
     * a Function3, a PagerLazyLayoutItemProvider, a TextFieldSelectionManager or a TextLinkScope.
     */
    public final Object target;

    /**
     * Unlike the other dispatchers in this package, kind comes last and the int slot second.
     * Swapping slot and kind would still compile and would quietly pick another target.
     */
    public ComposableArgDispatcher(Object target, int slot, int kind) {
        this.kind = kind;
        this.target = target;
        this.slot = slot;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Object result;
        switch (this.kind) {
            case 0:
                // Kind 0 treats target as a Function1 callback and passes slot right after it.
                result = ModalKt.updateKeyboardVisibilityObserver$lambda$46((Function1) this.target, this.slot, (Composer) p1, ((Integer) p2).intValue());
                return result;
            case 1:
                result = SunChart.recomposeRenderChart((SunChart) this.target, this.slot, (Composer) p1, ((Integer) p2).intValue());
                return result;
            case 2:
                // Kind 2 is the only case that passes slot before target, and it casts target to
                // Modifier.
                result = BoxKt.a(this.slot, (Modifier) this.target, (Composer) p1, ((Integer) p2).intValue());
                return result;
            case 3:
                result = LazySaveableStateHolderKt.c((Function3) this.target, this.slot, (Composer) p1, ((Integer) p2).intValue());
                return result;
            case 4:
                result = PagerLazyLayoutItemProvider.a((PagerLazyLayoutItemProvider) this.target, this.slot, (Composer) p1, ((Integer) p2).intValue());
                return result;
            case 5:
                result = CoreTextFieldKt.g((TextFieldSelectionManager) this.target, this.slot, (Composer) p1, ((Integer) p2).intValue());
                return result;
            // Kind 6 and every unmatched kind cast target to TextLinkScope.
            default:
                result = TextLinkScope.m((TextLinkScope) this.target, this.slot, (Composer) p1, ((Integer) p2).intValue());
                return result;
        }
    }
}
