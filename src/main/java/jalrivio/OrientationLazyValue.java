/*
 * Holds an Orientation and runs one of two static calls on it when get() is called, with kind 0
 * selecting the first call and any other kind the second. Each get() repeats the call.
 */
package jalrivio;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParamsKt;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.utils.lazy.LazyValue;

public final class OrientationLazyValue implements LazyValue {
    // Selects which call get() forwards to.
    public final int kind;
    /**
     * Fixed at construction and passed unchanged to whichever call get() makes.
     */
    public final Rendering.Orientation orientation;

    public OrientationLazyValue(Rendering.Orientation orientation, int i) {
        this.kind = i;
        this.orientation = orientation;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return AdaptiveRenderingParamsKt.h(this.orientation);
            default:
                return AdaptiveRenderingParamsKt.f(this.orientation);
        }
    }
}
