/*
 * Dispatches one two-argument callback to one of thirty unrelated functions, chosen by a selector
 * fixed at construction. The argument types depend on the selector. Most cases take a Composer and
 * a boxed int, but others take a size and ad position, two data times, tiles, a render context and
 * size, a tileset and list, or a player view and media player. Each case casts its own arguments,
 * so pairing a selector with the wrong argument types fails only at invocation, with
 * ClassCastException, and results are returned unchanged.
 */
package com.weather.corgikit.ui.stateless.subscriptions;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.DpSize;
import androidx.media3.ui.PlayerView;

import com.weather.corgikit.sdui.designlib.premium.subelements.ComposableSingletons$PremiumTagKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.triphub.ComposableSingletons$TripHubKt;
import com.weather.corgikit.sdui.rendernodes.upsells.ComposableSingletons$PremiumUpsellsModuleKt;
import com.weather.helios.config.AdPositionType;
import com.weather.helios.ui.AdViewComposeKt;
import com.weather.helios.ui.ComposableSingletons$AdModuleKt;
import com.weather.pangea.core.Size;
import com.weather.pangea.data.DataTime;
import com.weather.pangea.data.TimeSequenceKt;
import com.weather.pangea.internal.graphics.RenderContext;
import com.weather.pangea.mapbox.particle.ParticleFetcher;
import com.weather.pangea.mapbox.particle.SpeedDirectionExperimentalParticleAdapter;
import com.weather.pangea.mapbox.particle.Tiles;
import com.weather.pangea.mapbox.particle.UVExperimentalParticleAdapter;
import com.weather.pangea.mapbox.raster.RasterFetcher;
import com.weather.pangea.source.Tileset;
import com.weather.util.ui.compose.ComposableSingletons$ShimmerKt;
import com.weather.videokit.compose.MediaPlayerComposableKt;
import com.weather.videokit.media.MediaPlayer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SubscriptionComposableRouter implements Function2 {
    /**
     * The only state; nothing else is captured, so targets receive nothing beyond the two invoke
     * arguments.
     */
    public final int selector;

    public SubscriptionComposableRouter(int i5) {
        this.selector = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casts sit inside each case rather than before the switch because argument types differ
        // across cases; a null second argument is unboxed, and so throws NullPointerException,
        // only in the Composer cases.
        switch (this.selector) {
            case 0:
                return ComposableSingletons$SubscriptionsScreenKt.h((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$SubscriptionsScreenKt.b((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$SubscriptionsScreenKt.a((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$SubscriptionsScreenKt.g((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$SubscriptionsScreenKt.f((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                // Takes a DpSize and an AdPositionType instead of a Composer pair; passing a
                // Composer here throws ClassCastException.
                return AdViewComposeKt.u((DpSize) obj, (AdPositionType) obj2);
            case 6:
                return ComposableSingletons$AdModuleKt.a((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                // Cases 7 to 11 take map-data and rendering arguments rather than Composer pairs.
                return TimeSequenceKt.a((DataTime) obj, (DataTime) obj2);
            case 8:
                // The first argument is forwarded uncast, so any object type reaches the target;
                // only the second must be Tiles.
                return ParticleFetcher.d(obj, (Tiles) obj2);
            case 9:
                return SpeedDirectionExperimentalParticleAdapter.i((RenderContext) obj, (Size) obj2);
            case 10:
                return UVExperimentalParticleAdapter.j((RenderContext) obj, (Size) obj2);
            case 11:
                return RasterFetcher.d((Tileset) obj, (List) obj2);
            case 12:
                return ComposableSingletons$ShimmerKt.e((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ComposableSingletons$ShimmerKt.f((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ComposableSingletons$ShimmerKt.a((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return ComposableSingletons$ShimmerKt.c((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return ComposableSingletons$ShimmerKt.d((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return ComposableSingletons$ShimmerKt.b((Composer) obj, ((Integer) obj2).intValue());
            case 18:
                // Cases 18 to 23 all take a PlayerView and a MediaPlayer in that order and differ
                // only in the target they call.
                return MediaPlayerComposableKt.r((PlayerView) obj, (MediaPlayer) obj2);
            case 19:
                return MediaPlayerComposableKt.b((PlayerView) obj, (MediaPlayer) obj2);
            case 20:
                return MediaPlayerComposableKt.c((PlayerView) obj, (MediaPlayer) obj2);
            case 21:
                return MediaPlayerComposableKt.e((PlayerView) obj, (MediaPlayer) obj2);
            case 22:
                return MediaPlayerComposableKt.k((PlayerView) obj, (MediaPlayer) obj2);
            case 23:
                return MediaPlayerComposableKt.h((PlayerView) obj, (MediaPlayer) obj2);
            case 24:
                return ComposableSingletons$PremiumTagKt.a((Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return ComposableSingletons$TripHubKt.f((Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return ComposableSingletons$TripHubKt.g((Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return ComposableSingletons$TripHubKt.c((Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return ComposableSingletons$TripHubKt.d((Composer) obj, ((Integer) obj2).intValue());
            // Reached by 29 and above and by negatives, so an unexpected selector calls this
            // target with a Composer pair rather than failing.
            default:
                return ComposableSingletons$PremiumUpsellsModuleKt.h((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
