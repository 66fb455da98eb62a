/*
 * Holds a target, an argument and an integer code, and performs one of eight rendering calls when
 * onRun is invoked through the s_2 interface. Each branch casts the two stored objects to the
 * types its static method needs and passes both. The code fixes the branch once, at construction.
 * The default branch covers every code above 6 and every negative code.
 */
package app.render2;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;
import io.bidmachine.rendering.ad.view.AdView;
import io.bidmachine.rendering.internal.controller.b;
import io.bidmachine.rendering.internal.controller.e_2;
import io.bidmachine.rendering.internal.s_2;
import io.bidmachine.rendering.internal.view.f_2;
import io.bidmachine.rendering.model.AdPhaseParams;
import io.bidmachine.rendering.model.BrokenCreativeEvent;
import io.bidmachine.rendering.model.PrivacySheetParams;
import io.bidmachine.rendering.view.WatermarkView;

public final class RenderActionRunnable implements s_2 {
    /**
     * Usually the object being acted on; for code 4 it is an e_2 and the AdView arrives as the
     * argument instead.
     */
    public final Object target;
    /**
     * Its type depends on the code: Drawable for 0, PrivacySheetParams for 1, ViewGroup for 5 and
     * 6, AdPhaseParams for the default.
     */
    public final Object argument;
    public final int action;

    public RenderActionRunnable(Object obj, Object obj2, int i) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onRun() {
        switch (this.action) {
            case 0:
                WatermarkView.b((WatermarkView) this.target, (Drawable) this.argument);
                return;
            case 1:
                FullScreenAd.r((FullScreenAd) this.target, (PrivacySheetParams) this.argument);
                return;
            case 2:
                FullScreenAd.l((FullScreenAd) this.target, (BrokenCreativeEvent) this.argument);
                return;
            case 3:
                AdView.p((AdView) this.target, (f_2) this.argument);
                return;
            case 4:
                // The argument order is reversed compared with the other branches: the
                // controller-side e_2 comes first and the AdView second.
                AdView.k((e_2) this.target, (AdView) this.argument);
                return;
            case 5:
                // Cases 5 and 6 use two distinct classes both named a_2, one in the html package
                // and one in the video package, so the fully qualified names matter.
                io.bidmachine.rendering.internal.adform.html.a_2.p((io.bidmachine.rendering.internal.adform.html.a_2) this.target, (ViewGroup) this.argument);
                return;
            case 6:
                io.bidmachine.rendering.internal.adform.video.a_2.R((io.bidmachine.rendering.internal.adform.video.a_2) this.target, (ViewGroup) this.argument);
                return;
            default:
                b.b((b) this.target, (AdPhaseParams) this.argument);
                return;
        }
    }
}
