/*
 * Pairs a MemoryCache with a String key so invoke can later pass both to b (code 0) or a (any
 * other code). The key is not checked here, so a null key reaches the call unchanged.
 */
package app.deferred;

import com.moengage.pushbase.internal.MemoryCache;

import kotlin.jvm.functions.Function0;

public final class MemoryCacheKeyTask implements Function0 {
    public final MemoryCache cache;
    public final int operation;
    public final String key;

    @Override
    public final Object invoke() {
        switch (this.operation) {
            case 0:
                return MemoryCache.b(this.cache, this.key);
            default:
                return MemoryCache.a(this.cache, this.key);
        }
    }

    public MemoryCacheKeyTask(MemoryCache memoryCache, String str, int i) {
        this.operation = i;
        this.cache = memoryCache;
        this.key = str;
    }
}
