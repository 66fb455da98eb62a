/*
 * Queues a single static call that takes one object and one boolean, to be made later on whichever
 * thread calls run; run picks the method by kind and casts target to the type that method expects.
 */
package runnables;

import android.content.Context;
import android.view.View;

import com.google.android.material.internal.ViewUtils;
import com.inmobi.media.ni;
import com.mapbox.common.LifecycleUtils;
import com.moengage.inapp.internal.InAppModuleManager;
import com.revenuecat.purchases.ui.revenuecatui.components.webview.PaywallWebView;

import io.bidmachine.ads.networks.mraid.MraidBannerAd;
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;

import kotlin.jvm.functions.Function1;

// Runs one of several deferred calls, chosen by kind, with a captured target and flag.
public final class BooleanRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Passed unchanged to every case. Target is only cast in run, so a target of the wrong type
     * fails there with a ClassCastException.
     */
    public final boolean flag;

    public BooleanRunnable(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Kinds 0 to 7 have their own branch, and 8 or any other value takes the default branch.
        switch (this.kind) {
            case 0:
                MraidBannerAd.a((MraidBannerAd) this.target, this.flag);
                return;
            case 1:
                LifecycleUtils.f((Function1) this.target, this.flag);
                return;
            case 2:
                ni.a((Context) this.target, this.flag);
                return;
            case 3:
                // In this case target is a String, and it is passed to the method as an argument
                // instead of being an object whose method is called.
                InAppModuleManager.p((String) this.target, this.flag);
                return;
            case 4:
                PaywallWebView.a((PaywallWebView) this.target, this.flag);
                return;
            case 5:
                // Cases 5, 6 and the default call EventDispatcher classes that share a simple name
                // but come from three packages, which is why two of them are written with their
                // full package names.
                AudioRendererEventListener.EventDispatcher.e((AudioRendererEventListener.EventDispatcher) this.target, this.flag);
                return;
            case 6:
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.g((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) this.target, this.flag);
                return;
            case 7:
                ViewUtils.a((View) this.target, this.flag);
                return;
            default:
                androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher.a((androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) this.target, this.flag);
                return;
        }
    }
}
