/*
 * Turns one input into one output through a fixed conversion picked by the selector, wherever a
 * Guava Function is expected. The conversions span the ExoPlayer2 classes, androidx.media3, and a
 * relocated copy of media3 under another package. They pass Tracks, TrackGroups, Labels,
 * Extractors and a String to static helpers, copy a Collection into an ImmutableMultiset, move Cue
 * objects to and from Bundles, and build DefaultAnalyticsCollectors from a Clock. The only state
 * is the selector, so one instance can be shared by many callers.
 */
package media.functions;

import android.os.Bundle;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.TrackGroupArray;

import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.net.MediaType;

import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.Label;
import io.bidmachine.media3.common.text.Cue;
import io.bidmachine.media3.common.util.Clock;
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.media3.exoplayer.source.BundledExtractorsAdapter;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.text.CuesWithTiming;
import io.bidmachine.media3.extractor.text.CuesWithTimingSubtitle;

import java.util.Collection;

public final class ConverterFunction implements Function {
    // Picks which conversion apply() performs.
    public final int selector;

    public ConverterFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object object) {
        // Each case casts its input to its own type, so an input of the wrong type throws
        // ClassCastException. Cases 6 and 7 go in opposite directions between the relocated Cue
        // and a Bundle, and cases 12 and 13 do the same for the androidx.media3 Cue.
        switch (this.selector) {
            case 0: {
                return Mp4Extractor.a((Track) object);
            }
            case 1: {
                return TrackGroupArray.a((TrackGroup) object);
            }
            case 2: {
                return MediaType.a((String) object);
            }
            case 3: {
                // The copy keeps each element with its count; a list [a, a, b] gives a count of 2
                // for a and 1 for b. Guava rejects null elements here with NullPointerException.
                return ImmutableMultiset.copyOf((Collection) object);
            }
            case 4: {
                return io.bidmachine.media3.extractor.mp4.Mp4Extractor.b((io.bidmachine.media3.extractor.mp4.Track) object);
            }
            case 5: {
                return Format.a((Label) object);
            }
            case 6: {
                return Cue.fromBundle((Bundle) object);
            }
            case 7: {
                return ((Cue) object).toSerializableBundle();
            }
            case 8: {
                return CuesWithTimingSubtitle.a((CuesWithTiming) object);
            }
            case 9: {
                // Every call builds a new collector, so applying this function twice gives two
                // separate collectors.
                return new DefaultAnalyticsCollector((Clock) object);
            }
            case 10: {
                return androidx.media3.common.Format.a((androidx.media3.common.Label) object);
            }
            case 11: {
                // Like case 9, this builds a new ExoPlayer2 collector on every call.
                return new com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector((com.google.android.exoplayer2.util.Clock) object);
            }
            case 12: {
                return androidx.media3.common.text.Cue.fromBundle((Bundle) object);
            }
            case 13: {
                return ((androidx.media3.common.text.Cue) object).toSerializableBundle();
            }
            case 14: {
                return BundledExtractorsAdapter.a((Extractor) object);
            }
        }
        // Selector 15, or any value outside 0 to 14, reaches this TrackGroupArray.a call on the
        // relocated media3 classes.
        return io.bidmachine.media3.exoplayer.source.TrackGroupArray.a((io.bidmachine.media3.common.TrackGroup) object);
    }

}
