/*
 * One object that fills many single-method interfaces from media, Compose, Coil and Firebase, and
 * each method forwards to a static helper elsewhere. The integer given at construction is stored
 * in switching_field. Only apply, getConstructor and transform read it to pick a target; the other
 * methods ignore it, so one instance can fill any of those roles. The three static helpers at the
 * end only cast an object or return a platform constant.
 */
package app.media;

import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.media.metrics.PlaybackMetrics;

import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingFunctionsKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.media3.common.FlagSet;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;

import coil.EventListener;

import com.google.android.datatransport.Transformer;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.perf.v1.PerfMetric;

import java.lang.reflect.Constructor;
import java.util.concurrent.ExecutorService;

public final class SwitchDelegate implements Consumer, EventListener.Factory, Easing, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, Transformer, VisualTransformation, Arrangement.SpacingAlignmentCalculator, Id3Decoder.FramePredicate, ListenerSet.IterationFinishedEvent {
    /**
     * Selects the branch in apply, getConstructor and transform, and values not listed fall to
     * each switch's default. For example, 11 makes apply take the Crashlytics sender path but
     * makes transform use EasingKt.a.
     */
    public final int switching_field;

    public SwitchDelegate(int i) {
        this.switching_field = i;
    }

    /**
     * Treats the object as an ExecutorService and shuts it down, so any other type fails with
     * ClassCastException. Shutdown stops new submissions but lets tasks already queued run.
     */
    public void accept(Object obj) {
        ((ExecutorService) obj).shutdown();
    }

    public int align(int i, LayoutDirection layoutDirection) {
        return Arrangement.c(i, layoutDirection);
    }

    /**
     * Case 11 hands a CrashlyticsReport to the Crashlytics sender, and every other value
     * serialises a PerfMetric to bytes. The input's type must match the chosen branch or the cast
     * fails.
     */
    public Object apply(Object obj) {
        switch (this.switching_field) {
            case 11:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
            default:
                return ((PerfMetric) obj).toByteArray();
        }
    }

    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        return Mp3Extractor.b(i, i2, i3, i4, i5);
    }

    public TransformedText filter(AnnotatedString annotatedString) {
        return VisualTransformation.Companion.a(annotatedString);
    }

    /**
     * Only 9 is singled out; it and every other value return different constructors from
     * DefaultExtractorsFactory.
     */
    public Constructor getConstructor() {
        switch (this.switching_field) {
            case 9:
                return DefaultExtractorsFactory.b();
            default:
                return DefaultExtractorsFactory.c();
        }
    }

    public void invoke(Object obj, FlagSet flagSet) {
        DefaultAnalyticsCollector.l0((AnalyticsListener) obj, flagSet);
    }

    /**
     * Values 2 to 7 each map to a separate EasingFunctionsKt curve, and anything else, including
     * 0, 1 or 11, uses EasingKt.a. The input fraction is passed on unchanged.
     */
    public float transform(float f) {
        switch (this.switching_field) {
            case 2:
                return EasingFunctionsKt.a(f);
            case 3:
                return EasingFunctionsKt.e(f);
            case 4:
                return EasingFunctionsKt.f(f);
            case 5:
                return EasingFunctionsKt.b(f);
            case 6:
                return EasingFunctionsKt.d(f);
            case 7:
                return EasingFunctionsKt.c(f);
            default:
                return EasingKt.a(f);
        }
    }

    /**
     * These are plain unchecked casts, so a wrong object type fails with ClassCastException at the
     * call site.
     */
    public static MediaMetricsManager toMediaMetricsManager(Object obj) {
        return (MediaMetricsManager) obj;
    }

    public static PlaybackMetrics.Builder toPlaybackMetricsBuilder(Object obj) {
        return (PlaybackMetrics.Builder) obj;
    }

    /**
     * Returns the platform's constant that stands for having no log session id.
     */
    public static LogSessionId sessionIdNone() {
        return LogSessionId.LOG_SESSION_ID_NONE;
    }
}
