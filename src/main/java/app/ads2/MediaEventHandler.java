/*
 * Serves as one callback object for several unrelated interfaces, with kind deciding behaviour
 * only in the methods that switch on it. As a Bundleable.Creator it maps kind to the ExoPlayer
 * type it rebuilds from a Bundle. As a ListenerSet.Event it fires one of two Player.Listener
 * callbacks. As an IterationFinishedEvent it forwards to the analytics collector, and as a
 * Consumer it tells a DRM event dispatcher that keys were restored. A caller must build it with
 * the kind that matches the role it will be used in, because a kind meant for one role falls to
 * the default branch in another.
 */
package app.ads2;

import android.os.Bundle;

import com.amazon.device.ads.ApsExternalUserIdPayload;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;

public final class MediaEventHandler implements ApsExternalUserIdPayload.ExternalIdsSource, ApsExternalUserIdPayload.BlockListSource, Bundleable.Creator, ListenerSet.Event, ListenerSet.IterationFinishedEvent, Consumer {
    public final int kind;

    /**
     * Kind is never validated; out-of-range values simply reach each switch's default branch.
     */
    public MediaEventHandler(int kind) {
        this.kind = kind;
    }

    @Override // io.bidmachine.media3.common.util.Consumer
    public final void accept(Object obj) {
        // accept ignores kind, so every instance used as a Consumer behaves the same. An argument
        // that is not a dispatcher throws ClassCastException.
        final DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher) obj;
        eventDispatcher.drmKeysRestored();
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Kinds 2 to 24 pick explicit factories, and 14 builds a PlaybackException through its
        // Bundle constructor. Every other value, including 0, 1, 4 and 5, ends up decoding a
        // Tracks.Group.
        switch (this.kind) {
            case 2:
                return DeviceInfo.a(bundle);
            case 3:
                return ExoPlaybackException.a(bundle);
            case 6:
                return Format.a(bundle);
            case 7:
                return HeartRating.b(bundle);
            case 8:
                return MediaItem.a(bundle);
            case 9:
                return MediaItem.ClippingConfiguration.a(bundle);
            case 10:
                return MediaItem.LiveConfiguration.a(bundle);
            case 11:
                return MediaItem.RequestMetadata.a(bundle);
            case 12:
                return MediaMetadata.a(bundle);
            case 13:
                return PercentageRating.b(bundle);
            case 14:
                return new PlaybackException(bundle);
            case 15:
                return PlaybackParameters.a(bundle);
            case 16:
                return Player.Commands.a(bundle);
            case 17:
                return Player.PositionInfo.a(bundle);
            case 18:
                return Rating.a(bundle);
            case 19:
                return StarRating.b(bundle);
            case 20:
                return ThumbRating.b(bundle);
            case 21:
                return Timeline.a(bundle);
            case 22:
                return Timeline.Period.a(bundle);
            case 23:
                return Timeline.Window.a(bundle);
            case 24:
                return Tracks.a(bundle);
            default:
                return Tracks.Group.a(bundle);
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kind 4 reports onSeekProcessed. All other kinds, such as 5, report onRenderedFirstFrame.
        switch (this.kind) {
            case 4:
                ((Player.Listener) obj).onSeekProcessed();
                return;
            default:
                ((Player.Listener) obj).onRenderedFirstFrame();
                return;
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        DefaultAnalyticsCollector.g((AnalyticsListener) obj, flagSet);
    }
}
