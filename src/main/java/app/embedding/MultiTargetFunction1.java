/*
 * Builds a one-argument function from two captured values and an id. invoke combines the captured
 * pair with the argument supplied later and forwards all three to one static helper. The cases
 * span unrelated areas: window embedding callbacks, snapshot list parceling, push statistics
 * tasks, Compose text drawing and gesture effects, a TLS handshake and several WebView handlers.
 * Both captured fields are untyped and final, and their real types are known only per case,
 * through the casts in invoke.
 */
package app.embedding;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.TextFieldPressGestureFilterKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList$Companion$CREATOR$1;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.window.embedding.EmbeddingCompat;
import androidx.window.embedding.EmbeddingInterfaceCompat;

import com.moengage.analytics.result.TrackEventResult;
import com.moengage.core.task.MoETask;
import com.moengage.pushbase.internal.StatsTrackerKt;
import com.mediatrust.mediafilter.O0;
import com.mediatrust.mediafilter.P0;
import com.mediatrust.mediafilter.Q;
import com.mediatrust.mediafilter.T0;
import com.mediatrust.mediafilter.U0;
import com.mediatrust.mediafilter.Z;
import com.mediatrust.mediafilter.c1;
import com.mediatrust.mediafilter.e2;

import io.ktor.network.tls.TLSClientHandshake;
import io.ktor.utils.io.ByteWriteChannel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MultiTargetFunction1 implements Function1 {
    public final int id;
    /**
     * Stored as Object so one constructor serves every case. It is cast on each invoke, not at
     * construction, so a wrong type only shows up when the function is called.
     */
    public final Object first;
    public final Object second;

    public MultiTargetFunction1(Object first, Object second, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        // Each case casts first, second and the argument in that order before calling. Example: an
        // instance built with (handshake, channel, 6) and invoked with an exception calls
        // TLSClientHandshake.f(handshake, channel, exception).
        switch (id) {
            case 0: return EmbeddingCompat.a((EmbeddingInterfaceCompat.EmbeddingCallbackInterface) this.first, (EmbeddingCompat) this.second, (List) obj);
            case 1: return SnapshotStateList$Companion$CREATOR$1.a((Parcel) this.first, (ClassLoader) this.second, (Integer) obj);
            case 2: return StatsTrackerKt.e((MoETask) this.first, (Bundle) this.second, (TrackEventResult) obj);
            case 3: return BasicTextKt.f((TextLinkScope) this.first, (Function1) this.second, (TextLayoutResult) obj);
            case 4: return CoreTextFieldKt.m((LegacyTextFieldState) this.first, (Brush) this.second, (ContentDrawScope) obj);
            case 5: return TextFieldPressGestureFilterKt.a((MutableState) this.first, (MutableInteractionSource) this.second, (DisposableEffectScope) obj);
            case 6: return TLSClientHandshake.f((TLSClientHandshake) this.first, (ByteWriteChannel) this.second, (Throwable) obj);
            case 7: return O0.a((P0) this.first, (WebView) this.second, (String) obj);
            case 8: return T0.a((U0) this.first, (WebView) this.second, (Q) obj);
            case 9: return Z.a((Z) this.first, (Activity) this.second, (WebView) obj);
            case 10: return c1.a((c1) this.first, (WebView) this.second, (String) obj);
            // Ids 11 and above, and negative ids, fall here. The default case still requires first
            // to be a ViewGroup and second a Function1, so it is not a no-op.
            default: return e2.a((ViewGroup) this.first, (Function1) this.second, (WebView) obj);
        }
    }
}
