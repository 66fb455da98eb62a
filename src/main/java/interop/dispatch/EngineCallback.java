/*
 * Packs up to four captured values into one Function1 so that seven unrelated call sites can share
 * one callback class: the Ktor Android engine, Compose lazy layout and text field, MoEngage stats
 * and attribute tracking, and the mediafilter package. invoke() takes the single runtime argument,
 * casts the captured values to the types its chosen target expects, and forwards all five. The
 * type given at construction must match the order and types of the captured values. Otherwise the
 * casts throw ClassCastException when invoke() runs, not when the object is built.
 */
package interop.dispatch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.lazy.layout.PrefetchScheduler;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.layout.SubcomposeLayoutState;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.TextInputService;

import com.moengage.analytics.result.TrackEventResult;
import com.moengage.analytics.result.UserAttributeResult;
import com.moengage.core.analytics.MoEAnalyticsHelper;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.model.data.UserAttributeLevel;
import com.moengage.core.task.MoETask;
import com.moengage.pushbase.internal.StatsTrackerKt;
import com.mediatrust.mediafilter.MediaFilterListener;
import com.mediatrust.mediafilter.j2;
import com.mediatrust.mediafilter.k2;
import com.mediatrust.mediafilter.l2;
import com.mediatrust.mediafilter.model.AdUnitDetails;
import com.mediatrust.mediafilter.u0;

import io.ktor.client.engine.android.AndroidClientEngine;
import io.ktor.client.request.HttpRequestData;
import io.ktor.http.content.OutgoingContent;
import io.ktor.util.date.GMTDate;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class EngineCallback implements Function1 {
    // Selects which call invoke() forwards the captured values to.
    public final int type;
    /**
     * The captured values are stored untyped, and their meaning depends entirely on type; in case
     * 0, for example, they are a CoroutineContext, HttpRequestData, OutgoingContent and GMTDate.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public EngineCallback(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // The HttpURLConnection arrives as the invoke() argument, so the connection is
                // supplied at call time while the other four values are fixed when the callback is
                // built.
                return AndroidClientEngine.c((CoroutineContext) this.first, (HttpRequestData) this.second, (OutgoingContent) this.third, (GMTDate) this.fourth, (HttpURLConnection) obj);
            case 1:
                // Cases 1 and 3 both take a DisposableEffectScope as the argument; only type tells
                // them apart.
                return LazyLayoutKt.d((LazyLayoutPrefetchState) this.first, (LazyLayoutItemContentFactory) this.second, (SubcomposeLayoutState) this.third, (PrefetchScheduler) this.fourth, (DisposableEffectScope) obj);
            case 2:
                return StatsTrackerKt.m((MoETask) this.first, (Bundle) this.second, (Context) this.third, (SdkInstance) this.fourth, (TrackEventResult) obj);
            case 3:
                return CoreTextFieldKt.j((LegacyTextFieldState) this.first, (TextInputService) this.second, (TextFieldValue) this.third, (ImeOptions) this.fourth, (DisposableEffectScope) obj);
            case 4:
                return MoEAnalyticsHelper.a((MoETask) this.first, (String) this.second, (String) this.third, (UserAttributeLevel) this.fourth, (UserAttributeResult.Standard) obj);
            case 5:
                // The argument is passed on as an Object array. The first captured value is a
                // WeakReference, so its referent may already be cleared by the time this runs.
                return k2.a((WeakReference) this.first, (j2) this.second, (k2) this.third, (l2) this.fourth, (Object[]) obj);
            // Any type above 5 reaches this branch. second is forwarded without a cast, so any
            // object is accepted there.
            default:
                return u0.a((u0) this.first, this.second, (AdUnitDetails) this.third, (MediaFilterListener) this.fourth, (Activity) obj);
        }
    }
}
