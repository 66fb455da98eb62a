/*
 * Adapts three two-int operations on one CacheWindowLogic and CacheWindowScope pair to the Kotlin
 * Function2 interface, passing the stored logic and scope on every call. invoke unboxes both
 * arguments as Integer, so a null or non-Integer argument throws before dispatch.
 */
package app.compose3;

import androidx.compose.foundation.lazy.layout.CacheWindowLogic;
import androidx.compose.foundation.lazy.layout.CacheWindowScope;

import kotlin.jvm.functions.Function2;

public final class CacheWindowInvoker implements Function2 {
    public final int kind;
    public final CacheWindowLogic logic;
    public final CacheWindowScope scope;

    public CacheWindowInvoker(CacheWindowLogic cacheWindowLogic, CacheWindowScope cacheWindowScope, int i) {
        this.kind = i;
        this.logic = cacheWindowLogic;
        this.scope = cacheWindowScope;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Kind 0 goes to c, kind 1 to a, and every other kind to b. The two ints are passed in the
        // order they were received.
        int first = ((Integer) p1).intValue();
        int second = ((Integer) p2).intValue();
        switch (this.kind) {
            case 0:
                return CacheWindowLogic.c(this.logic, this.scope, first, second);
            case 1:
                return CacheWindowLogic.a(this.logic, this.scope, first, second);
            default:
                return CacheWindowLogic.b(this.logic, this.scope, first, second);
        }
    }
}
