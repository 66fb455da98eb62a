/*
 * Gives thirty stateless default or no-op callbacks a single Function0 shape. They cover navbar
 * buttons, social login, call-to-action buttons, filter pills, consent and privacy pages, activity
 * hub modules, alert details and pollen screens. The only state is kind, fixed at construction.
 * invoke() calls the selected static method with no arguments and returns its value, so two
 * instances with the same kind behave identically.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import com.weather.corgikit.sdui.pages.ComposableSingletons$AdvertisingConsentModalKt;
import com.weather.corgikit.sdui.pages.ComposableSingletons$LocationAndYourPrivacyKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.ActivityHubDriverModuleKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.ComposableSingletons$ActivityHubDriverModuleKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.ComposableSingletons$ActivityHubUpsellCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.ComposableSingletons$WeatherForYourLifeModalKt;
import com.weather.corgikit.sdui.rendernodes.alertdetails.AlertDetailsPageModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.ComposableSingletons$HealthAllergyHourlyPollenModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.ComposableSingletons$HourlyPollenGatedOverlayKt;

import kotlin.jvm.functions.Function0;

public final class ComposableSingletonGetter implements Function0 {
    // Selects which default callback invoke() forwards to.
    public final int kind;

    /**
     * Any int is accepted; nothing checks the range here.
     */
    public ComposableSingletonGetter(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases are grouped by owning screen: 0 to 2 navbar buttons, 3 and 4 social login, 5 to 8
        // call-to-action button and filter pills, 9 a navbar button, 10 to 12 consent and privacy
        // pages, 13 to 21 activity hub, 22 alert details and 23 to 28 the hourly pollen module.
        switch (this.kind) {
            case 0:
                return ComposableSingletons$GenericNavbarButtonKt.defaultNavbarActionFirst();
            case 1:
                return ComposableSingletons$GenericNavbarButtonKt.defaultNavbarActionSecond();
            case 2:
                return ComposableSingletons$GenericNavbarButtonKt.defaultNavbarActionThird();
            case 3:
                return ComposableSingletons$SocialLoginButtonKt.emptySignInClick();
            case 4:
                return ComposableSingletons$SocialLoginButtonKt.emptySignUpClick();
            case 5:
                return CtaButtonKt.noOpAction();
            case 6:
                return DataFilterPillKt.doNothing();
            case 7:
                return DataFilterPillKt.doNothingAgain();
            case 8:
                return FilterPillData.noOpClick();
            case 9:
                return GenericNavbarButtonKt.unitResult();
            case 10:
                return ComposableSingletons$AdvertisingConsentModalKt.defaultAdvertisingConsentAction();
            case 11:
                return ComposableSingletons$LocationAndYourPrivacyKt.defaultLocationPrivacyActionFirst();
            case 12:
                return ComposableSingletons$LocationAndYourPrivacyKt.defaultLocationPrivacyActionSecond();
            case 13:
                return ActivityHubDriverModuleKt.defaultDriverActionFirst();
            case 14:
                return ActivityHubDriverModuleKt.defaultDriverActionSecond();
            case 15:
                return ComposableSingletons$ActivityHubDriverModuleKt.noOpDriverCallback();
            case 16:
                return ComposableSingletons$ActivityHubDriverModuleKt.noOpDriverAction();
            case 17:
                return ComposableSingletons$ActivityHubUpsellCardModuleKt.noOpUpsellAction();
            case 18:
                return ComposableSingletons$WeatherForYourLifeModalKt.noOpGenericDismiss();
            case 19:
                return ComposableSingletons$WeatherForYourLifeModalKt.noOpWalkingDismiss();
            case 20:
                return ComposableSingletons$WeatherForYourLifeModalKt.noOpHikingDismiss();
            case 21:
                return ComposableSingletons$WeatherForYourLifeModalKt.noOpRunningDismiss();
            case 22:
                return AlertDetailsPageModuleKt.alwaysShowShelf();
            case 23:
                return ComposableSingletons$HealthAllergyHourlyPollenModuleKt.defaultPollenActionFirst();
            case 24:
                return ComposableSingletons$HealthAllergyHourlyPollenModuleKt.defaultPollenActionSecond();
            case 25:
                return ComposableSingletons$HealthAllergyHourlyPollenModuleKt.defaultPollenActionThird();
            case 26:
                return ComposableSingletons$HealthAllergyHourlyPollenModuleKt.defaultPollenActionFourth();
            case 27:
                return ComposableSingletons$HealthAllergyHourlyPollenModuleKt.defaultPollenActionFifth();
            case 28:
                return ComposableSingletons$HealthAllergyHourlyPollenModuleKt.defaultPollenActionSixth();
            // Covers kind 29 and any unlisted value, negatives included. An out-of-range kind
            // never throws here but quietly selects this handler.
            default:
                return ComposableSingletons$HourlyPollenGatedOverlayKt.ignoreDismiss();
        }
    }
}
