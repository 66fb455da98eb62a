/*
 * Binds a ViewHandler and an InAppConfigMeta to a selector so invoke later passes both to one of
 * four static handler methods and returns the result.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.ViewHandler;
import com.moengage.inapp.internal.model.configmeta.InAppConfigMeta;

import kotlin.jvm.functions.Function0;

public final class ViewHandlerConfigCall implements Function0 {
    public final int kind;
    
    public final ViewHandler handler;
    
    public final InAppConfigMeta meta;

    public ViewHandlerConfigCall(ViewHandler handler, InAppConfigMeta meta, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.meta = meta;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs w, 1 runs E, 2 runs y, and 3 or any other value runs b.
        switch (kind) {
            case 0:
                return ViewHandler.w(handler, meta);
            case 1:
                return ViewHandler.E(handler, meta);
            case 2:
                return ViewHandler.y(handler, meta);
            default:
                return ViewHandler.b(handler, meta);
        }
    }
}
