/*
 * Zero-argument supplier that maps a small integer to one of thirty fixed static helpers. The
 * helpers come from networking, analytics, location, diagnostics, feature flags, video and
 * carousel code. Most of them return log text or default values, but kinds 11 and 14 call setup
 * and crash helpers instead, so the effect of invoke depends on kind. The kind is fixed at
 * construction and nothing else is stored, so an instance always calls the same helper.
 */
package com.weather.b2c.mobile.dal.core.net;

import com.weather.corgikit.analytics.hightouchcontract.MainContextSnapshotFactory;
import com.weather.corgikit.context.usecases.location.BackgroundLocationUseCase;
import com.weather.corgikit.context.usecases.location.CurrentLocationUseCase;
import com.weather.corgikit.di.CorgiDiModuleKt;
import com.weather.corgikit.diagnostics.AppStrictModeKt;
import com.weather.corgikit.diagnostics.ui.home.HomeDiagnosticsKt;
import com.weather.corgikit.features.AmplitudeFeatureProvider;
import com.weather.corgikit.features.RadarConfigFeatureKey;
import com.weather.corgikit.media.VideoPlayerKt;
import com.weather.corgikit.privacy.ui.ComposableSingletons$TouUpdateNoticeToastKt;
import com.weather.corgikit.sdui.designlib.carousels.modules.ActivityDriverKt;
import com.weather.corgikit.sdui.designlib.carousels.modules.CardStackKt;
import com.weather.corgikit.sdui.designlib.carousels.modules.InformCarouselKt;
import com.weather.corgikit.sdui.designlib.dataviz.elements.HourlyDailyColumnKt;

import kotlin.jvm.functions.Function0;

public final class CorgiFeatureSupplier implements Function0 {
    /**
     * Explicit cases cover 0 through 28; every other int, including 29, negatives and large
     * values, lands on HourlyDailyColumnKt.selectedPreviewEmptyAction.
     */
    public final int kind;

    public CorgiFeatureSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each case returns directly, so there is no shared result variable and no fallthrough
        // between cases.
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 serve AndroidNetworkStateReader messages, and kind 2 belongs to
                // MainContextSnapshotFactory.
                return AndroidNetworkStateReader.networkUnavailableMessage();
            case 1:
                return AndroidNetworkStateReader.networkCheckFailedMessage();
            case 2:
                return MainContextSnapshotFactory.snapshotFailedMessage();
            case 3:
                return BackgroundLocationUseCase.backgroundLocationMessage();
            case 4:
                // Kinds 4 through 10 all come from CurrentLocationUseCase and cover, in order, the
                // requesting, received, timeout, unavailable, cached, denied and error messages.
                return CurrentLocationUseCase.requestingLocationMessage();
            case 5:
                return CurrentLocationUseCase.locationReceivedMessage();
            case 6:
                return CurrentLocationUseCase.locationTimeoutMessage();
            case 7:
                return CurrentLocationUseCase.locationUnavailableMessage();
            case 8:
                return CurrentLocationUseCase.cachedLocationMessage();
            case 9:
                return CurrentLocationUseCase.permissionDeniedMessage();
            case 10:
                return CurrentLocationUseCase.locationErrorMessage();
            case 11:
                // Unlike the message cases, this calls runDeferredSetup, and it does so again on
                // every invoke of a kind-11 instance.
                return CorgiDiModuleKt.runDeferredSetup();
            case 12:
                return AppStrictModeKt.threadPolicyViolationMessage();
            case 13:
                return AppStrictModeKt.vmPolicyViolationMessage();
            case 14:
                // throwTestCrash is called each time a kind-14 instance is invoked; the instance
                // itself keeps no record of earlier calls.
                return HomeDiagnosticsKt.throwTestCrash();
            case 15:
                return AmplitudeFeatureProvider.alwaysFalse();
            case 16:
                return RadarConfigFeatureKey.loadDefaultPayload();
            case 17:
                // Kinds 17 to 22 are VideoPlayerKt defaults, but the numbering does not follow the
                // name suffixes: 20 is defaultFalseTwo and 21 is defaultFalseOne.
                return VideoPlayerKt.noOpAction();
            case 18:
                return VideoPlayerKt.noOpActionTwo();
            case 19:
                return VideoPlayerKt.noOpActionThree();
            case 20:
                return VideoPlayerKt.defaultFalseTwo();
            case 21:
                return VideoPlayerKt.defaultFalseOne();
            case 22:
                return VideoPlayerKt.defaultFalseThree();
            case 23:
                return ComposableSingletons$TouUpdateNoticeToastKt.emptyAction();
            case 24:
                return ActivityDriverKt.noOpAction();
            case 25:
                // Kinds 25 to 27 supply CardStackKt preview defaults and a change handler, and
                // kind 28 supplies InformCarouselKt's preview item count.
                return CardStackKt.defaultPreviewIndicatorCount();
            case 26:
                return CardStackKt.defaultIndicatorIndex();
            case 27:
                return CardStackKt.ignoreCardStackChange();
            case 28:
                return InformCarouselKt.getImagePreviewItemCount();
            default:
                return HourlyDailyColumnKt.selectedPreviewEmptyAction();
        }
    }
}
