/*
 * Holds an int, a long and a second int fixed at construction, plus a selector. On each call it
 * forwards them, with the cast composer and the unboxed changed flags, to one of three static
 * composable functions. All three targets take the arguments in the same order, so switching
 * targets needs no reordering.
 */
package app.textmenu.providers;

import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.rendernodes.skinhealth.ui.SkinHealthSeverityPillKt;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that passes its captured int, long and int values with the composer
 * to the function selected by {@code mode}.
 *
 * Selector index:
 * - 0: {@code DefaultTextContextMenuDropdownProvider_androidKt.k(...)}
 * - 1: {@code DefaultTextContextMenuDropdownProvider_androidKt.a(...)}
 * - other: {@code SkinHealthSeverityPillKt.c(...)}
 */
public final class DropdownComposable implements Function2 {
    public final int contextMenuState;
    public final long lastSemanticsBoundsUpdateNanos;
    public final int anchorBounds;
    public final int mode;

    /**
     * Parameters fill fields by position, not by name: the first int goes to contextMenuState, the
     * long to lastSemanticsBoundsUpdateNanos, and the second int to anchorBounds.
     */
    public DropdownComposable(final int menuItemsAndBoundsUpdated, final long boxDepth, final int verticalMargin, final int selector) {
        mode = selector;
        contextMenuState = menuItemsAndBoundsUpdated;
        lastSemanticsBoundsUpdateNanos = boxDepth;
        anchorBounds = verticalMargin;
    }

    @Override
    public Object invoke(final Object argument1, final Object argument2) {
        Composer composer = (Composer) argument1;
        // Passed on as the last argument of every target. A null argument throws
        // NullPointerException, and a non-Integer throws ClassCastException.
        final int selectedColor = ((Integer) argument2).intValue();

        // The nested checks give three paths: 0 goes to k, 1 goes to
        // DefaultTextContextMenuDropdownProvider_androidKt.a, and any other value, such as 2 or
        // -1, goes to SkinHealthSeverityPillKt.c.
        if (mode != 0) {
            if (mode != 1) {
                return SkinHealthSeverityPillKt.c(contextMenuState, lastSemanticsBoundsUpdateNanos, anchorBounds, composer, selectedColor);
            } else {
                return DefaultTextContextMenuDropdownProvider_androidKt.a(contextMenuState, lastSemanticsBoundsUpdateNanos, anchorBounds, composer, selectedColor);
            }
        } else {
            return DefaultTextContextMenuDropdownProvider_androidKt.k(contextMenuState, lastSemanticsBoundsUpdateNanos, anchorBounds, composer, selectedColor);
        }
    }
}
