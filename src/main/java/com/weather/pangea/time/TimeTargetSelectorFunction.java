/*
 * Wraps thirty receiver-bound callbacks as one Kotlin Function1, each pairing a captured target
 * with the incoming argument. The callbacks span this package's SlidingTime, an Android
 * TimeInterpolator extension, Compose Material 3 app bar, indicator, tooltip and semantics
 * helpers, SDK state notifier and geofence handlers, and Ktor socket and client handlers. invoke
 * casts the target and the argument to the types the chosen handler declares, then returns that
 * handler's result. Target and caseIndex must therefore be set as a matching pair at construction.
 */
package com.weather.pangea.time;

import android.animation.TimeInterpolator;

import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.material3.IndicatorLineNode;
import androidx.compose.material3.SingleRowTopAppBarOverrideScope;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipScope;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.material3.internal.ChildSemanticsNode;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.inmobi.media.B6;
import com.inmobi.media.Ej;
import com.inmobi.media.Hg;
import com.inmobi.media.Kb;
import com.inmobi.media.Of;
import com.inmobi.media.S5;
import com.inmobi.media.U7;
import com.inmobi.media.X;
import com.inmobi.media.a0_2;
import com.inmobi.media.df_2;
import com.inmobi.media.f3_2;
import com.inmobi.media.hc;
import com.inmobi.media.hg;
import com.inmobi.media.ib_2;
import com.inmobi.media.ic_2;
import com.inmobi.media.r6;
import com.inmobi.media.rm_2;
import com.inmobi.media.t2_2;
import com.inmobi.media.ub_2;
import com.inmobi.media.uf;
import com.inmobi.media.v6;
import com.inmobi.media.w6;
import com.inmobi.media.xd_2;
import com.moengage.core.internal.collection.Data;
import com.moengage.core.internal.model.analytics.UserSession;
import com.moengage.core.internal.notifier.sdkstate.SdkTrackingStateNotifier;
import com.moengage.core.internal.notifier.userstate.UserStateNotifier;
import com.moengage.geofence.internal.GeofenceController;
import com.weather.pangea.transition.TimeInterpolatorExtKt;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.network.sockets.SocketBase;

import kotlin.jvm.functions.Function1;
import kotlin.time.Instant;

import org.json.JSONObject;

/**
 * One-argument callback that forwards to the handler picked by {@code caseIndex},
 * passing along the captured target.
 */
public final class TimeTargetSelectorFunction implements Function1 {
    public final int caseIndex;
    /**
     * Typed Object because the cases need receivers of unrelated classes, including an int array
     * in case 24; the matching cast happens only when invoke runs.
     */
    public final Object target;

    public TimeTargetSelectorFunction(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only cases 0 to 28 are matched; every other value, negatives included, runs the default
        // HttpClientConfig branch.
        switch (this.caseIndex) {
            case 0:
                return SlidingTime.slideTo((SlidingTime) this.target, (Instant) obj);
            case 1:
                // The Double is passed boxed, so a null argument reaches interpolate without an
                // unboxing failure here, unlike case 9.
                return TimeInterpolatorExtKt.interpolate((TimeInterpolator) this.target, (Double) obj);
            case 2:
                return DefaultSingleRowTopAppBarOverride.b((SingleRowTopAppBarOverrideScope) this.target, (Float) obj);
            case 3:
                return DefaultTwoRowsTopAppBarOverride.a((TwoRowsTopAppBarOverrideScope) this.target, (Float) obj);
            case 4:
                return IndicatorLineNode.a((IndicatorLineNode) this.target, (CacheDrawScope) obj);
            case 5:
                return TooltipKt.c((TooltipScope) this.target, (MeasureScope) obj);
            case 6:
                return SdkTrackingStateNotifier.i((SdkTrackingStateNotifier) this.target, (Data) obj);
            case 7:
                return BasicTooltipKt.g((TooltipState) this.target, (DisposableEffectScope) obj);
            case 8:
                return ChildSemanticsNode.a((SemanticsPropertyReceiver) this.target, (TraversableNode) obj);
            case 9:
                // Unboxing the argument means a null or non-Boolean value throws before the
                // handler is called.
                return Ej.a((Ej) this.target, ((Boolean) obj).booleanValue());
            case 10:
                return Kb.a((Kb) this.target, (f3_2) obj);
            case 11:
                return S5.a((S5) this.target, (Throwable) obj);
            case 12:
                // The called method's class differs from both cast types here and in cases 14, 15,
                // 24 and 25, so the target need not be an instance of the class whose method runs.
                return U7.a((Hg) this.target, (Ej) obj);
            case 13:
                return a0_2.a((a0_2) this.target, (X) obj);
            case 14:
                return df_2.a((uf) this.target, (Short) obj);
            case 15:
                return hc.a((ic_2) this.target, (X) obj);
            case 16:
                return hg.a((hg) this.target, (Throwable) obj);
            case 17:
                return ib_2.a((ib_2) this.target, (B6) obj);
            case 18:
                return r6.a((r6) this.target, (JSONObject) obj);
            case 19:
                return rm_2.a((rm_2) this.target, (f3_2) obj);
            case 20:
                return t2_2.a((t2_2) this.target, (B6) obj);
            case 21:
                return ub_2.a((ub_2) this.target, (Of) obj);
            case 22:
                return v6.a((v6) this.target, (String) obj);
            case 23:
                return w6.a((w6) this.target, (JSONObject) obj);
            case 24:
                // The target is an int array, and the handler receives that same array reference.
                return xd_2.a((int[]) this.target, (f3_2) obj);
            case 25:
                return UserStateNotifier.k((UserSession) this.target, (Data) obj);
            case 26:
                // Java's Void has no instances, so only a null argument passes this cast.
                return GeofenceController.b((GeofenceController) this.target, (Void) obj);
            case 27:
                return SocketBase.a((SocketBase) this.target, (Throwable) obj);
            case 28:
                // Cases 27 and 28 hand a Throwable to a Ktor SocketBase or HttpClient target, so
                // the target must already be that socket or client.
                return HttpClient.a((HttpClient) this.target, (Throwable) obj);
            default:
                return HttpClientConfig.b((HttpClientPlugin) this.target, (HttpClient) obj);
        }
    }
}
