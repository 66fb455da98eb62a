/*
 * Implements many single-method callback interfaces at once, so one class can be handed to media,
 * layout, text, map and ad code. Methods whose interface has several possible bodies switch on
 * kind; the rest ignore kind and always call the same static target. Calling a switching method
 * with a kind it does not list runs that method's default branch. The result therefore depends on
 * which interface the caller uses as well as on kind.
 */
package app.adapters2;

import android.os.Bundle;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsHeightCalculator;
import androidx.compose.foundation.layout.WindowInsetsSizeKt;
import androidx.compose.foundation.layout.WindowInsetsWidthCalculator;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.compose.ui.unit.Density;
import androidx.glance.session.TimeSource;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.exoplayer2.video.VideoSize;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.geofencing.GeofencingUtilsUserConsentResponseCallback;
import com.mapbox.maps.plugin.attribution.AttributionDialogManagerImpl;
import com.revenuecat.purchases.ui.revenuecatui.components.properties.FileTypefaceLoader;
import com.vungle.ads.internal.util.m_2;
import com.vungle.ads.internal.util.n;

import io.bidmachine.Executable;
import io.bidmachine.ImageDataImpl;
import io.bidmachine.internal.x_2;
import io.bidmachine.media3.common.DebugViewProvider;
import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.extractor.metadata.id3.Id3Decoder;
import io.bidmachine.media3.extractor.mp3.Mp3Extractor;
import io.bidmachine.nativead.NativeNetworkAdapter;
import io.bidmachine.utils.lazy.LazyValue;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

// Implements many single-method interfaces; kind selects the body where an interface has several.
public final class MultiServiceAdapter implements TextInclusionStrategy, Bundleable.Creator, FileTypefaceLoader, Id3Decoder.FramePredicate, LazyValue, TimeSource, DebugViewProvider, androidx.media3.extractor.metadata.id3.Id3Decoder.FramePredicate, m_2, WindowInsetsWidthCalculator, WindowInsetsHeightCalculator, GeofencingUtilsUserConsentResponseCallback, ListenerSet.Event, ListenerSet.IterationFinishedEvent, androidx.media3.common.DebugViewProvider, Executable {
    /**
     * Read only by calculate, evaluate, execute and fromBundle; the other overrides behave the
     * same for every kind.
     */
    public final int kind;

    public MultiServiceAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public ObjectInputStream a(InputStream stream) throws IOException {
        // An IOException raised while opening the stream is not caught here and reaches the
        // caller.
        return n.a(stream);
    }

    @Override
    public int calculate(WindowInsets insets, Density density) {
        // Kind 20 uses WindowInsetsSizeKt.b and any other kind uses a; both compute an int from
        // the insets and density.
        switch (kind) {
            case 20:
                return WindowInsetsSizeKt.b(insets, density);
            default:
                return WindowInsetsSizeKt.a(insets, density);
        }
    }

    @Override
    public boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        // The five int arguments are forwarded in order. Kind 6 uses the Mp3Extractor predicate,
        // and every other kind uses the media3 Id3Decoder one, even when called through the
        // bidmachine Id3Decoder.FramePredicate interface.
        switch (kind) {
            case 6:
                return Mp3Extractor.b(first, second, third, fourth, fifth);
            default:
                return androidx.media3.extractor.metadata.id3.Id3Decoder.a(first, second, third, fourth, fifth);
        }
    }

    @Override
    public void execute(Object value) {
        // The value is cast before destroy, so kind 28 needs an ImageDataImpl and any other kind a
        // NativeNetworkAdapter, or ClassCastException is thrown; a null value fails with
        // NullPointerException on the call.
        switch (kind) {
            case 28:
                ((ImageDataImpl) value).destroy();
                return;
            default:
                ((NativeNetworkAdapter) value).destroy();
                return;
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Each listed kind restores one exoplayer2 type from the bundle. Kinds not listed, for
        // example 3, 6 or 20, fall through to VideoSize.a, so a wrong kind yields a VideoSize
        // rather than an error.
        switch (kind) {
            case 1:
                return TrackGroup.a(bundle);
            case 2:
                return TrackGroupArray.a(bundle);
            case 4:
                return AdPlaybackState.a(bundle);
            case 5:
                return AdPlaybackState.AdGroup.a(bundle);
            case 7:
                return Cue.a(bundle);
            case 8:
                return CueGroup.a(bundle);
            case 11:
                return DefaultTrackSelector.Parameters.a(bundle);
            case 12:
                return DefaultTrackSelector.SelectionOverride.a(bundle);
            case 13:
                return TrackSelectionOverride.a(bundle);
            case 14:
                return TrackSelectionParameters.fromBundle(bundle);
            case 24:
                return ColorInfo.a(bundle);
            default:
                return VideoSize.a(bundle);
        }
    }

    @Override
    public Object get() {
        // Ignores kind and returns whatever x_2.e produces each time get is called.
        return x_2.e();
    }

    /**
     * ListenerSet calls this once per listener; the cast means every listener must be a
     * Player.Listener.
     */
    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onRenderedFirstFrame();
    }

    @Override
    public boolean isIncluded(Rect rect, Rect other) {
        // Passes both rectangles, in the same order, to the companion's b method.
        return TextInclusionStrategy.Companion.b(rect, other);
    }

    @Override
    public void run(Expected result) {
        // The result is forwarded as is; handling of its value or error is left to
        // AttributionDialogManagerImpl.b.
        AttributionDialogManagerImpl.b(result);
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
        // Runs when an iteration over listeners finishes, passing each AnalyticsListener with the
        // collected flags to DefaultAnalyticsCollector.g.
        DefaultAnalyticsCollector.g((AnalyticsListener) listener, flags);
    }
}
