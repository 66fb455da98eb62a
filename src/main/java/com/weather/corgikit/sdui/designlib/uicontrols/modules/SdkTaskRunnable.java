/*
 * Lets many unrelated two-argument jobs be handed to anything that accepts a plain Runnable. These
 * include web view state updates, ad media source timeline handling, analytics lifecycle hooks,
 * task results, session replay, crash reporting and several third-party SDK calls. The constructor
 * stores a target, an argument and kind. run() casts both objects to the types its branch needs,
 * calls a static method and discards any result. Nothing is checked at construction, so a wrong
 * pairing of kind and objects only shows up when run() executes.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.modules;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.WindowInsets;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.amplitude.android.sessionreplay.SessionReplayInternal;
import com.amplitude.android.sessionreplay.config.SessionReplayConfig;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;
import com.hightouch.analytics.Analytics;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.Ai;
import com.inmobi.media.Bi;
import com.inmobi.media.Ej;
import com.inmobi.media.J3;
import com.inmobi.media.Pm;
import com.inmobi.media.Vl;
import com.inmobi.media.Wk;
import com.inmobi.media.X1;
import com.inmobi.media.k6;
import com.inmobi.media.n1;
import com.inmobi.media.nl;
import com.inmobi.media.o2;
import com.inmobi.media.p2;
import com.inmobi.media.s3;
import com.inmobi.media.sm;
import com.moengage.core.task.MoEResult;
import com.moengage.core.task.MoETaskController;

import io.bidmachine.util.Executable;
import io.bidmachine.util.UiUtils;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SdkTaskRunnable implements Runnable {
    // Selects which task run() forwards to; target and argument are that task's two parameters.
    public final int kind;
    /**
     * Kept as Object because its type differs by kind; the casts in run() define what each kind
     * needs.
     */
    public final Object target;

    public final Object argument;

    /**
     * Argument order is target, argument, kind. Kinds 0 to 28 reach a specific branch, and any
     * other value, including 29 or a negative, runs the default branch.
     */
    public SdkTaskRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every branch uses explicit casts, so an object of the wrong type throws
        // ClassCastException on whatever thread calls run(), not where the object was built. A
        // null passes any cast and is handed to the callee.
        switch (this.kind) {
            case 0:
                WebViewPageKt$InAppWebView$5$1$2.updateWebViewState((WebView) this.target, (MutableState) this.argument);
                return;
            case 1:
                AdsMediaSource.c((AdsMediaSource) this.target, (Timeline) this.argument);
                return;
            case 2:
                Analytics.a((Analytics) this.target, (Lifecycle) this.argument);
                return;
            case 3:
                MoETaskController.a((MoETaskController) this.target, (MoEResult) this.argument);
                return;
            case 4:
                SessionReplayInternal.g((SessionReplayInternal) this.target, (SessionReplayConfig) this.argument);
                return;
            case 5:
                SessionReplayInternal.f((SessionReplayInternal) this.target, (List) this.argument);
                return;
            case 6:
                InMobiBanner.a((InMobiBanner) this.target, (Function0) this.argument);
                return;
            case 7:
                com.vungle.ads.internal.load.k_2.a((com.vungle.ads.internal.load.l_2) this.target, (Throwable) this.argument);
                return;
            case 8:
                CrashlyticsCore.f((CrashlyticsCore) this.target, (Throwable) this.argument);
                return;
            case 9:
                CrashlyticsCore.d((CrashlyticsCore) this.target, (SettingsProvider) this.argument);
                return;
            case 10:
                // The only branch that leaves argument uncast, so any object is accepted for it.
                UiUtils.a((Executable) this.target, this.argument);
                return;
            case 11:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) this.target, (Exception) this.argument);
                return;
            case 12:
                Bi.a((Function1) this.target, (Ai) this.argument);
                return;
            case 13:
                Ej.d((Ej) this.target, (String) this.argument);
                return;
            case 14:
                J3.a((s3) this.target, (J3) this.argument);
                return;
            case 15:
                // Kinds 15 to 20 share the same target cast and call the same method name. The
                // cast on argument alone picks the overload, so kind must match the argument's
                // actual class or the cast fails.
                Pm.a((Pm) this.target, (AdMetaInfo) this.argument);
                return;
            case 16:
                Pm.a((Pm) this.target, (String) this.argument);
                return;
            case 17:
                Pm.a((Pm) this.target, (Map) this.argument);
                return;
            case 18:
                Pm.a((Pm) this.target, (InMobiAdRequestStatus) this.argument);
                return;
            case 19:
                Pm.a((Pm) this.target, (sm) this.argument);
                return;
            case 20:
                Pm.a((Pm) this.target, (o2) this.argument);
                return;
            case 21:
                // Here Context is the second object, as in kinds 24 to 26, while kind 23 expects
                // it as the first. Callers must follow each branch's order.
                Vl.a((Intent) this.target, (Context) this.argument);
                return;
            case 22:
                Wk.a((nl) this.target, (Bitmap) this.argument);
                return;
            case 23:
                X1.a((Context) this.target, (X1) this.argument);
                return;
            case 24:
                k6.b((WindowInsets) this.target, (Context) this.argument);
                return;
            case 25:
                k6.a((Integer) this.target, (Context) this.argument);
                return;
            case 26:
                k6.a((Map) this.target, (Context) this.argument);
                return;
            case 27:
                // Kinds 27 and 28, like 15 to 20, choose an overload only through the argument's
                // cast type.
                n1.a((n1) this.target, (Ej) this.argument);
                return;
            case 28:
                n1.a((n1) this.target, (sm) this.argument);
                return;
            default:
                // Runs for kind 29 and for any other value outside 0 to 28.
                p2.a((p2) this.target, (RelativeLayout) this.argument);
                return;
        }
    }
}
