/*
 * Lets one Function1 class stand in for thirty different single-argument functions, ranging from
 * feature-flag defaults and unit resolution to ad parameter handling, UI helpers, persistence and
 * coroutine code. The case number is fixed when the instance is built. Each invoke casts its
 * argument to the type the selected function expects and returns that function's result unchanged.
 * Callers must pair each case number with an argument of the matching type, because nothing checks
 * it before the cast.
 */
package com.weather.corgikit.staticassets.features.repository;

import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.SuspendAnimationKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material.ButtonKt;
import androidx.compose.material.TextKt;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.media3.exoplayer.ima.ImaAdsLoader;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;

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

// Shared single-argument lambda; caseId selects which function is invoked.
public final class FeatureRepositoryDispatcher implements Function1 {
    /**
     * Chooses the branch for the life of the instance. Values 0 to 28 name a function, and any
     * other value runs the default branch.
     */
    public final int caseId;

    public FeatureRepositoryDispatcher(int i) {
        this.caseId = i;
    }

    /**
     * Results are returned as the target returns them, with no conversion in this method, so the
     * caller must know what type each case yields.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                // Cases 0 to 3 cast the argument to String. From case 4 on, the expected argument
                // type changes from case to case, such as AppState, Map or Prefs.Editor.
                return FeatureFlagsConfig.defaultFlagValue((String) obj);
            case 1:
                return FeatureFlagsConfig.defaultRoutinesEnabled((String) obj);
            case 2:
                return FeatureFlagsConfig.defaultPostOnboardingPremiumRegistrationEnabled((String) obj);
            case 3:
                return FeatureFlagsConfig.defaultUpgradeTabEnabled((String) obj);
            case 4:
                return UnitsKt.resolveMphOrKphSystem((AppState) obj);
            case 5:
                // Cases 5 to 7 each receive a Map. An instance of any other class fails at the
                // cast with ClassCastException.
                return AdParametersRepository.addMissingTargetingWarning((Map) obj);
            case 6:
                return HeliosCoreService.handleParameters((Map) obj);
            case 7:
                return PrebidManager.addNoAccountIdMessage((Map) obj);
            case 8:
                return WxRuntimeAdTargeting.clearRdpValue((Prefs.Editor) obj);
            case 9:
                return AdViewComposeKt.handleAdError((DetailAdError) obj);
            case 10:
                return ComposeExtensionsKt.applySemantics((SemanticsPropertyReceiver) obj);
            case 11:
                return MediaPlayer.handleAdsLoader((ImaAdsLoader) obj);
            case 12:
                return TextFieldSelectionManager.a((TextFieldValue) obj);
            case 13:
                return SystemIdInfoDao_Impl.b((SQLiteConnection) obj);
            case 14:
                return WorkProgressDao_Impl.b((SQLiteConnection) obj);
            case 15:
                return WorkSpecDao_Impl.i((SQLiteConnection) obj);
            case 16:
                return WorkSpecDao_Impl.q((SQLiteConnection) obj);
            case 17:
                return WorkSpecDao_Impl.x((SQLiteConnection) obj);
            case 18:
                return WorkSpecDao_Impl.a((SQLiteConnection) obj);
            case 19:
                return ButtonKt.a((SemanticsPropertyReceiver) obj);
            case 20:
                return TextKt.g((TextLayoutResult) obj);
            case 21:
                return TextKt.d((TextLayoutResult) obj);
            case 22:
                return androidx.compose.material3.ButtonKt.d((SemanticsPropertyReceiver) obj);
            case 23:
                return SwipeToDismissBoxKt.a((SwipeToDismissBoxValue) obj);
            case 24:
                return androidx.compose.material3.TextKt.f((TextLayoutResult) obj);
            case 25:
                // Requires a boxed Float exactly. A Double or Integer argument throws
                // ClassCastException rather than being converted.
                return PullToRefreshStateImpl.b((Float) obj);
            case 26:
                return ((CoroutineDispatcher.Key) null).a((CoroutineContext.Element) obj);
            case 27:
                return ((ExecutorCoroutineDispatcher.Key) null).a((CoroutineContext.Element) obj);
            case 28:
                return SuspendAnimationKt.f((AnimationScope) obj);
            // Covers case 29 and every unlisted number, negative or above 29. An unexpected caseId
            // therefore calls this function with an AnimationScope cast instead of failing at the
            // switch.
            default:
                return SuspendAnimationKt.b((AnimationScope) obj);
        }
    }
}
