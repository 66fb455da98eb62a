/*
 * Gathers a further set of no-argument callbacks under one Function0 class selected by an int.
 * invoke calls the static function for that index and returns its result, and the index is the
 * only stored state. The cases mix preview fake actions, default actions of settings data classes,
 * composable singletons, forecast-modal preview actions, page-layout inset functions, an
 * experiment default and ad-config providers.
 */
package com.weather.corgikit.ui.stateless.settings;

import com.weather.corgikit.ui.stateless.simplescreen.ComposableSingletons$SimpleScreenKt;
import com.weather.corgikit.ui.stateless.splash.ComposableSingletons$SplashErrorScreenKt;
import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionsScreenKt;
import com.weather.corgikit.utils.reorderlist.CustomizeYourForecastModalKt;
import com.weather.corgikit.view.LocalPageLayoutInsets;
import com.weather.experiments.ExperimentsKt;
import com.weather.helios.config.AdConfigsDataStoreKt;
import com.weather.helios.config.AdConfigsMoshi;

import kotlin.jvm.functions.Function0;

public final class SettingsSingletonDispatcher implements Function0 {
    /**
     * Values 0 to 28 are explicit. Any other value, negatives included, calls
     * AdConfigsMoshi.moshiProvider.
     */
    public final int switchIndex;

    public SettingsSingletonDispatcher(int i) {
        this.switchIndex = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 to 8 call SettingsPreviewFakesKt actions that SettingsPreviewFakeDispatcher has
        // no case for. Case 3 sits among the privacy-row actions but calls the
        // additional-resources section action.
        switch (this.switchIndex) {
            case 0:
                return SettingsPreviewFakesKt.invokePrivacyRowsThirdAction();
            case 1:
                return SettingsPreviewFakesKt.invokePrivacyRowsFourthAction();
            case 2:
                return SettingsPreviewFakesKt.invokePrivacyRowsFifthAction();
            case 3:
                return SettingsPreviewFakesKt.invokeAdditionalResourcesSectionAction();
            case 4:
                return SettingsPreviewFakesKt.invokePrivacyRowsSixthAction();
            case 5:
                return SettingsPreviewFakesKt.invokePrivacyRowsSeventhAction();
            case 6:
                return SettingsPreviewFakesKt.invokeAccountFieldsFirstAction();
            case 7:
                return SettingsPreviewFakesKt.invokeAccountFieldsSecondAction();
            case 8:
                return SettingsPreviewFakesKt.invokeAccountFieldsThirdAction();
            case 9:
                // Cases 9 to 11 call the default actions declared on the settings data classes
                // themselves.
                return SettingsSectionData.defaultSectionAction();
            case 10:
                return SpecialOfferCardData.defaultOfferAction();
            case 11:
                return SubscriptionPlanCardData.defaultPlanAction();
            case 12:
                return ComposableSingletons$SimpleScreenKt.simpleScreenSingletonAction();
            case 13:
                return ComposableSingletons$SplashErrorScreenKt.splashErrorSingletonFirst();
            case 14:
                return ComposableSingletons$SplashErrorScreenKt.splashErrorSingletonSecond();
            case 15:
                return ComposableSingletons$SplashErrorScreenKt.splashErrorSingletonThird();
            case 16:
                return SubscriptionsScreenKt.subscriptionsActionFirst();
            case 17:
                return SubscriptionsScreenKt.subscriptionsActionSecond();
            case 18:
                return SubscriptionsScreenKt.subscriptionsActionThird();
            case 19:
                // Cases 19 to 22 are the forecast modal's preview actions, two for the registered
                // state and two for the unregistered state.
                return CustomizeYourForecastModalKt.registeredPreviewEmptyAction();
            case 20:
                return CustomizeYourForecastModalKt.registeredPreviewNoOpAction();
            case 21:
                return CustomizeYourForecastModalKt.unregisteredPreviewEmptyAction();
            case 22:
                return CustomizeYourForecastModalKt.unregisteredPreviewSecondNoOpAction();
            case 23:
                // Cases 23 to 26 call four distinct LocalPageLayoutInsets functions whose names
                // differ only by suffix, so keep these indices in step with their callers.
                return LocalPageLayoutInsets.zeroDpZero();
            case 24:
                return LocalPageLayoutInsets.zeroDpOne();
            case 25:
                return LocalPageLayoutInsets.zeroDpTwo();
            case 26:
                return LocalPageLayoutInsets.zeroDpThree();
            case 27:
                return ExperimentsKt.defaultExperimentLocal();
            case 28:
                // Runs the function anew on every invoke, because this class keeps nothing between
                // calls.
                return AdConfigsDataStoreKt.getCachedAdConfigsAdapter();
            default:
                return AdConfigsMoshi.moshiProvider();
        }
    }
}
