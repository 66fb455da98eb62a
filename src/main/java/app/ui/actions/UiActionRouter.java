/*
 * Serves as one Function1 for fourteen callbacks that each need two values known in advance and
 * one supplied later. First and second are captured at construction, the invoke argument is added,
 * and the three go to the static target selected by variant. The targets include a learn-more
 * modal action handler, Compose pager, text field and snapshot-list parcel code, window embedding,
 * push statistics tracking, a Ktor TLS handshake and several WebView callbacks. Whatever the
 * target returns is passed back unchanged.
 */
package app.ui.actions;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.pager.PagerMeasureKt;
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
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.window.embedding.EmbeddingCompat;
import androidx.window.embedding.EmbeddingInterfaceCompat;

import com.moengage.analytics.result.TrackEventResult;
import com.moengage.core.task.MoETask;
import com.moengage.pushbase.internal.StatsTrackerKt;
import com.mediatrust.mediafilter.ScriptResultHandler;
import com.mediatrust.mediafilter.ScriptInjector2;
import com.mediatrust.mediafilter.InjectionResult;
import com.mediatrust.mediafilter.AdDetectionListener;
import com.mediatrust.mediafilter.SdkInitializer2;
import com.mediatrust.mediafilter.WebViewActivityWatcher;
import com.mediatrust.mediafilter.WebViewRegistry;
import com.mediatrust.mediafilter.ViewGroupScanner;
import com.weather.corgikit.sdui.actions.Action;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.learn.LearnMoreModalKt;

import io.ktor.network.tls.TLSClientHandshake;
import io.ktor.utils.io.ByteWriteChannel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class UiActionRouter implements Function1 {
    // Selects which target this instance forwards to.
    public final int variant;
    /**
     * Held as Object and cast only when invoked, so its real type must match what the variant's
     * target expects.
     */
    public final Object first;
    /**
     * Like first, this is cast on each call, and a null passes the cast and reaches the target as
     * it is.
     */
    public final Object second;

    public UiActionRouter(Object first, Object second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case fixes the argument order as first, second, then the invoke argument. A variant
        // that does not fit the captured types shows up as ClassCastException only when invoke is
        // first called.
        switch (variant) {
            case 0:
                return LearnMoreModalKt.onModalAction((Boolean) this.first, (Modal) this.second, (Action) obj);
            case 1:
                return PagerMeasureKt.c((MutableState) this.first, (List) this.second, (Placeable.PlacementScope) obj);
            case 2:
                // The Integer comes from invoke while the Parcel and ClassLoader are bound up
                // front, so one instance can be applied to several integers against the same
                // parcel.
                return SnapshotStateList$Companion$CREATOR$1.a((Parcel) this.first, (ClassLoader) this.second, (Integer) obj);
            case 3:
                return EmbeddingCompat.a((EmbeddingInterfaceCompat.EmbeddingCallbackInterface) this.first, (EmbeddingCompat) this.second,
                        (List) obj);
            case 4:
                return StatsTrackerKt.e((MoETask) this.first, (Bundle) this.second, (TrackEventResult) obj);
            case 5:
                return BasicTextKt.f((TextLinkScope) this.first, (Function1) this.second, (TextLayoutResult) obj);
            case 6:
                return CoreTextFieldKt.m((LegacyTextFieldState) this.first, (Brush) this.second, (ContentDrawScope) obj);
            case 7:
                return TextFieldPressGestureFilterKt.a((MutableState) this.first, (MutableInteractionSource) this.second,
                        (DisposableEffectScope) obj);
            case 8:
                return TLSClientHandshake.f((TLSClientHandshake) this.first, (ByteWriteChannel) this.second, (Throwable) obj);
            case 9:
                // Cases 9 to 12 and the default all involve WebViews. In 9, 10 and 12 the WebView
                // is captured and a string or result comes from invoke, while in 11 and the
                // default the WebView is the invoke argument.
                return ScriptResultHandler.onResult((ScriptInjector2) this.first, (WebView) this.second, (String) obj);
            case 10:
                return AdDetectionListener.onInjectionResult((SdkInitializer2) this.first, (WebView) this.second, (InjectionResult) obj);
            case 11:
                return WebViewActivityWatcher.onWebViewAttached((WebViewActivityWatcher) this.first, (Activity) this.second, (WebView) obj);
            case 12:
                return WebViewRegistry.onScriptResult((WebViewRegistry) this.first, (WebView) this.second, (String) obj);
            default:
                // Any variant other than 0 to 12 reaches this branch, which takes a ViewGroup and
                // a Function1 captured up front and the WebView from invoke.
                return ViewGroupScanner.onWebViewFound((ViewGroup) this.first, (Function1) this.second, (WebView) obj);
        }
    }
}
