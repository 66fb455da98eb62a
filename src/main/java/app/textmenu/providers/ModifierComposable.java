/*
 * Captures a Modifier, a content lambda, an int and a selector. On each call it casts the
 * composer, unboxes the changed flags, and passes all five values in the same order to one of two
 * static composable functions.
 */
package app.textmenu.providers;

import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.internal.PlatformDefaultTextContextMenuProviders_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Text-context-menu helper
 *
 * Selector index:
 * - 0: {@code DefaultTextContextMenuDropdownProvider_androidKt.h(Modifier, Function2, ...)}
 * - other: {@code PlatformDefaultTextContextMenuProviders_androidKt.a(Modifier, Function2, ...)}
 */
public final class ModifierComposable implements Function2 {
    public final Modifier modifier;
    public final Function2 content;
    /**
     * Passed through as the third argument to either target; the class does nothing else with it.
     */
    public final int contextMenuState;
    public final int mode;

    public ModifierComposable(final Modifier modifier1, final Function2 contentLambda, final int menuItemsAndBoundsUpdated, final int selector) {
        mode = selector;
        modifier = modifier1;
        content = contentLambda;
        contextMenuState = menuItemsAndBoundsUpdated;
    }

    @Override
    public Object invoke(final Object argument1, final Object argument2) {
        Composer composer = (Composer) argument1;
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Integer.
        final int i = ((Integer) argument2).intValue();

        // Only 0 selects DefaultTextContextMenuDropdownProvider_androidKt.h; any other value, such
        // as 1 or -1, selects PlatformDefaultTextContextMenuProviders_androidKt.a.
        if (mode != 0) {
            return PlatformDefaultTextContextMenuProviders_androidKt.a(modifier, content, contextMenuState, composer, i);
        } else {
            return DefaultTextContextMenuDropdownProvider_androidKt.h(modifier, content, contextMenuState, composer, i);
        }
    }
}
