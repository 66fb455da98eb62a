/*
 * Defers one of thirty different calls on a stored object until the task is run, for example by a
 * handler or executor. The branch is fixed at construction by an integer code. Codes 0 to 28 each
 * cast the target to a specific type and pass it to a static or instance method of that type. Any
 * other code treats the target as a Kotlin Function1 for AmazonBilling.b. Nothing checks at
 * construction that the target fits the code, so a wrong pairing surfaces as a ClassCastException
 * inside run.
 */
package app.cleanup;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewOutcomeReceiver;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.Aq;
import com.inmobi.media.C0;
import com.inmobi.media.Ej;
import com.inmobi.media.Jj;
import com.inmobi.media.W2;
import com.inmobi.media.e5;
import com.inmobi.media.p2;
import com.inmobi.media.r6_2;
import com.inmobi.media.v9_2;
import com.moengage.cards.core.internal.CardController;
import com.moengage.cards.core.internal.repository.CardRepository;
import com.moengage.core.internal.debugger.crashtracker.CrashSyncHandler;
import com.moengage.inapp.internal.InAppController;
import com.revenuecat.purchases.amazon.AmazonBilling;
import com.vungle.ads.internal.load.i_2;
import com.vungle.ads.internal.omsdk.c_2;
import com.vungle.ads.internal.session.b;
import com.vungle.ads.internal.ui.view.g_2;
import com.vungle.ads.internal.ui.x;

import io.bidmachine.ads.networks.vast.VastFullScreenAd;
import io.bidmachine.iab.mraid.MraidAdView;
import io.bidmachine.iab.mraid.MraidWebViewController;
import io.bidmachine.util.network.NetworkRequest;

import java.io.File;

import kotlin.jvm.functions.Function1;

import org.prebid.mobile.rendering.utils.helpers.AdvertisingIdManager;

public final class ResourceCleanupTask implements Runnable {
    /**
     * Declared as Object; its runtime type decides which codes are valid, for example a File for
     * code 22 and a Toolbar for code 1.
     */
    public final Object target;
    /**
     * Chosen once by the creator; codes outside 0 to 28 all take the AmazonBilling branch.
     */
    public final int action;

    public ResourceCleanupTask(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Each case returns immediately, so exactly one call runs per invocation; running the same
        // task twice repeats that call.
        switch (this.action) {
            case 0:
                VastFullScreenAd.a((VastFullScreenAd) this.target);
                return;
            case 1:
                ((Toolbar) this.target).collapseActionView();
                return;
            case 2:
                AdsMediaSource.d((AdsMediaSource) this.target);
                return;
            case 3:
                InMobiAudio.a((InMobiAudio) this.target);
                return;
            case 4:
                i_2.i((i_2) this.target);
                return;
            case 5:
                NetworkRequest.a((NetworkRequest) this.target);
                return;
            case 6:
                PlaybackVideoGraphWrapper.b((PlaybackVideoGraphWrapper) this.target);
                return;
            case 7:
                Aq.a((Aq) this.target);
                return;
            case 8:
                C0.a((C0) this.target);
                return;
            case 9:
                Ej.a((Ej) this.target);
                return;
            case 10:
                Jj.a((Jj) this.target);
                return;
            case 11:
                W2.a((W2) this.target);
                return;
            case 12:
                e5.a((e5) this.target);
                return;
            case 13:
                p2.a((p2) this.target);
                return;
            case 14:
                // The target is cast to r6_2 but passed to a static method on v9_2, so this code
                // needs an r6_2 instance, not a v9_2.
                v9_2.a((r6_2) this.target);
                return;
            case 15:
                c_2.a((c_2) this.target);
                return;
            case 16:
                MraidAdView.b((MraidAdView) this.target);
                return;
            case 17:
                MraidWebViewController.b((MraidWebViewController) this.target);
                return;
            case 18:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) this.target);
                return;
            case 19:
                // The target here is a CardRepository, not a CardController, even though the
                // method belongs to CardController.
                CardController.j((CardRepository) this.target);
                return;
            case 20:
                // Expects the nested FetchTask type, not the enclosing AdvertisingIdManager.
                AdvertisingIdManager.a((AdvertisingIdManager.FetchTask) this.target);
                return;
            case 21:
                InAppController.w((InAppController) this.target);
                return;
            case 22:
                // The target is a plain File handed to a static method of class b in the session
                // package.
                b.b((File) this.target);
                return;
            case 23:
                DefaultTimeBar.b((DefaultTimeBar) this.target);
                return;
            case 24:
                StyledPlayerControlView.a((StyledPlayerControlView) this.target);
                return;
            case 25:
                CrashSyncHandler.e((CrashSyncHandler) this.target);
                return;
            case 26:
                // Always passes the constant true as the first argument, before the target.
                x.a(true, (x) this.target);
                return;
            case 27:
                g_2.a((g_2) this.target);
                return;
            case 28:
                // The target is a WebViewOutcomeReceiver passed to WebViewCompat.a.
                WebViewCompat.a((WebViewOutcomeReceiver) this.target);
                return;
            default:
                // Reached for code 29 and any other value not listed above, including negative
                // codes.
                AmazonBilling.b((Function1) this.target);
                return;
        }
    }
}
