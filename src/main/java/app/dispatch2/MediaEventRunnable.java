/*
 * Turns one of thirty static two-argument calls into a Runnable, picked by a selector fixed at
 * construction. The receiver and argument are captured as Objects and cast in run to the types the
 * chosen case needs, so a wrong pairing shows up only as a ClassCastException when run executes.
 * The targets are as different as MediaMetricsListener, renderer EventDispatcher classes and nudge
 * builders, and they share nothing beyond this dispatch.
 */
package app.dispatch2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.util.Consumer;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.common.base.Function;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.inmobi.media.f3;
import com.inmobi.media.xd_2;
import com.moengage.core.internal.featureusage.FeaturesUsageTracker;
import com.moengage.core.internal.model.Event;
import com.moengage.inapp.internal.engine.builder.nudges.ResizeableNudgeBuilder;
import com.moengage.inapp.internal.engine.builder.nudges.VideoNudgeBuilder;
import com.moengage.platform.internal.thread.executor.AsyncHandler;
import com.moengage.trigger.evaluator.internal.CampaignHandler;
import com.revenuecat.purchases.ui.revenuecatui.components.video.MediaPlayerThreadOwner;
import com.revenuecat.purchases.ui.revenuecatui.components.webview.PaywallWebViewStartUp;
import com.vungle.ads.internal.persistence.FilePreferences;
import com.vungle.ads.internal.session.b;
import com.vungle.ads.internal.ui.x;

import io.bidmachine.media3.common.audio.AudioManagerCompat;
import io.bidmachine.media3.common.util.BackgroundThreadStateHandler;
import io.bidmachine.media3.common.util.ConditionVariable;
import io.bidmachine.media3.common.util.NetworkTypeObserver;
import io.bidmachine.media3.exoplayer.analytics.MediaMetricsListener;
import io.bidmachine.media3.ui.PlayerView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

import org.prebid.mobile.rendering.sdk.InitializationNotifier;

// Runs one of several two-argument callbacks, chosen by selector.
public final class MediaEventRunnable implements Runnable {
    /**
     * Values 0 to 28 pick a case; every other value, including 29 and negatives, runs
     * PlayerView.a.
     */
    public final int selector;
    /**
     * This is often not an instance of the class whose method is called: case 2 stores a String,
     * cases 5 and 8 a File and case 10 a Context.
     */
    public final Object receiver;
    public final Object arg;

    /**
     * Unlike ActionRunnable, this constructor takes the selector last, after the receiver and the
     * argument. Those two are both Object, so swapping them still compiles and fails only when run
     * casts them.
     */
    public MediaEventRunnable(Object _this, Object arg, int selector) {
        this.selector = selector;
        this.receiver = _this;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                // The receiver is an f3, while the called method belongs to xd_2, which is also
                // the type of the argument.
                xd_2.a((f3) this.receiver, (xd_2) this.arg);
                break;
            case 1:
                InitializationNotifier.b((InitializationNotifier) this.receiver, (String) this.arg);
                break;
            case 2:
                FragmentStrictMode.a((String) this.receiver, (Violation) this.arg);
                break;
            case 3:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) this.receiver, (SurfaceTexture) this.arg);
                break;
            case 4:
                UserMetadata.a((UserMetadata) this.receiver, (List) this.arg);
                break;
            case 5:
                FilePreferences.a((File) this.receiver, (HashMap) this.arg);
                break;
            case 6:
                CampaignHandler.o0((CampaignHandler) this.receiver, (Event) this.arg);
                break;
            case 7:
                // Consumer here is androidx.core.util.Consumer, not java.util.function.Consumer;
                // an object of the other type fails this cast.
                com.vungle.ads.internal.platform.c_2.a((com.vungle.ads.internal.platform.c_2) this.receiver, (Consumer) this.arg);
                break;
            case 8:
                b.a((File) this.receiver, (String) this.arg);
                break;
            case 9:
                x.a((com.vungle.ads.internal.ui.view.n_2) this.receiver, (String) this.arg);
                break;
            case 10:
                AudioManagerCompat.a((Context) this.receiver, (ConditionVariable) this.arg);
                break;
            case 11:
                FeaturesUsageTracker.b((FeaturesUsageTracker) this.receiver, (Map) this.arg);
                break;
            case 12:
                // Function is Guava's com.google.common.base.Function, not the java.util.function
                // type.
                BackgroundThreadStateHandler.c((BackgroundThreadStateHandler) this.receiver, (Function) this.arg);
                break;
            case 13:
                // Cases 13 and 14 target two different classes named NetworkTypeObserver. Case 14
                // names its package in full, and it passes a Listener where case 13 passes a
                // Context.
                NetworkTypeObserver.a((NetworkTypeObserver) this.receiver, (Context) this.arg);
                break;
            case 14:
                com.google.android.exoplayer2.util.NetworkTypeObserver.a((com.google.android.exoplayer2.util.NetworkTypeObserver) this.receiver, (com.google.android.exoplayer2.util.NetworkTypeObserver.Listener) this.arg);
                break;
            case 15:
                // The Function0 is handed to the target and is not invoked here; the same holds
                // for case 22.
                MediaPlayerThreadOwner.b((MediaPlayerThreadOwner) this.receiver, (Function0) this.arg);
                break;
            case 16:
                MediaPlayerThreadOwner.a((MediaPlayerThreadOwner) this.receiver, (Surface) this.arg);
                break;
            case 17:
                // Cases 17 to 19 call three methods of the same dispatcher, with the argument
                // types VideoSize, String and Exception; the Exception is passed on, not thrown.
                VideoRendererEventListener.EventDispatcher.f((VideoRendererEventListener.EventDispatcher) this.receiver, (VideoSize) this.arg);
                break;
            case 18:
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) this.receiver, (String) this.arg);
                break;
            case 19:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) this.receiver, (Exception) this.arg);
                break;
            case 20:
                ResizeableNudgeBuilder.n((View) this.receiver, (ResizeableNudgeBuilder) this.arg);
                break;
            case 21:
                VideoNudgeBuilder.g0((VideoNudgeBuilder) this.receiver, (RelativeLayout) this.arg);
                break;
            case 22:
                AsyncHandler.i((AsyncHandler) this.receiver, (Function0) this.arg);
                break;
            case 23:
                PaywallWebViewStartUp.c((Context) this.receiver, (Executor) this.arg);
                break;
            case 24:
                // Cases 24 to 28 each pass one android.media.metrics object to a different
                // MediaMetricsListener method. The event classes are distinct, so mixing up two of
                // these selectors fails at the cast.
                MediaMetricsListener.d((MediaMetricsListener) this.receiver, (NetworkEvent) this.arg);
                break;
            case 25:
                MediaMetricsListener.c((MediaMetricsListener) this.receiver, (PlaybackMetrics) this.arg);
                break;
            case 26:
                MediaMetricsListener.b((MediaMetricsListener) this.receiver, (TrackChangeEvent) this.arg);
                break;
            case 27:
                MediaMetricsListener.a((MediaMetricsListener) this.receiver, (PlaybackStateEvent) this.arg);
                break;
            case 28:
                MediaMetricsListener.e((MediaMetricsListener) this.receiver, (PlaybackErrorEvent) this.arg);
                break;
            default:
                // Reached for 29 and for any selector outside 0 to 28.
                PlayerView.a((PlayerView) this.receiver, (Bitmap) this.arg);
                break;
        }
    }
}
