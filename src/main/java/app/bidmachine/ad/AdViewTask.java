/*
 * Task for the s interface. Its onRun dispatches on kind, using a single untyped target that is
 * cast to a different type for each kind. Kind 0 expects an f_2 and kind 1 an AdView, both handed
 * to AdView static methods. Kinds 2 and 3 call destroy on a G or b, and anything else calls b on a
 * c_2.
 */
package app.bidmachine.ad;

import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.internal.G;
import io.bidmachine.rendering.internal.s;
import io.bidmachine.rendering.internal.view.f_2;

public final class AdViewTask implements s {
    public final int kind;
    /**
     * Declared as Object so one class can hold five unrelated target types. The constructor does
     * not check that the type matches kind.
     */
    public final Object target;

    public AdViewTask(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onRun() {
        // A target of the wrong type for its kind fails with ClassCastException only when onRun
        // runs, not at construction.
        switch (this.kind) {
            case 0:
                AdView.w((f_2) this.target);
                break;
            case 1:
                AdView.h((AdView) this.target);
                break;
            case 2:
                ((G) this.target).destroy();
                break;
            case 3:
                ((io.bidmachine.rendering.internal.b) this.target).destroy();
                break;
            default:
                ((io.bidmachine.rendering.internal.c_2) this.target).b();
                break;
        }
    }
}
