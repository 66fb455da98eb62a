/*
 * Wraps one Function0 callback with a kind and, when called with three arguments, hands the
 * callback to one of four targets: two notification list item bodies, an animated section body, or
 * a text field measure function. The first three treat the arguments as a scope, a Composer and an
 * Int, while the last treats them as a MeasureScope, Measurable and Constraints. The kind chosen
 * at construction must therefore match the kind of call site that invokes the instance, or the
 * casts fail.
 */
package com.weather.corgikit.sdui.designlib.notifications.modules;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.DynamicSectionsLayoutPageModuleKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class NotificationModuleDispatcher implements Function3 {
    // Selects which lambda body invoke runs.
    public final int kind;
    /**
     * Passed unchanged as the first argument of every target.
     */
    public final Function0 callback;

    public NotificationModuleDispatcher(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Object result;
        switch (this.kind) {
            case 0:
                // obj3 is unboxed from Integer in the first three branches, so a null throws
                // NullPointerException.
                result = OngoingNotificationListKt.notificationItemContent(this.callback, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
                break;
            case 1:
                result = OngoingNotificationListKt.notificationActionItemContent(this.callback, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
                break;
            case 2:
                result = DynamicSectionsLayoutPageModuleKt.animatedSectionContent(this.callback, (AnimatedVisibilityScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
                break;
            // Kind 3 and any other value outside 0 to 2 reach this measure branch, whose result is
            // returned directly.
            default:
                result = TextFieldImplKt.j(this.callback, (MeasureScope) obj, (Measurable) obj2, (Constraints) obj3);
                break;
        }
        return result;
    }
}
