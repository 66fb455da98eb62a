/*
 * Routes a Function2 call to one of thirty static targets picked by an id fixed at construction;
 * no other state is captured. Most ids treat the argument pair as a Composer and an Integer and
 * call a composable content body. Ids 19 and 21 to 25 instead expect ad-size, data-time, tile or
 * render arguments, so each caller must pass the pair of types its id's target casts to. Any id
 * outside 0 to 28 runs shimmerCardContent.
 */
package com.weather.corgikit.ui.stateless.simplescreen;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.DpSize;

import com.weather.corgikit.ui.stateless.splash.ComposableSingletons$NativeSplashScreenKt;
import com.weather.corgikit.ui.stateless.splash.ComposableSingletons$SplashErrorScreenKt;
import com.weather.corgikit.ui.stateless.subscriptions.ComposableSingletons$SubscriptionsScreenKt;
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

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SimpleScreenComposeDispatcher implements Function2 {
    /**
     * Decides both the target and the argument types invoke will cast to, so an instance built for
     * a map or ad case cannot be fed a Composer.
     */
    public final int functionId;

    public SimpleScreenComposeDispatcher(int i) {
        this.functionId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.functionId) {
            case 0:
                // Composable cases unbox obj2, so a null second argument throws
                // NullPointerException, and a non-Composer obj throws ClassCastException.
                return ComposableSingletons$SimpleScreenKt.simpleScreenTitleContent((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$SimpleScreenKt.simpleScreenBodyContent((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$SimpleScreenKt.simpleScreenIconContent((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$SimpleScreenKt.simpleScreenButtonContent((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$SimpleScreenKt.simpleScreenFooterContent((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                // Cases 5 to 7 reach native-splash bodies, and cases 8 to 10 reach splash-error
                // bodies, all with the same composer and int pair.
                return ComposableSingletons$NativeSplashScreenKt.splashLogoContent((Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ComposableSingletons$NativeSplashScreenKt.splashBackgroundContent((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ComposableSingletons$NativeSplashScreenKt.splashProgressContent((Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ComposableSingletons$SplashErrorScreenKt.errorIconContent((Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ComposableSingletons$SplashErrorScreenKt.errorTitleContent((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ComposableSingletons$SplashErrorScreenKt.errorButtonContent((Composer) obj, ((Integer) obj2).intValue());
            case 11:
                // Cases 11 to 18 all dispatch into the subscriptions-screen singletons.
                return ComposableSingletons$SubscriptionsScreenKt.subscriptionsTitleContent((Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return ComposableSingletons$SubscriptionsScreenKt.subscriptionsCloseIconContent((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ComposableSingletons$SubscriptionsScreenKt.subscriptionsBackIconContent((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ComposableSingletons$SubscriptionsScreenKt.subscriptionsTabContent((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return ComposableSingletons$SubscriptionsScreenKt.subscriptionsHeaderContent((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return ComposableSingletons$SubscriptionsScreenKt.subscriptionsDividerContent((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return ComposableSingletons$SubscriptionsScreenKt.subscriptionsRestoreContent((Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return ComposableSingletons$SubscriptionsScreenKt.subscriptionsSignInContent((Composer) obj, ((Integer) obj2).intValue());
            case 19:
                // This case is not a composable body: the pair is read as a DpSize and an
                // AdPositionType, and adSizeForPosition's result becomes the Function2 result.
                return AdViewComposeKt.adSizeForPosition((DpSize) obj, (AdPositionType) obj2);
            case 20:
                return ComposableSingletons$AdModuleKt.adPlaceholderContent((Composer) obj, ((Integer) obj2).intValue());
            case 21:
                // Both arguments must be DataTime values; whatever isInOrder returns is passed
                // back as the result.
                return TimeSequenceKt.isInOrder((DataTime) obj, (DataTime) obj2);
            case 22:
                // obj is passed on without a cast, so only obj2 is type-checked here and must be a
                // Tiles.
                return ParticleFetcher.tiles$lambda$0(obj, (Tiles) obj2);
            case 23:
                // Cases 23 and 24 share the (RenderContext, Size) argument shape but reach
                // different particle adapters.
                return SpeedDirectionExperimentalParticleAdapter.createParticleRenderer$lambda$0((RenderContext) obj, (Size) obj2);
            case 24:
                return UVExperimentalParticleAdapter.createParticleRenderer$lambda$0((RenderContext) obj, (Size) obj2);
            case 25:
                // obj2 is cast to a raw List, so its element type is not checked at this point.
                return RasterFetcher.tiles$lambda$0((Tileset) obj, (List) obj2);
            case 26:
                // Cases 26 to 28 and the default return to the composer and int shape for the
                // shimmer bodies.
                return ComposableSingletons$ShimmerKt.shimmerBoxContent((Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return ComposableSingletons$ShimmerKt.shimmerLineContent((Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return ComposableSingletons$ShimmerKt.shimmerCircleContent((Composer) obj, ((Integer) obj2).intValue());
            // Reached for id 29 and for every id outside 0 to 28, so any unknown id is treated as
            // a composable call.
            default:
                return ComposableSingletons$ShimmerKt.shimmerCardContent((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
