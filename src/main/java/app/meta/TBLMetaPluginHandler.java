/*
 * Adapts a TBLMetaPlugin to InvocationHandler, so a java.lang.reflect.Proxy routes each interface
 * call to a static TBLMetaPlugin method chosen by the kind fixed at construction.
 */
package app.meta;

import com.taboola.android.plugins.meta.TBLMetaPlugin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

// Proxy handler that forwards calls to one of two TBLMetaPlugin handlers, chosen by kind.
public final class TBLMetaPluginHandler implements InvocationHandler {
    public final TBLMetaPlugin plugin;
    public final int kind;

    public TBLMetaPluginHandler(TBLMetaPlugin plugin, int kind) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        switch (kind) {
            case 0:
                return TBLMetaPlugin.c(plugin, proxy, method, args);
            // Any kind other than 0 takes this path, and its return value goes straight back to
            // the proxy's caller.
            default:
                return TBLMetaPlugin.b(plugin, proxy, method, args);
        }
    }
}
