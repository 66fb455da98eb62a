/*
 * Forwards a click on a native-ad view to one of two PrebidNativeAd helpers, chosen by a
 * construction-time code.
 */
package app.nativeads;

import android.view.View;

import org.prebid.mobile.PrebidNativeAd;

public final class NativeAdClickListener implements View.OnClickListener {
    public final int action;
    public final PrebidNativeAd ad;

    public NativeAdClickListener(PrebidNativeAd prebidNativeAd, int i) {
        this.action = i;
        this.ad = prebidNativeAd;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 calls PrebidNativeAd.a; every other code calls b; both receive the stored ad and
        // the clicked view.
        switch (this.action) {
            case 0:
                PrebidNativeAd.a(this.ad, view);
                return;
            default:
                PrebidNativeAd.b(this.ad, view);
                return;
        }
    }
}
