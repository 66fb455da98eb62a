/*
 * Routes three kinds of call, each carrying a captured three-argument slot function. Index 0
 * serves a navigation back stack entry, index 1 an expandable header with a Modifier, and every
 * other index a snackbar toast. The slot function is handed on unchanged together with the
 * Composer and the unboxed int.
 */
package com.weather.corgikit.navigation;

import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;

import com.weather.corgikit.sdui.designlib.messaging.elements.ToastsKt;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderKt;

import kotlin.jvm.functions.Function3;

/** Three-argument lambda that forwards its arguments together with the captured slot content. */
public final class ComposableSlotRouter implements Function3 {
    public final int routeIndex;

    public final Function3 slotContent;

    public ComposableSlotRouter(Function3 slotContent, int routeIndex) {
        this.routeIndex = routeIndex;
        this.slotContent = slotContent;
    }

    @Override
    public final Object invoke(Object a1, Object a2, Object a3) {
        switch (this.routeIndex) {
            case 0:
                return MainNavigation.pageKeyContent(this.slotContent, (NavBackStackEntry) a1, (Composer) a2, ((Integer) a3).intValue());
            case 1:
                // The Modifier comes before the slot content here, to follow this target's
                // parameter order.
                return ExpandableHeaderKt.expandableHeaderContent((Modifier) a1, this.slotContent, (Composer) a2, ((Integer) a3).intValue());
            default:
                return ToastsKt.snackbarToastContent(this.slotContent, (SnackbarData) a1, (Composer) a2, ((Integer) a3).intValue());
        }
    }
}
