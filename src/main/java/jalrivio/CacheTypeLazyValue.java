/*
 * Holds a CacheType and runs one of two static calls on it when get() is called, with kind 0
 * selecting the first call and any other kind the second. The call is repeated on every get().
 */
package jalrivio;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParamsKt;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.utils.lazy.LazyValue;

public final class CacheTypeLazyValue implements LazyValue {
    // Selects which call get() forwards to.
    public final int kind;
    /**
     * Passed as is to the selected call; it is not checked for null.
     */
    public final Rendering.CacheType cacheType;

    public CacheTypeLazyValue(Rendering.CacheType cacheType, int i) {
        this.kind = i;
        this.cacheType = cacheType;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return AdaptiveRenderingParamsKt.a(this.cacheType);
            default:
                return AdaptiveRenderingParamsKt.e(this.cacheType);
        }
    }
}
