/*
 * Wraps a LinkedHashMap as a Kotlin zero-argument function. Selector 0 passes it to
 * FrequencyCappingDataUtilsKt.c and any other value passes it to InAppGlobalCache.a; each call
 * receives the stored map itself, not a copy.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.FrequencyCappingDataUtilsKt;
import com.moengage.inapp.internal.repository.InAppGlobalCache;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class LinkedMapCall implements Function0 {
    public final int selector;
    public final LinkedHashMap cache;

    public LinkedMapCall(LinkedHashMap cache, int selector) {
        this.selector = selector;
        this.cache = cache;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return FrequencyCappingDataUtilsKt.c(cache);
            default:
                return InAppGlobalCache.a(cache);
        }
    }
}
