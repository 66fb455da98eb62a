/*
 * Defers a single static call that takes a target object and a boolean until run is invoked. Index
 * picks among eight library entry points, and run casts target to the type that entry needs. A
 * target that does not match its index therefore fails with ClassCastException only when run
 * executes, not at construction.
 */
package app.sdk.tasks;

import android.content.Context;
import android.view.View;

import com.google.android.material.internal.ViewUtils;
import com.inmobi.media.ni;
import com.mapbox.common.LifecycleUtils;
import com.revenuecat.purchases.ui.revenuecatui.components.webview.PaywallWebView;

import io.bidmachine.ads.networks.mraid.MraidBannerAd;
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;

import kotlin.jvm.functions.Function1;

// Runs a stored boolean call on the stored target.
public final class BooleanCallRunnable implements Runnable {
    /**
     * 0 to 6 name explicit cases; every other value reaches the media3 dispatcher in the default
     * branch.
     */
    public final int index;
    public final Object target;
    public final boolean enabled;

    public BooleanCallRunnable(Object target, boolean enabled, int index) {
        this.index = index;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        switch (index) {
            case 0:
                MraidBannerAd.a((MraidBannerAd) target, enabled);
                return;
            case 1:
                LifecycleUtils.f((Function1) target, enabled);
                return;
            case 2:
                ni.a((Context) target, enabled);
                return;
            case 3:
                PaywallWebView.a((PaywallWebView) target, enabled);
                return;
            case 4:
                // Cases 4, 5 and the default each use a class named
                // AudioRendererEventListener.EventDispatcher from a different package, which is
                // why two of them are written fully qualified.
                AudioRendererEventListener.EventDispatcher.e((AudioRendererEventListener.EventDispatcher) target, enabled);
                return;
            case 5:
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.g((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) target, enabled);
                return;
            case 6:
                ViewUtils.a((View) target, enabled);
                return;
            default:
                androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher.a((androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) target, enabled);
                return;
        }
    }
}
