/*
 * Defers one of two ad calls through s. Kind 0 calls FullScreenAd.p with a SystemComponent and
 * ClickData, and any other kind calls AdView.u with AnimationParams and a Function0. The three
 * Object fields are reinterpreted per kind, so their runtime types must match the chosen branch or
 * the casts throw.
 */
package app.ads4;

import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;
import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.internal.s;
import io.bidmachine.rendering.model.ClickData;
import io.bidmachine.rendering.model.animation.AnimationParams;
import io.bidmachine.util.SystemComponent;

import kotlin.jvm.functions.Function0;

public final class AdViewAnimationRunnable implements s {

    public final int kind;

    public final Object target;

    public final Object param;

    public final Object callback;

    public AdViewAnimationRunnable(Object target, int kind, Object param, Object callback) {
        this.kind = kind;
        this.target = target;
        this.param = param;
        this.callback = callback;
    }

    @Override
    public final void onRun() {
        switch (kind) {
            case 0:
                FullScreenAd.p((FullScreenAd) target, (SystemComponent) param,(ClickData) callback);
                return;
            default:
                // Covers every nonzero kind, so 1 and -1 both land here.
                AdView.u((AdView) target, (AnimationParams) param, (Function0) callback);
        }
    }
}
