/*
 * Binds a receiver object and an int to one of seven calls, so the result can be handed on as a
 * Function2 that needs only a Composer and an Integer. Each invoke passes the stored receiver and
 * changed value together with the call's own two arguments and returns the target's result.
 * Nothing is mutated after construction.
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

// Runs one of several lambda bodies, picked by dispatchIndex; the last one is the fallback.
public final class ComposableLambdaDispatch2 implements Function2 {
    /**
     * Selects the target, and 6, any larger value and all negatives reach TextLinkScope.m.
     */
    public final int dispatchIndex;
    /**
     * Typed Object because each branch casts it differently: Function1 in case 0, SunChart in 1,
     * Modifier in 2, Function3 in 3, PagerLazyLayoutItemProvider in 4, TextFieldSelectionManager
     * in 5 and TextLinkScope in the default. It must match the chosen branch, or invoke throws
     * ClassCastException.
     */
    public final Object receiver;
    /**
     * Stored once and passed unchanged on every invoke, apart from the Integer argument b. Case 2
     * passes it before the receiver, while every other case passes it after.
     */
    public final int changed;

    /**
     * The parameter order is receiver, changed, then index. The index must be known to tell which
     * type the receiver has to be.
     */
    public ComposableLambdaDispatch2(Object receiver, int changed, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.receiver = receiver;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (dispatchIndex) {
            case 0:
                return ModalKt.recomposeModalContent((Function1) receiver, changed, (Composer) a, (Integer) b);
            case 1:
                return SunChart.recomposeSunChart((SunChart) receiver, changed, (Composer) a, (Integer) b);
            case 2:
                return BoxKt.a(changed, (Modifier) receiver, (Composer) a, (Integer) b);
            case 3:
                return LazySaveableStateHolderKt.c((Function3) receiver, changed, (Composer) a, (Integer) b);
            case 4:
                return PagerLazyLayoutItemProvider.a((PagerLazyLayoutItemProvider) receiver, changed, (Composer) a, (Integer) b);
            case 5:
                return CoreTextFieldKt.g((TextFieldSelectionManager) receiver, changed, (Composer) a, (Integer) b);
            default:
                return TextLinkScope.m((TextLinkScope) receiver, changed, (Composer) a, (Integer) b);
        }
    }
}
