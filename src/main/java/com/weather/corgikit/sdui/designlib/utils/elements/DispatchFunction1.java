/*
 * Maps a kind number to one of thirty calls, so a single Function1 class can stand in for each of
 * them. Nothing but kind is stored, so two instances with the same kind behave the same and the
 * argument alone carries data. Each branch casts its argument to its own type, such as
 * TextLayoutResult, String, Integer, AppState, FeatureFlagsConfig, SpeciesType or
 * EditorialListItemData, so the caller must pass the type its kind expects.
 */
package com.weather.corgikit.sdui.designlib.utils.elements;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextLayoutResult;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.designlib.utils.modules.ComposableSingletons$TabBarHostKt;
import com.weather.corgikit.sdui.hooks.HeliosHook;
import com.weather.corgikit.sdui.modules.NewSharedContentSubtabModuleKt;
import com.weather.corgikit.sdui.modules.riskindexchart.maps.BreathingMapKt;
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetailsPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.BackgroundedAccordionModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.ComposableSingletons$HealthAllergyHistoricalModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.ComposableSingletons$HistoricalPollenChartKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyDailyModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyHourlyViewModel;
import com.weather.corgikit.sdui.rendernodes.allergies.HealthAllergyTodayForecastModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.RiskColorsKt;
import com.weather.corgikit.sdui.rendernodes.allergies.SpeciesType;
import com.weather.corgikit.sdui.rendernodes.article.ArticleListKt;
import com.weather.corgikit.sdui.rendernodes.article.ArticlePageModuleKt;
import com.weather.corgikit.sdui.rendernodes.article.EditorialListItemData;
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig;

import kotlin.jvm.functions.Function1;

public final class DispatchFunction1 implements Function1 {
    // Selects which wrapped call invoke() dispatches to
    public final int kind;

    /**
     * No range check is made, so kind values above 28 or below 0 all fall through to the default
     * branch.
     */
    public DispatchFunction1(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // A wrong argument type for the chosen kind throws ClassCastException here. A null passes
        // every cast, and Integer arguments are cast without unboxing, so a null reaches the
        // callee.
        switch (this.kind) {
            // Kinds 0 to 4 pass text layout results, semantics receivers or strings to the text
            // helpers.
            case 0:
                return LinkTextKt.noOpTextLayout((TextLayoutResult) p0);
            case 1:
                return LinkTextKt.noOpSemantics((SemanticsPropertyReceiver) p0);
            case 2:
                return LocalizedTextKt.onTextLayout((TextLayoutResult) p0);
            case 3:
                return LocalizedTextKt.transformText((String) p0);
            case 4:
                return RichTextViewKt.onTextLayout((TextLayoutResult) p0);
            // Integer arguments for kind 5 and for kinds 8, 9, 12, 13, 14, 19, 20 and 21 are
            // passed still boxed.
            case 5:
                return ComposableSingletons$TabBarHostKt.logTabSelected((Integer) p0);
            // Kinds 6, 10, 11, 23, 25 and 28 and the default branch all take an AppState, and
            // kinds 7, 22, 24 and 26 take a FeatureFlagsConfig.
            case 6:
                return HeliosHook.isOnboardingCompleted((AppState) p0);
            case 7:
                return NewSharedContentSubtabModuleKt.selectFeatureFlags((FeatureFlagsConfig) p0);
            case 8:
                return BreathingMapKt.onMapIndexSelected((Integer) p0);
            case 9:
                return BreathingMapKt.onMapIndexChanged((Integer) p0);
            case 10:
                return AlertDetailsPageModuleKt.selectAppState((AppState) p0);
            case 11:
                return BackgroundedAccordionModuleKt.selectAppState((AppState) p0);
            case 12:
                return ComposableSingletons$HealthAllergyHistoricalModuleKt.ignoreAprilSelection((Integer) p0);
            case 13:
                return ComposableSingletons$HealthAllergyHistoricalModuleKt.ignoreJanuarySelection((Integer) p0);
            case 14:
                return ComposableSingletons$HealthAllergyHistoricalModuleKt.ignoreMaySelection((Integer) p0);
            // Kinds 15 to 18 each forward the SpeciesType passed in.
            case 15:
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.ignoreUnknownRiskSpeciesSelection((SpeciesType) p0);
            case 16:
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.ignoreBreakdownSpeciesSelection((SpeciesType) p0);
            case 17:
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.ignoreIntroSpeciesSelection((SpeciesType) p0);
            case 18:
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.ignoreHighRiskSpeciesSelection((SpeciesType) p0);
            case 19:
                return ComposableSingletons$HistoricalPollenChartKt.ignoreAprilChartSelection((Integer) p0);
            case 20:
                return ComposableSingletons$HistoricalPollenChartKt.ignoreMayChartSelection((Integer) p0);
            case 21:
                return ComposableSingletons$HistoricalPollenChartKt.ignoreJanuaryChartSelection((Integer) p0);
            case 22:
                return HealthAllergyDailyModuleKt.selectFeatureFlags((FeatureFlagsConfig) p0);
            case 23:
                return HealthAllergyHourlyViewModel.isAtLeastPremium((AppState) p0);
            case 24:
                return HealthAllergyTodayForecastModuleKt.selectFeatureFlags((FeatureFlagsConfig) p0);
            case 25:
                return HealthAllergyTodayForecastModuleKt.selectAppState((AppState) p0);
            case 26:
                return RiskColorsKt.isRiskBadgeV2Enabled((FeatureFlagsConfig) p0);
            // Kind 27 passes an EditorialListItemData to ArticleListKt.itemKey.
            case 27:
                return ArticleListKt.itemKey((EditorialListItemData) p0);
            case 28:
                return ArticlePageModuleKt.selectAppState((AppState) p0);
            // Reached for kind 29 and for every unmatched value, forwarding to
            // selectAppStateDetail.
            default:
                return ArticlePageModuleKt.selectAppStateDetail((AppState) p0);
        }
    }
}
