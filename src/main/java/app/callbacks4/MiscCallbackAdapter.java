/*
 * Bundles small, unrelated callback implementations into one class so that a single instance can
 * be handed to many library interfaces. Only apply, getConstructor and transform read the integer
 * code. Each picks a branch by it, with a default for every unlisted value. The remaining methods
 * ignore the code and forward their arguments to one fixed static helper, so two instances with
 * different codes behave the same there. Two static helpers read a single field from a platform
 * object.
 */
package app.callbacks4;

import android.content.res.Configuration;
import android.graphics.Insets;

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
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.perf.v1.PerfMetric;

import java.lang.reflect.Constructor;
import java.util.concurrent.ExecutorService;

public final class MiscCallbackAdapter implements OnFailureListener, Consumer, EventListener.Factory, Easing, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, VisualTransformation, Transformer, Arrangement.SpacingAlignmentCalculator, Id3Decoder.FramePredicate, ListenerSet.IterationFinishedEvent {
    /**
     * Set once in the constructor and never changed; the same code is read by three unrelated
     * methods, so one value must suit whichever of them the caller uses.
     */
    public final int action;

    public MiscCallbackAdapter(int i) {
        this.action = i;
    }

    /**
     * Reads the Configuration field directly, so it needs an API level where fontWeightAdjustment
     * exists.
     */
    public static int getFontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    /**
     * Reads the bottom edge of an Insets value directly, with no null check.
     */
    public static int getBottomInset(Insets insets) {
        return insets.bottom;
    }

    /**
     * shutdown() lets already-queued tasks finish but rejects new ones; it does not wait for them
     * to complete.
     */
    @Override
    public void accept(Object obj) {
        ((ExecutorService) obj).shutdown();
    }

    /**
     * The code is ignored; the total size and layout direction are passed unchanged to
     * Arrangement.c.
     */
    @Override
    public int align(int i, LayoutDirection layoutDirection) {
        return Arrangement.c(i, layoutDirection);
    }

    /**
     * Code 25 hands the object to DataTransportCrashlyticsReportSender.a as a CrashlyticsReport;
     * every other code serialises it as a PerfMetric, so the object's runtime type must match the
     * code.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.action) {
            case 25:
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
            default:
                return ((PerfMetric) obj).toByteArray();
        }
    }

    /**
     * Passes all five ints straight through to Mp3Extractor.b and returns its verdict unchanged.
     */
    @Override
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        return Mp3Extractor.b(i, i2, i3, i4, i5);
    }

    @Override
    public TransformedText filter(AnnotatedString annotatedString) {
        return VisualTransformation.Companion.a(annotatedString);
    }

    /**
     * Code 22 uses DefaultExtractorsFactory.b; any other code, such as 0 or 23, uses
     * DefaultExtractorsFactory.c.
     */
    @Override
    public Constructor getConstructor() {
        switch (this.action) {
            case 22:
                return DefaultExtractorsFactory.b();
            default:
                return DefaultExtractorsFactory.c();
        }
    }

    /**
     * Forwards each listener and its event flags to DefaultAnalyticsCollector.l0, regardless of
     * the code.
     */
    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        DefaultAnalyticsCollector.l0((AnalyticsListener) obj, flagSet);
    }

    /**
     * Passes every failure to the static FirebaseCrashlytics.a and does not rethrow it.
     */
    @Override
    public void onFailure(Exception exc) {
        FirebaseCrashlytics.a(exc);
    }

    /**
     * Codes 15 to 20 each select a different EasingFunctionsKt curve, for example 17 uses f and 20
     * uses c; any other code, including 25 or 22, falls back to EasingKt.a.
     */
    @Override
    public float transform(float f) {
        switch (this.action) {
            case 15:
                return EasingFunctionsKt.a(f);
            case 16:
                return EasingFunctionsKt.e(f);
            case 17:
                return EasingFunctionsKt.f(f);
            case 18:
                return EasingFunctionsKt.b(f);
            case 19:
                return EasingFunctionsKt.d(f);
            case 20:
                return EasingFunctionsKt.c(f);
            default:
                return EasingKt.a(f);
        }
    }
}
