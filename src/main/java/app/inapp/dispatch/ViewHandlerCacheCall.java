/*
 * Binds a ViewHandler and an AutoDismissCache to a selector; invoke passes both to one of two
 * static handler methods and returns the result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.ViewHandler;
import com.moengage.inapp.internal.model.AutoDismissCache;

import kotlin.jvm.functions.Function0;

public final class ViewHandlerCacheCall implements Function0 {
    public final int kind;
    
    public final ViewHandler handler;
    
    public final AutoDismissCache cache;

    public ViewHandlerCacheCall(ViewHandler handler, AutoDismissCache cache, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.cache = cache;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs Y; any other value runs O.
        switch (kind) {
            case 0:
                return ViewHandler.Y(handler, cache);
            default:
                return ViewHandler.O(handler, cache);
        }
    }
}
