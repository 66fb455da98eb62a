package app.textmenu.providers;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Text-context-menu helper that passes the toolbar provider and its argument
 * to the static helper selected by {@code mode}.
 *
 * Selector index:
 * - 0: {@code AndroidTextContextMenuToolbarProvider.h(provider, Function0)}
 * - 1: {@code AndroidTextContextMenuToolbarProvider.c(provider, Object)}
 * - 2: {@code AndroidTextContextMenuToolbarProvider.f(provider, Object)}
 * - other: {@code AndroidTextContextMenuToolbarProvider_androidKt.c(provider, DisposableEffectScope)}
 */
public final class ToolbarEffectFunction implements Function1 {
    public final AndroidTextContextMenuToolbarProvider provider;
    public final int mode;

    public ToolbarEffectFunction(final AndroidTextContextMenuToolbarProvider toolbar, final int selector) {
        mode = selector;
        provider = toolbar;
    }

    @Override
    public Object invoke(final Object argument) {
        // Only mode 0 and the default cast the argument, to Function0 and to
        // DisposableEffectScope. Modes 1 and 2 pass it as a plain Object. So a wrongly typed
        // argument throws ClassCastException here only in mode 0 or the default.
        switch (mode) {
            case 0: return AndroidTextContextMenuToolbarProvider.h(provider, (Function0) argument);
            case 1: return AndroidTextContextMenuToolbarProvider.c(provider, argument);
            case 2: return AndroidTextContextMenuToolbarProvider.f(provider, argument);
            // Unlike the other branches, this helper is on
            // AndroidTextContextMenuToolbarProvider_androidKt rather than on the provider class.
            default: return AndroidTextContextMenuToolbarProvider_androidKt.c(provider, (DisposableEffectScope) argument);
        }
    }
}
