/*
 * Holds an Anchor and runs one of two static calls on it only when get() is called, with kind 0
 * selecting the first call and any other kind the second. Nothing is cached, so each get() repeats
 * the call.
 */
package jalrivio;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParams;
import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParamsKt;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.utils.lazy.LazyValue;

public final class AnchorLazyValue implements LazyValue {
    // Selects which call get() forwards to.
    public final int kind;
    /**
     * Captured at construction and passed unchanged to whichever call get() makes; nothing here
     * checks it for null.
     */
    public final Rendering.Phase.ViewComponent.Layout.Constraint.Anchor anchor;

    public AnchorLazyValue(Rendering.Phase.ViewComponent.Layout.Constraint.Anchor anchor, int i) {
        this.kind = i;
        this.anchor = anchor;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return AdaptiveRenderingParams.d(this.anchor);
            default:
                return AdaptiveRenderingParamsKt.i(this.anchor);
        }
    }
}
