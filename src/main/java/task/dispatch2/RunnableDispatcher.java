/*
 * Packs a target object and an integer kind into one Runnable, so a single class can serve many
 * different deferred tasks. run() casts the stored target to the type its branch expects and
 * passes it to one static method. Nothing is kept between calls, so running the same instance
 * twice repeats the same call on the same target.
 */
package task.dispatch2;

import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewOutcomeReceiver;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.inmobi.media.Aq;
import com.inmobi.media.C0;
import com.inmobi.media.Ej;
import com.inmobi.media.Jj;
import com.inmobi.media.W2;
import com.inmobi.media.e5_2;
import com.inmobi.media.p2;
import com.inmobi.media.r6;
import com.inmobi.media.v9;
import com.moengage.cards.core.internal.CardController;
import com.moengage.cards.core.internal.repository.CardRepository;
import com.moengage.core.internal.debugger.crashtracker.CrashSyncHandler;
import com.moengage.inapp.internal.InAppController;
import com.revenuecat.purchases.amazon.AmazonBilling;
import com.revenuecat.purchases.ui.revenuecatui.components.webview.PaywallWebViewStartUp;
import com.vungle.ads.internal.load.i_2;
import com.vungle.ads.internal.omsdk.c_2;
import com.vungle.ads.internal.session.b;
import com.vungle.ads.internal.ui.view.g;
import com.vungle.ads.internal.ui.x_2;

import io.bidmachine.iab.mraid.MraidAdView;
import io.bidmachine.iab.mraid.MraidWebViewController;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.util.network.NetworkRequest;

import java.io.File;

import kotlin.jvm.functions.Function1;

import org.prebid.mobile.rendering.utils.helpers.AdvertisingIdManager;

public final class RunnableDispatcher implements Runnable {
    // Selects which task run() performs on the target.
    public final int kind;
    /**
     * Typed as Object because its real type depends on kind; the caller must pair each kind with a
     * target of the matching class, or run() throws ClassCastException before any work starts.
     */
    public final Object target;

    /**
     * The target comes first and kind second; for example new RunnableDispatcher(file, 16) stores
     * kind 16 and the File, and run() then calls b.b(file).
     */
    public RunnableDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Each branch returns right after its single call, so no case falls through into the next.
        switch (this.kind) {
            case 0:
                i_2.i((i_2) this.target);
                return;
            case 1:
                PlaybackVideoGraphWrapper.b((PlaybackVideoGraphWrapper) this.target);
                return;
            case 2:
                Aq.a((Aq) this.target);
                return;
            case 3:
                C0.a((C0) this.target);
                return;
            case 4:
                Ej.a((Ej) this.target);
                return;
            case 5:
                Jj.a((Jj) this.target);
                return;
            case 6:
                W2.a((W2) this.target);
                return;
            case 7:
                e5_2.a((e5_2) this.target);
                return;
            case 8:
                p2.a((p2) this.target);
                return;
            case 9:
                // The target here must be an r6 even though the method called belongs to v9.
                v9.a((r6) this.target);
                return;
            case 10:
                c_2.a((c_2) this.target);
                return;
            case 11:
                NetworkRequest.a((NetworkRequest) this.target);
                return;
            case 12:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) this.target);
                return;
            case 13:
                MraidAdView.b((MraidAdView) this.target);
                return;
            case 14:
                MraidWebViewController.b((MraidWebViewController) this.target);
                return;
            case 15:
                CardController.j((CardRepository) this.target);
                return;
            case 16:
                // Unlike most branches, this one takes a plain File rather than an instance of the
                // class that owns the method.
                b.b((File) this.target);
                return;
            case 17:
                AdvertisingIdManager.a((AdvertisingIdManager.FetchTask) this.target);
                return;
            case 18:
                CrashSyncHandler.e((CrashSyncHandler) this.target);
                return;
            case 19:
                InAppController.w((InAppController) this.target);
                return;
            case 20:
                // The constant true is passed ahead of the target, so this task always runs that
                // method with the flag set.
                x_2.a(true, (x_2) this.target);
                return;
            case 21:
                DefaultTimeBar.b((DefaultTimeBar) this.target);
                return;
            case 22:
                StyledPlayerControlView.a((StyledPlayerControlView) this.target);
                return;
            case 23:
                g.a((g) this.target);
                return;
            case 24:
                WebViewCompat.a((WebViewOutcomeReceiver) this.target);
                return;
            case 25:
                // Kinds 25 and 26 both go to AmazonBilling but expect different targets: a
                // Function1 callback here, the AmazonBilling instance itself below.
                AmazonBilling.b((Function1) this.target);
                return;
            case 26:
                AmazonBilling.a((AmazonBilling) this.target);
                return;
            case 27:
                // The target is itself a Runnable, handed to PaywallWebViewStartUp.a rather than
                // run directly here.
                PaywallWebViewStartUp.a((Runnable) this.target);
                return;
            case 28:
                DefaultAnalyticsCollector.q((DefaultAnalyticsCollector) this.target);
                return;
            default:
                // Kind 29 and every value outside 0 to 28 land here; the fully qualified name is
                // needed because DefaultTimeBar is already imported from the exoplayer2 package
                // used by kind 21.
                io.bidmachine.media3.ui.DefaultTimeBar.a((io.bidmachine.media3.ui.DefaultTimeBar) this.target);
                return;
        }
    }
}
