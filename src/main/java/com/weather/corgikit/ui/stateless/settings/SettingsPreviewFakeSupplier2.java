/*
 * Wraps thirty zero-argument static calls behind one Function0; the id given at construction
 * decides which one invoke runs, and its result is returned as an Object. Ids 0 to 16 call
 * functions in SettingsPreviewFakesKt, ids 17 to 19 call createPreview on data classes in this
 * package, and ids 20 to 26 reach other screen files. Ids 27 and 28 call MainLoginDrawerManager,
 * and every remaining id runs loginPromptDefinition.
 */
package com.weather.corgikit.ui.stateless.settings;

import com.weather.corgikit.ui.stateless.simplescreen.ComposableSingletons$SimpleScreenKt;
import com.weather.corgikit.ui.stateless.splash.ComposableSingletons$SplashErrorScreenKt;
import com.weather.corgikit.ui.stateless.subscriptions.SubscriptionsScreenKt;
import com.weather.corgikit.utils.MainLoginDrawerManager;
import com.weather.corgikit.utils.loginprompt.LoginPromptModuleKt;

import kotlin.jvm.functions.Function0;

public final class SettingsPreviewFakeSupplier2 implements Function0 {
    /**
     * This is the only state. No arguments are captured, so two instances with the same id run the
     * same call.
     */
    public final int functionId;

    /**
     * Any int is accepted; there is no range check here, and out-of-range ids are resolved in
     * invoke's default branch.
     */
    public SettingsPreviewFakeSupplier2(int i) {
        this.functionId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is cached. Each invoke calls its target again and returns that call's result.
        switch (this.functionId) {
            case 0:
                return SettingsPreviewFakesKt.fakeSettingsSection();
            case 1:
                return SettingsPreviewFakesKt.fakeAccountField();
            case 2:
                return SettingsPreviewFakesKt.fakeNavBar();
            case 3:
                return SettingsPreviewFakesKt.fakeSubscriptionPlan();
            case 4:
                return SettingsPreviewFakesKt.fakeSpecialOffer();
            case 5:
                return SettingsPreviewFakesKt.fakeFooter();
            case 6:
                return SettingsPreviewFakesKt.fakeToggleRow();
            case 7:
                return SettingsPreviewFakesKt.fakeLinkRow();
            case 8:
                return SettingsPreviewFakesKt.fakeAccountSection();
            case 9:
                return SettingsPreviewFakesKt.fakeAboutSection();
            case 10:
                return SettingsPreviewFakesKt.fakePrivacySection();
            case 11:
                return SettingsPreviewFakesKt.fakeNotificationSection();
            case 12:
                return SettingsPreviewFakesKt.fakeUnitsSection();
            case 13:
                return SettingsPreviewFakesKt.fakeSupportSection();
            case 14:
                // Cases 14 to 16 call lambda bodies that SettingsPreviewFakesKt exposes as static
                // methods, not the fake factories above them.
                return SettingsPreviewFakesKt.lambda$champion1();
            case 15:
                return SettingsPreviewFakesKt.lambda$champion2();
            case 16:
                return SettingsPreviewFakesKt.lambda$champion3();
            case 17:
                // Cases 17 to 19 use static createPreview methods on data types in this package
                // rather than functions in SettingsPreviewFakesKt.
                return SettingsSectionData.createPreview();
            case 18:
                return SpecialOfferCardData.createPreview();
            case 19:
                return SubscriptionPlanCardData.createPreview();
            case 20:
                // Cases 20 to 26 leave the settings package for simple-screen, splash-error and
                // subscriptions functions.
                return ComposableSingletons$SimpleScreenKt.previewNoOp();
            case 21:
                return ComposableSingletons$SplashErrorScreenKt.previewOnRetry();
            case 22:
                return ComposableSingletons$SplashErrorScreenKt.previewOnDismiss();
            case 23:
                return ComposableSingletons$SplashErrorScreenKt.previewOnSettings();
            case 24:
                return SubscriptionsScreenKt.previewOnSubscribe();
            case 25:
                return SubscriptionsScreenKt.lambda$previewOnBack$3();
            case 26:
                return SubscriptionsScreenKt.lambda$previewOnReportIssue$4();
            case 27:
                // Cases 27 and 28 call static methods on MainLoginDrawerManager, so the supplier
                // yields whatever those return.
                return MainLoginDrawerManager.onDrawerDismissed();
            case 28:
                return MainLoginDrawerManager.onDrawerShown();
            // Reached for id 29 and for any negative id or id above 29.
            default:
                return LoginPromptModuleKt.loginPromptDefinition();
        }
    }
}
