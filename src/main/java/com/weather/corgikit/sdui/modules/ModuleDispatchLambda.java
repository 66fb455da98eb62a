/*
 * Bundles thirty small capture-free functions used by SDUI modules into one Function1 type. The
 * int kind picks the target, the single argument is cast to whatever that target expects, and the
 * target's result is returned as is. The targets fall into a few families: selectors that read
 * from AppState or FeatureFlagsConfig, key, label and content-description functions for items
 * indexed by Integer or SpeciesType, semantics setup, and conversion of a Map. Because the cast
 * depends on kind, each instance must be invoked with the argument type its kind expects; a
 * mismatch fails with ClassCastException.
 */
package com.weather.corgikit.sdui.modules;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.weather.corgikit.context.AppState;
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
import com.weather.corgikit.sdui.rendernodes.article.ArticlePageViewModel;
import com.weather.corgikit.sdui.rendernodes.article.EditorialListItemData;
import com.weather.corgikit.sdui.rendernodes.article.webview.ArticleAnalyticsBridge;
import com.weather.corgikit.sdui.rendernodes.contentoverlaylock.PillData;
import com.weather.corgikit.sdui.rendernodes.contentoverlaylock.PremiumOverlayLockScreenKt;
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderModuleKt;
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Non-capturing single-argument lambda; {@code kind} selects the target.
 */
public final class ModuleDispatchLambda implements Function1 {

    /**
     * Values 0 to 28 have explicit branches; 29 and anything else, negatives included, reach the
     * default privacy-state selector.
     */
    public final int kind;


    /**
     * Holds no other state, so two instances with the same kind behave identically.
     */
    public ModuleDispatchLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (kind) {
            case 0: {
                // Kinds 0, 16, 18 and 20 all take a FeatureFlagsConfig, and each forwards to a
                // different module's selector.
                return NewSharedContentSubtabModuleKt.selectFeatureFlag((FeatureFlagsConfig) receiver);

            }
            case 1: {
                // Kinds 1 and 2 both take an Integer index but forward to separate callbacks, one
                // for selection and one for change.
                return BreathingMapKt.onIndexSelected((Integer) receiver);

            }
            case 2: {
                return BreathingMapKt.onIndexChanged((Integer) receiver);

            }
            case 3: {
                // AppState selectors sit at kinds 3, 5, 17, 19, 22, 23, 27, 28 and the default;
                // each reads what its own module needs from the same state type.
                return AlertDetailsPageModuleKt.selectFromAppState((AppState) receiver);

            }
            case 4: {
                // The only branch that takes a SemanticsPropertyReceiver.
                return AlertDetailsPageModuleKt.applySemantics((SemanticsPropertyReceiver) receiver);

            }
            case 5: {
                return BackgroundedAccordionModuleKt.selectFromAppState((AppState) receiver);

            }
            case 6: {
                // Kinds 6 to 8 and 13 to 15 form two parallel triples over an Integer index,
                // giving key, label and content description, one triple for the historical allergy
                // module and one for the historical pollen chart.
                return ComposableSingletons$HealthAllergyHistoricalModuleKt.indexKey((Integer) receiver);

            }
            case 7: {
                return ComposableSingletons$HealthAllergyHistoricalModuleKt.indexLabel((Integer) receiver);

            }
            case 8: {
                return ComposableSingletons$HealthAllergyHistoricalModuleKt.indexContentDescription((Integer) receiver);

            }
            case 9: {
                // Kinds 9 to 12 do the same for SpeciesType values, with an icon lookup added
                // between the label and the key.
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.speciesLabel((SpeciesType) receiver);

            }
            case 10: {
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.speciesIcon((SpeciesType) receiver);

            }
            case 11: {
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.speciesKey((SpeciesType) receiver);

            }
            case 12: {
                return ComposableSingletons$HealthAllergyTodayPollenSpeciesModuleKt.speciesContentDescription((SpeciesType) receiver);

            }
            case 13: {
                return ComposableSingletons$HistoricalPollenChartKt.indexKey((Integer) receiver);

            }
            case 14: {
                return ComposableSingletons$HistoricalPollenChartKt.indexLabel((Integer) receiver);

            }
            case 15: {
                return ComposableSingletons$HistoricalPollenChartKt.indexContentDescription((Integer) receiver);

            }
            case 16: {
                return HealthAllergyDailyModuleKt.selectFeatureFlag((FeatureFlagsConfig) receiver);

            }
            case 17: {
                return HealthAllergyHourlyViewModel.selectFromAppState((AppState) receiver);

            }
            case 18: {
                return HealthAllergyTodayForecastModuleKt.selectFeatureFlag((FeatureFlagsConfig) receiver);

            }
            case 19: {
                return HealthAllergyTodayForecastModuleKt.selectFromAppState((AppState) receiver);

            }
            case 20: {
                return RiskColorsKt.selectFeatureFlag((FeatureFlagsConfig) receiver);

            }
            case 21: {
                // Kinds 21 and 26 each derive a key from a single list item, EditorialListItemData
                // and PillData respectively.
                return ArticleListKt.itemKey((EditorialListItemData) receiver);

            }
            case 22: {
                return ArticlePageModuleKt.selectLocation((AppState) receiver);

            }
            case 23: {
                return ArticlePageModuleKt.selectUnitType((AppState) receiver);

            }
            case 24: {
                // The receiver is cast to a raw Map, so its key and value types are not checked
                // here.
                return ArticlePageViewModel.fromMap((Map) receiver);

            }
            case 25: {
                return ArticleAnalyticsBridge.Companion.parseMessage((String) receiver);

            }
            case 26: {
                return PremiumOverlayLockScreenKt.pillKey((PillData) receiver);

            }
            case 27: {
                return CurrentConditionsHeaderModuleKt.selectLocation((AppState) receiver);

            }
            case 28: {
                return CurrentConditionsHeaderModuleKt.selectUnitType((AppState) receiver);

            }
            // Also handles every kind not listed above, so an out-of-range kind becomes a
            // privacy-state lookup that requires an AppState argument.
            default: {
                return CurrentConditionsHeaderModuleKt.selectPrivacyState((AppState) receiver);

            }
        }
    }
}
