/*
 * Adapts a fixed set of single-argument targets to one Function1 type, so a single class can stand
 * in wherever a one-argument callback is expected. Each instance stores an integer at
 * construction, and invoke switches on it, casts the argument to the type that target takes and
 * returns the target's result unchanged. Several variants share an argument type: a String for the
 * FeatureFlagsConfig defaults, a Map for the ad-parameter targets, a SemanticsPropertyReceiver, a
 * TextLayoutResult or an AnimationScope for the UI helpers. The variant is final, so an instance
 * forwards to the same target for its whole life.
 */
package com.weather.corgikit.staticassets.features.repository;

import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.material.ButtonKt;
import androidx.compose.material.TextKt;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.media3.exoplayer.ima.ImaAdsLoader;

import coil.compose.AsyncImagePainter;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.utils.UnitsKt;
import com.weather.helios.AdParametersRepository;
import com.weather.helios.core.HeliosCoreService;
import com.weather.helios.ssps.prebid.PrebidManager;
import com.weather.helios.targeting.WxRuntimeAdTargeting;
import com.weather.helios.ui.AdViewComposeKt;
import com.weather.helios.utils.DetailAdError;
import com.weather.util.persistance.preferences.Prefs;
import com.weather.util.ui.ComposeExtensionsKt;
import com.weather.videokit.media.MediaPlayer;

import java.util.Map;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

/**
 * One class covers every target, so callers choose the behaviour by the integer they pass in
 * rather than by type.
 */
public final class RepositoryCallDispatcher implements Function1 {
    // Selects which target function this instance forwards to.
    public final int variant;

    /**
     * Any int is accepted here and nothing is checked; every value outside 0 to 28 falls through
     * to the default branch of invoke.
     */
    public RepositoryCallDispatcher(int i) {
        variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each cast is unchecked at compile time, so an argument of the wrong type for the stored
        // variant throws ClassCastException before the target runs; for example, variant 9 given a
        // String fails at the AppState cast.
        switch (this.variant) {
            case 0:
                // Variants 0 through 8 all take the same String argument, so the same value can be
                // sent to any of these FeatureFlagsConfig defaults just by changing the variant.
                return FeatureFlagsConfig.gpsSensorOverrideDefault((String) obj);
            case 1:
                return FeatureFlagsConfig.loginPromptDefault((String) obj);
            case 2:
                return FeatureFlagsConfig.threeDecimalsAllowedDefault((String) obj);
            case 3:
                return FeatureFlagsConfig.earlyAdConfigsFetchDefault((String) obj);
            case 4:
                return FeatureFlagsConfig.routinesDefault((String) obj);
            case 5:
                return FeatureFlagsConfig.postOnboardingPremiumRegistrationDefault((String) obj);
            case 6:
                return FeatureFlagsConfig.premiumWelcomeSubJobDefault((String) obj);
            case 7:
                return FeatureFlagsConfig.amazonSkinHealthDefault((String) obj);
            case 8:
                return FeatureFlagsConfig.retroModeDefault((String) obj);
            case 9:
                return UnitsKt.resolveUnits((AppState) obj);
            case 10:
                // Variants 10 to 12 each receive the whole Map as given, which lets one parameter
                // map be routed to any of the three ad-side handlers.
                return AdParametersRepository.applyParameters((Map) obj);
            case 11:
                return HeliosCoreService.handleParameters((Map) obj);
            case 12:
                return PrebidManager.applyPrebidParameters((Map) obj);
            case 13:
                // This is the only variant that takes a Prefs.Editor, so an instance built with 13
                // must be invoked with an editor object.
                return WxRuntimeAdTargeting.editPreferences((Prefs.Editor) obj);
            case 14:
                return AdViewComposeKt.onAdViewError((DetailAdError) obj);
            case 15:
                return ComposeExtensionsKt.enableTestTagsAsResourceId((SemanticsPropertyReceiver) obj);
            case 16:
                return MediaPlayer.configureAdsLoader((ImaAdsLoader) obj);
            case 17:
                return ButtonKt.a((SemanticsPropertyReceiver) obj);
            case 18:
                return TextKt.g((TextLayoutResult) obj);
            case 19:
                return TextKt.d((TextLayoutResult) obj);
            case 20:
                return androidx.compose.material3.ButtonKt.d((SemanticsPropertyReceiver) obj);
            case 21:
                return SwipeToDismissBoxKt.a((SwipeToDismissBoxValue) obj);
            case 22:
                return androidx.compose.material3.TextKt.f((TextLayoutResult) obj);
            case 23:
                // Java unboxes nothing here: the boxed Float is handed over as an object, and a
                // non-Float argument fails at the cast.
                return PullToRefreshStateImpl.b((Float) obj);
            case 24:
                return AsyncImagePainter.a((AsyncImagePainter.State) obj);
            case 25:
                return ((CoroutineDispatcher.Key) null).a((CoroutineContext.Element) obj);
            case 26:
                return ((ExecutorCoroutineDispatcher.Key) null).a((CoroutineContext.Element) obj);
            case 27:
                return SuspendAnimationKt.f((AnimationScope) obj);
            case 28:
                return SuspendAnimationKt.b((AnimationScope) obj);
            // Every variant of 29 or more, and every negative one, ends here, so a mistyped
            // variant silently forwards to SuspendAnimationKt.h and then needs an AnimationScope
            // argument.
            default:
                return SuspendAnimationKt.h((AnimationScope) obj);
        }
    }
}
