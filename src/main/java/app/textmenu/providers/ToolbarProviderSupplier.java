package app.textmenu.providers;

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;

import kotlin.jvm.functions.Function0;

/**
 * Text-context-menu helper that calls one of the toolbar provider's static helpers
 * with the toolbar provider and the data provider.
 *
 * Selector index:
 * - 0: {@code e(provider, dataProvider)}
 * - 1: {@code d(provider, dataProvider)}
 * - other: {@code b(provider, dataProvider)}
 */
public final class ToolbarProviderSupplier implements Function0 {
    public final AndroidTextContextMenuToolbarProvider provider;
    public final TextContextMenuDataProvider dataProvider;
    public final int mode;

    public ToolbarProviderSupplier(final AndroidTextContextMenuToolbarProvider toolbar, final TextContextMenuDataProvider data, final int selector) {
        mode = selector;
        provider = toolbar;
        dataProvider = data;
    }

    @Override
    public Object invoke() {
        // Modes 0 and 1 call e and d, and 2 or any other value calls b. The provider and data
        // provider are fixed at construction, so every invoke passes the same pair, in the same
        // order.
        switch (mode) {
            case 0: return AndroidTextContextMenuToolbarProvider.e(provider, dataProvider);
            case 1: return AndroidTextContextMenuToolbarProvider.d(provider, dataProvider);
            default: return AndroidTextContextMenuToolbarProvider.b(provider, dataProvider);
        }
    }
}
