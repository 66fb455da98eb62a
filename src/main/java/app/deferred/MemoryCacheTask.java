/*
 * Defers a no-argument static call on a MemoryCache: invoke runs d when the code is 0 and c for
 * every other code, returning that call's result unchanged.
 */
package app.deferred;

import com.moengage.pushbase.internal.MemoryCache;

import kotlin.jvm.functions.Function0;

public final class MemoryCacheTask implements Function0 {
    public final int operation;
    public final MemoryCache cache;

    @Override
    public final Object invoke() {
        switch (this.operation) {
            case 0:
                return MemoryCache.d(this.cache);
            default:
                return MemoryCache.c(this.cache);
        }
    }

    public MemoryCacheTask(MemoryCache memoryCache, int i) {
        this.operation = i;
        this.cache = memoryCache;
    }
}
