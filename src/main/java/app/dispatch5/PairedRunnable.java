/*
 * Runnable that carries two untyped arguments and, when run, casts them to the types one static
 * method needs and then calls it. One class thereby covers thirty different two-argument calls.
 * The kind decides both the target method and how first and second are cast, so the constructor
 * accepts any pair. A mismatch only surfaces as ClassCastException inside run, on whatever thread
 * executes it. Nothing is returned, and instances never change, so the same runnable can be posted
 * or run more than once.
 */
package app.dispatch5;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.util.Consumer;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewOutcomeReceiver;
import androidx.webkit.WebViewStartUpResult;
import androidx.webkit.WebViewStartupException;
import androidx.webkit.internal.WebViewProviderFactoryAdapter;
import androidx.webkit.internal.WebViewStartupResultImpl;

import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.common.base.Function;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.inmobi.media.f3_2;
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
import com.vungle.ads.internal.ui.view.n;

import io.bidmachine.media3.common.audio.AudioManagerCompat;
import io.bidmachine.media3.common.util.BackgroundThreadStateHandler;
import io.bidmachine.media3.common.util.ConditionVariable;
import io.bidmachine.media3.common.util.NetworkTypeObserver;
import io.bidmachine.media3.exoplayer.analytics.MediaMetricsListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

import org.prebid.mobile.rendering.sdk.InitializationNotifier;

public final class PairedRunnable implements Runnable {
    /**
     * Case index, fixed at construction. Values above 28 or below 0 all run the default branch.
     */
    public final int kind;
    /**
     * Becomes the first argument of the chosen call. Its expected type varies per kind: f3_2 for
     * kind 0, a File for kinds 4 and 8, a Context for kinds 11 and 17.
     */
    public final Object first;
    /**
     * Becomes the second argument. Like first it is only cast in run, so null passes the cast and
     * reaches the callee as null.
     */
    public final Object second;

    /**
     * Arguments arrive as first, second, kind, so the pair must already be in the order the chosen
     * case casts them.
     */
    public PairedRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Here the owning type xd_2 is cast from second, not first; kind 24 likewise takes
                // its builder as second. The field order therefore does not follow the class of
                // the called method.
                xd_2.a((f3_2)first, (xd_2)second);
                return;
            case 1:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView)first, (SurfaceTexture)second);
                return;
            case 2:
                UserMetadata.a((UserMetadata)first, (List)second);
                return;
            case 3:
                CampaignHandler.o0((CampaignHandler)first, (Event)second);
                return;
            case 4:
                FilePreferences.a((File)first, (HashMap)second);
                return;
            case 5:
                InitializationNotifier.b((InitializationNotifier)first, (String)second);
                return;
            case 6:
                // Kind 6 is not tied to an owning instance: first is a String and second a
                // Violation.
                FragmentStrictMode.a((String)first, (Violation)second);
                return;
            case 7:
                com.vungle.ads.internal.platform.c_2.a((com.vungle.ads.internal.platform.c_2)first, (Consumer)second);
                return;
            case 8:
                // Kinds 4 and 8 both take a File as first, but 4 pairs it with a HashMap and 8
                // with a String. Changing only the kind for the same File changes the required
                // second type.
                b.a((File)first, (String)second);
                return;
            case 9:
                com.vungle.ads.internal.ui.x_2.a((n)first, (String)second);
                return;
            case 10:
                FeaturesUsageTracker.b((FeaturesUsageTracker)first, (Map)second);
                return;
            case 11:
                AudioManagerCompat.a((Context)first, (ConditionVariable)second);
                return;
            case 12:
                MediaPlayerThreadOwner.b((MediaPlayerThreadOwner)first, (Function0)second);
                return;
            case 13:
                MediaPlayerThreadOwner.a((MediaPlayerThreadOwner)first, (Surface)second);
                return;
            case 14:
                BackgroundThreadStateHandler.c((BackgroundThreadStateHandler)first, (Function)second);
                return;
            case 15:
                NetworkTypeObserver.a((NetworkTypeObserver)first, (Context)second);
                return;
            case 16:
                // Kinds 15 and 16 call two different NetworkTypeObserver classes that share a
                // simple name. Kind 16 uses the fully qualified exoplayer2 one, whose second
                // argument is its Listener rather than a Context.
                com.google.android.exoplayer2.util.NetworkTypeObserver.a((com.google.android.exoplayer2.util.NetworkTypeObserver)first, (com.google.android.exoplayer2.util.NetworkTypeObserver.Listener)second);
                return;
            case 17:
                PaywallWebViewStartUp.c((Context)first, (Executor)second);
                return;
            case 18:
                // Kinds 18 to 20 all go to WebViewProviderFactoryAdapter. Kinds 18 and 20 share a
                // WebViewOutcomeReceiver as first but differ in second: an exception versus a
                // startup result. Kind 19 takes a start-up callback instead.
                WebViewProviderFactoryAdapter.a((WebViewOutcomeReceiver)first, (WebViewStartupException)second);
                return;
            case 19:
                WebViewProviderFactoryAdapter.f((WebViewCompat.WebViewStartUpCallback)first, (WebViewStartUpResult)second);
                return;
            case 20:
                WebViewProviderFactoryAdapter.d((WebViewOutcomeReceiver)first, (WebViewStartupResultImpl)second);
                return;
            case 21:
                // Kinds 21 to 23 dispatch through the same EventDispatcher, with a VideoSize, a
                // String or an Exception as second.
                VideoRendererEventListener.EventDispatcher.f((VideoRendererEventListener.EventDispatcher)first, (VideoSize)second);
                return;
            case 22:
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher)first, (String)second);
                return;
            case 23:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher)first, (Exception)second);
                return;
            case 24:
                ResizeableNudgeBuilder.n((View)first, (ResizeableNudgeBuilder)second);
                return;
            case 25:
                VideoNudgeBuilder.g0((VideoNudgeBuilder)first, (RelativeLayout)second);
                return;
            case 26:
                AsyncHandler.i((AsyncHandler)first, (Function0)second);
                return;
            case 27:
                // Kinds 27, 28 and every other value target MediaMetricsListener. Because the
                // default expects a TrackChangeEvent, an unintended kind such as 30 fails with
                // ClassCastException unless second happens to be one.
                MediaMetricsListener.d((MediaMetricsListener)first, (NetworkEvent)second);
                return;
            case 28:
                MediaMetricsListener.c((MediaMetricsListener)first, (PlaybackMetrics)second);
                return;
            default:
                MediaMetricsListener.b((MediaMetricsListener)first, (TrackChangeEvent)second);
        }
    }
}
