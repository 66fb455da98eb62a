/*
 * Packs a static call and up to five arguments into a Runnable so the call can be queued and made
 * later, on whichever thread calls run. A constructor stores the values in the five Object slots
 * and sets kind, and run switches on kind and casts each slot back to the type the chosen method
 * takes. Slot order is not argument order, because each typed constructor places its values in the
 * slots its case reads, so a constructor and its case must change together.
 */
package runnables;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import androidx.compose.foundation.text.BasicText_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.amplitude.android.engagement.bridge.ContextManager;
import com.amplitude.quickjs.wrapper.QuickJSContext;
import com.github.mustachejava.codes.IterableCode;
import com.github.mustachejava.util.InternalArrayList;
import com.github.mustachejava.util.LatchedWriter;
import com.moengage.cards.core.internal.CardController;
import com.moengage.cards.core.listener.SyncCompleteListener;
import com.moengage.cards.core.model.enums.SyncType;
import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;
import com.moengage.core.internal.initialisation.InitialisationHandler;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.notifier.userstate.UserStateData;
import com.moengage.core.model.SdkState;
import com.moengage.core.task.MoETask;
import com.moengage.firebase.internal.FcmController;
import com.vungle.ads.internal.ui.view.n;
import com.vungle.ads.internal.ui.x_2;

import io.bidmachine.ads.networks.mraid.MraidBannerAd;
import io.bidmachine.ads.networks.mraid.MraidFullScreenAd;
import io.bidmachine.ads.networks.mraid.MraidParams;
import io.bidmachine.unified.UnifiedBannerAdCallback;
import io.bidmachine.unified.UnifiedFullscreenAdCallback;

import java.io.Writer;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function1;

// Runs one of several deferred calls, chosen by kind, with the captured arguments.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 to 8 have their own case, and every other value, including the
     * 9 set by the SdkInstance constructor, reaches the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The slots are final, so calling run more than once repeats the same call with the same
     * objects. Nothing is cast until run, so a slot of the wrong type fails there with a
     * ClassCastException, not at construction.
     */
    public final Object fifth;

    /**
     * General form for any kind, where the caller must put each value in the slot its case reads;
     * for example, kind 4 needs the Callable in second and the LatchedWriter in fifth.
     */
    public DispatchRunnable(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * The parameters are listed as first, context, second, third, fifth, yet context is stored in
     * fourth, the slot that kinds 0, 3 and 6 read as a Context. Kind 8 reads fourth as an
     * AtomicReference, which is not a Context, so it must use the all-Object constructor.
     */
    public DispatchRunnable(Object first, Context context, Object second, Object third, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = context;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
    }

    /**
     * Fixes kind 1 and stores the ad in second and the params in first; case 1 passes second
     * before first, so the call gets ad, params, context, callback and text in constructor order.
     */
    public DispatchRunnable(MraidFullScreenAd mraidFullScreenAd, MraidParams mraidParams, Context context, UnifiedFullscreenAdCallback unifiedFullscreenAdCallback, String text) {
        this.kind = 1;
        this.second = mraidFullScreenAd;
        this.first = mraidParams;
        this.fourth = context;
        this.third = unifiedFullscreenAdCallback;
        this.fifth = text;
    }

    /**
     * Fixes kind 2 and stores text in fifth and extraText in third; case 2 passes fifth then
     * third, so new DispatchRunnable(c, t, ctx, "a", "b") runs FcmController.b(c, t, ctx, "a",
     * "b").
     */
    public DispatchRunnable(FcmController fcmController, MoETask moETask, Context context, String text, String extraText) {
        this.kind = 2;
        this.first = fcmController;
        this.second = moETask;
        this.fourth = context;
        this.fifth = text;
        this.third = extraText;
    }

    /**
     * Kind 9 has no case of its own, so run takes the default branch, which reads first, fourth,
     * fifth, second, third and so calls MoEAnalyticsHelper.d in constructor order.
     */
    public DispatchRunnable(SdkInstance sdkInstance, Context context, String name, Properties properties, MoETask moETask) {
        this.kind = 9;
        this.first = sdkInstance;
        this.fourth = context;
        this.fifth = name;
        this.second = properties;
        this.third = moETask;
    }

    /**
     * Fixes kind 7; case 7 passes the text from fifth before the density from third and the
     * resolver from fourth, which restores constructor order.
     */
    public DispatchRunnable(TextStyle textStyle, LayoutDirection layoutDirection, String text, Density density, FontFamily.Resolver fontFamilyResolver) {
        this.kind = 7;
        this.first = textStyle;
        this.second = layoutDirection;
        this.fifth = text;
        this.third = density;
        this.fourth = fontFamilyResolver;
    }

    /**
     * Fixes kind 5; case 5 reads first, fifth, second, third, fourth, which gives back the
     * constructor's argument order.
     */
    public DispatchRunnable(n view, String text, x_2 handler, WebView webView, Uri uri) {
        this.kind = 5;
        this.first = view;
        this.fifth = text;
        this.second = handler;
        this.third = webView;
        this.fourth = uri;
    }

    @Override
    public final void run() {
        // Each case returns at once, so one run makes exactly one call and no case falls through
        // to the next.
        switch (this.kind) {
            case 0:
                MraidBannerAd.c((MraidParams) this.first, (UnifiedBannerAdCallback) this.second, (MraidBannerAd) this.third, (Context) this.fourth, (String) this.fifth);
                return;
            case 1:
                MraidFullScreenAd.a((MraidFullScreenAd) this.second, (MraidParams) this.first, (Context) this.fourth, (UnifiedFullscreenAdCallback) this.third, (String) this.fifth);
                return;
            case 2:
                FcmController.b((FcmController) this.first, (MoETask) this.second, (Context) this.fourth, (String) this.fifth, (String) this.third);
                return;
            case 3:
                CardController.n((CardController) this.first, (Context) this.fourth, (SyncType) this.second, (UserStateData) this.third, (SyncCompleteListener) this.fifth);
                return;
            case 4:
                IterableCode.a((IterableCode) this.first, (Callable) this.second, (Writer) this.third, (InternalArrayList) this.fourth, (LatchedWriter) this.fifth);
                return;
            case 5:
                x_2.a((n) this.first, (String) this.fifth, (x_2) this.second, (WebView) this.third, (Uri) this.fourth);
                return;
            case 6:
                InitialisationHandler.g((InitialisationHandler) this.first, (Context) this.fourth, (SdkInstance) this.second, (SdkState) this.third, (Application) this.fifth);
                return;
            case 7:
                BasicText_androidKt.b((TextStyle) this.first, (LayoutDirection) this.second, (String) this.fifth, (Density) this.third, (FontFamily.Resolver) this.fourth);
                return;
            case 8:
                ContextManager.d((AtomicReference) this.first, (Function1) this.second, (QuickJSContext) this.third, (AtomicReference) this.fourth, (CountDownLatch) this.fifth);
                return;
            default:
                MoEAnalyticsHelper.d((SdkInstance) this.first, (Context) this.fourth, (String) this.fifth, (Properties) this.second, (MoETask) this.third);
                return;
        }
    }
}
