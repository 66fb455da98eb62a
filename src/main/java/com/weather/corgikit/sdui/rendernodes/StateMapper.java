/*
 * Provides one stateless one-argument function class for twenty mappings used across SDUI modules.
 * kind alone selects which module function receives the argument, after a cast to the type that
 * function takes, such as AppState, ContentCard, Alert, FeatureFlagsConfig, IntRect, Host,
 * Diagnostics, Package or CustomerInfo. No value is captured, so instances with the same kind
 * behave the same.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.ui.unit.IntRect;

import com.revenuecat.purchases.CustomerInfo;
import com.weather.corgikit.analytics.marketing.model.ContentCard;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.diagnostics.store.Diagnostics;
import com.weather.corgikit.sdui.viewdata.Alert;
import com.weather.corgikit.services.Host;
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig;

import kotlin.jvm.functions.Function1;

public final class StateMapper implements Function1 {

    // Selects which mapping lambda runs
    public final int kind;

    public StateMapper(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // The argument's type must match the branch that kind selects; otherwise the cast throws
        // ClassCastException before the module function runs.
        switch (this.kind) {
            case 0:
                return VideoContentViewModel$onDataChanged$1.passThroughState((AppState) p1);
            case 1:
                return ArticleAdModuleKt.hasNoSubscriptions((AppState) p1);
            case 2:
                return ContentCardModuleKt.onPreviewCardShown((ContentCard) p1);
            case 3:
                return ContentCardModuleKt.onPreviewCardClicked((ContentCard) p1);
            case 4:
                return HourlyIMHeaderModuleKt.getViewedLatLng((AppState) p1);
            case 5:
                return HourlyIMHeaderModuleKt.getAlertPhenomena((Alert) p1);
            case 6:
                return HourlyIMHeaderModuleKt.getAlertSignificance((Alert) p1);
            case 7:
                return HourlyIMHeaderModuleKt.isHourlyDailyPageHeadersEnabled((FeatureFlagsConfig) p1);
            case 8:
                return MapConfig.basemapFromAppState((AppState) p1);
            case 9:
                return NewMainExperienceModuleKt.onContentRectChanged((IntRect) p1);
            // Kinds 10 and 12 both take a Host and kinds 11 and 13 both take Diagnostics, pairing
            // the NodeConfigError functions with their missing-error counterparts.
            case 10:
                return NodeConfigErrorKt.getSduiValue((Host) p1);
            case 11:
                return NodeConfigErrorKt.isErrorDiagnosticsEnabled((Diagnostics) p1);
            case 12:
                return NodeConfigErrorKt.getSduiFromHost((Host) p1);
            case 13:
                return NodeConfigErrorKt.isMissingErrorDiagnosticsEnabled((Diagnostics) p1);
            case 14:
                return ProfileMenuModuleKt.selectProfileState((AppState) p1);
            case 15:
                return SubscriptionUpsellModuleKt.emptyPackageSelected((com.revenuecat.purchases.Package) p1);
            case 16:
                return SubscriptionUpsellModuleKt.emptyRestoreCompleted((CustomerInfo) p1);
            case 17:
                return TitleHeaderModuleKt.hasNoSubscriptions((AppState) p1);
            case 18:
                return TitleHeaderModuleKt.isHourlyDailyHeadersEnabled((FeatureFlagsConfig) p1);
            // Kinds 19 and above, and any negative kind, all reach isDebugUiVisible, so the
            // Diagnostics cast applies to them.
            default:
                return UndefinedModuleKt.isDebugUiVisible((Diagnostics) p1);
        }
    }
}
