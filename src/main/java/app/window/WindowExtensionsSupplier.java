/*
 * Wraps a SafeWindowExtensionsProvider in a no-argument Function0 that returns the result of its
 * static b when kind is 0 and of a for any other kind. The provider is fixed at construction and
 * is the only argument passed.
 */
package app.window;

import androidx.window.SafeWindowExtensionsProvider;

import kotlin.jvm.functions.Function0;

public final class WindowExtensionsSupplier implements Function0 {
    public final int kind;
    public final SafeWindowExtensionsProvider provider;

    public WindowExtensionsSupplier(SafeWindowExtensionsProvider safeWindowExtensionsProvider, int i) {
        this.kind = i;
        this.provider = safeWindowExtensionsProvider;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SafeWindowExtensionsProvider.b(this.provider);
            default:
                return SafeWindowExtensionsProvider.a(this.provider);
        }
    }
}
