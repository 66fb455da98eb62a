/*
 * Bundles five argument slots with an index and, when run, casts each slot to the type its chosen
 * case expects and makes one static call into an SDK or library. The slot names do not fix the
 * roles: case 1 keeps the MraidParams in target and the ad in payload, and case 3 stores an
 * InternalArrayList in context and a LatchedWriter in tag. The casts in run are what define each
 * slot. Five constructors fix the index for their case, and the two generic ones take it
 * explicitly; these generic ones are the only shown way to build cases 0, 3, 4, 6 and 8.
 */
package app.sdk.tasks;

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
import com.vungle.ads.internal.ui.view.n_2;
import com.vungle.ads.internal.ui.x;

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

// Runs a stored operation on its target; index selects which static call is made.
public final class SdkCallRunnable implements Runnable {
    /**
     * Matches one case in run; values outside 0 to 8 run the default MoEAnalyticsHelper.d call,
     * which is also what the constructor fixing index 9 relies on.
     */
    public final int index;
    public final Object target;
    public final Object payload;
    public final Object tag;
    public final Object extra;
    /**
     * Typed Object so it can also hold a Uri, a FontFamily.Resolver, an InternalArrayList or an
     * AtomicReference, depending on index.
     */
    public final Object context;

    @Override
    public void run() {
        // Each cast is checked here, not at construction, so a slot of the wrong type for its
        // index surfaces as ClassCastException inside run; a null slot passes the cast unchanged.
        switch (index) {
            case 0:
                // Case 0 passes target, payload, extra, context, tag, an order that differs from
                // the field declaration order.
                MraidBannerAd.c((MraidParams) target, (UnifiedBannerAdCallback) payload, (MraidBannerAd) extra, (Context) context, (String) tag);
                return;
            case 1:
                MraidFullScreenAd.a((MraidFullScreenAd) payload, (MraidParams) target, (Context) context, (UnifiedFullscreenAdCallback) extra, (String) tag);
                return;
            case 2:
                FcmController.b((FcmController) target, (MoETask) payload, (Context) context, (String) tag, (String) extra);
                return;
            case 3:
                IterableCode.a((IterableCode) target, (Callable) payload, (Writer) extra, (InternalArrayList) context, (LatchedWriter) tag);
                return;
            case 4:
                CardController.n((CardController) target, (Context) context, (SyncType) payload, (UserStateData) extra, (SyncCompleteListener) tag);
                return;
            case 5:
                x.a((n_2) target, (String) tag, (x) payload, (WebView) extra, (Uri) context);
                return;
            case 6:
                InitialisationHandler.g((InitialisationHandler) target, (Context) context, (SdkInstance) payload, (SdkState) extra, (Application) tag);
                return;
            case 7:
                BasicText_androidKt.b((TextStyle) target, (LayoutDirection) payload, (String) tag, (Density) extra, (FontFamily.Resolver) context);
                return;
            case 8:
                // Case 8 uses target and context as two separate AtomicReference slots, so
                // swapping them at construction changes the call without any cast failing.
                ContextManager.d((AtomicReference) target, (Function1) payload, (QuickJSContext) extra, (AtomicReference) context, (CountDownLatch) tag);
                return;
            default:
                MoEAnalyticsHelper.d((SdkInstance) target, (Context) context, (String) tag, (Properties) payload, (MoETask) extra);
                return;
        }
    }

    /**
     * Generic form with a Context-typed second parameter. Because it is more specific than the
     * all-Object overload, a call passing a Context second binds here.
     */
    public SdkCallRunnable(Object target, Context context, Object payload, Object extra, Object tag, int index) {
        this.index = index;
        this.target = target;
        this.context = context;
        this.payload = payload;
        this.extra = extra;
        this.tag = tag;
    }

    /**
     * All-Object form, in which context comes fourth instead of second, so argument order must
     * follow whichever overload is selected.
     */
    public SdkCallRunnable(Object target, Object payload, Object extra, Object context, Object tag, int index) {
        this.index = index;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.context = context;
        this.tag = tag;
    }

    /**
     * Fixes index 2 for the FcmController call; the two strings go to tag and extra in that order.
     */
    public SdkCallRunnable(FcmController target, MoETask payload, Context context, String tag, String extra) {
        this.index = 2;
        this.target = target;
        this.payload = payload;
        this.context = context;
        this.tag = tag;
        this.extra = extra;
    }

    /**
     * Fixes index 1; the ad is the first parameter but lands in payload, with the MraidParams in
     * target.
     */
    public SdkCallRunnable(MraidFullScreenAd payload, MraidParams target, Context context, UnifiedFullscreenAdCallback extra, String tag) {
        this.index = 1;
        this.payload = payload;
        this.target = target;
        this.context = context;
        this.extra = extra;
        this.tag = tag;
    }

    public SdkCallRunnable(TextStyle target, LayoutDirection payload, String tag, Density extra, FontFamily.Resolver context) {
        this.index = 7;
        this.target = target;
        this.payload = payload;
        this.tag = tag;
        this.extra = extra;
        this.context = context;
    }

    /**
     * Fixes index 9, which has no case of its own and is handled by the default branch.
     */
    public SdkCallRunnable(SdkInstance target, Context context, String tag, Properties payload, MoETask extra) {
        this.index = 9;
        this.target = target;
        this.context = context;
        this.tag = tag;
        this.payload = payload;
        this.extra = extra;
    }

    public SdkCallRunnable(n_2 target, String tag, x payload, WebView extra, Uri context) {
        this.index = 5;
        this.target = target;
        this.tag = tag;
        this.payload = payload;
        this.extra = extra;
        this.context = context;
    }
}
