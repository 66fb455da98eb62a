/*
 * Turns one two-argument function object into a call to one of thirty functions, each taking a
 * Compose Composer and an int, spread over several ComposableSingletons holder classes and
 * TabBarHostKt. An integer fixed at construction picks the target. Each invoke casts the two
 * incoming arguments and forwards them unchanged, and the target's result is returned as is.
 * Instances keep no state besides that integer, so one instance can be invoked any number of
 * times.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.utils.elements.ComposableSingletons$RichTextKt;
import com.weather.corgikit.sdui.designlib.utils.modules.ComposableSingletons$TabBarHostKt;
import com.weather.corgikit.sdui.designlib.utils.modules.TabBarHostKt;
import com.weather.corgikit.sdui.modules.riskindexchart.maps.ComposableSingletons$BreathingMapKt;
import com.weather.corgikit.sdui.pages.ComposableSingletons$AdvertisingConsentModalKt;
import com.weather.corgikit.sdui.pages.ComposableSingletons$LocationAndYourPrivacyKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.ComposableSingletons$ActivityHubUpsellCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.activityhub.ComposableSingletons$WeatherForYourLifeModalKt;
import com.weather.corgikit.sdui.rendernodes.alerts.ComposableSingletons$GovernmentIssuedAlertModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.ComposableSingletons$BackgroundedAccordionModuleKt;
import com.weather.corgikit.sdui.rendernodes.allergies.ComposableSingletons$HealthAllergyDailyModuleKt;

import kotlin.jvm.functions.Function2;

/**
 * Runs wherever a Function2 taking a Composer and a change mask is expected. The dispatch is a
 * plain switch, so adding a target means adding a case before the default and handing out its
 * number at construction.
 */
public final class ComposableSingletonLambda implements Function2 {
    /**
     * Selects the target in invoke. Values 0 to 28 each map to their own case. Every other value,
     * including negative numbers, goes to the default branch.
     */
    public final int kind;

    public ComposableSingletonLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The cast throws ClassCastException for a non-Composer argument. A null argument passes
        // through as null to the target.
        Composer composer = (Composer) composerArg;
        // Unboxing here throws NullPointerException on a null argument and ClassCastException on a
        // non-Integer one, before any target runs.
        int intValue = (Integer) changedArg;
        switch (kind) {
            case 0:
                return ComposableSingletons$SocialLoginButtonKt.firstLambda(composer, intValue);
            case 1:
                return ComposableSingletons$SocialLoginButtonKt.fourthLambda(composer, intValue);
            case 2:
                return ComposableSingletons$SocialLoginButtonKt.fifthLambda(composer, intValue);
            case 3:
                return ComposableSingletons$SocialLoginButtonKt.secondLambda(composer, intValue);
            case 4:
                return ComposableSingletons$SwitchKt.sixthLambda(composer, intValue);
            case 5:
                return ComposableSingletons$RichTextKt.firstLambda(composer, intValue);
            case 6:
                return ComposableSingletons$RichTextKt.secondLambda(composer, intValue);
            case 7:
                // Case 7 reads from the ComposableSingletons holder for TabBarHost. Cases 8 to 11
                // below call TabBarHostKt itself.
                return ComposableSingletons$TabBarHostKt.fifthLambda(composer, intValue);
            case 8:
                return TabBarHostKt.fourthLambda(composer, intValue);
            case 9:
                return TabBarHostKt.thirdLambda(composer, intValue);
            case 10:
                return TabBarHostKt.eighthLambda(composer, intValue);
            case 11:
                return TabBarHostKt.twentyFifthLambda(composer, intValue);
            case 12:
                return ComposableSingletons$BreathingMapKt.firstLambda(composer, intValue);
            case 13:
                return ComposableSingletons$AdvertisingConsentModalKt.firstLambda(composer, intValue);
            case 14:
                return ComposableSingletons$AdvertisingConsentModalKt.secondLambda(composer, intValue);
            case 15:
                return ComposableSingletons$LocationAndYourPrivacyKt.thirdLambda(composer, intValue);
            case 16:
                return ComposableSingletons$LocationAndYourPrivacyKt.secondLambda(composer, intValue);
            case 17:
                return ComposableSingletons$ActivityHubUpsellCardModuleKt.thirdLambda(composer, intValue);
            case 18:
                return ComposableSingletons$ActivityHubUpsellCardModuleKt.secondLambda(composer, intValue);
            case 19:
                return ComposableSingletons$WeatherForYourLifeModalKt.eighthLambda(composer, intValue);
            case 20:
                return ComposableSingletons$WeatherForYourLifeModalKt.secondLambda(composer, intValue);
            case 21:
                return ComposableSingletons$WeatherForYourLifeModalKt.ninthLambda(composer, intValue);
            case 22:
                return ComposableSingletons$WeatherForYourLifeModalKt.firstLambda(composer, intValue);
            case 23:
                return ComposableSingletons$WeatherForYourLifeModalKt.fifthLambda(composer, intValue);
            case 24:
                return ComposableSingletons$GovernmentIssuedAlertModuleKt.firstLambda(composer, intValue);
            case 25:
                return ComposableSingletons$BackgroundedAccordionModuleKt.firstLambda(composer, intValue);
            case 26:
                return ComposableSingletons$BackgroundedAccordionModuleKt.thirdLambda(composer, intValue);
            case 27:
                return ComposableSingletons$BackgroundedAccordionModuleKt.secondLambda(composer, intValue);
            case 28:
                return ComposableSingletons$HealthAllergyDailyModuleKt.firstLambda(composer, intValue);
            // Reached for kind 29 and for any value outside 0 to 28. For example, kind 42 or kind
            // -1 also ends up in HealthAllergyDailyModule's secondLambda.
            default:
                return ComposableSingletons$HealthAllergyDailyModuleKt.secondLambda(composer, intValue);
        }
    }
}
