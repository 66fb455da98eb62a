/*
 * Collects thirty unrelated no-argument suppliers into one Function0 class. They cover login error
 * messages, context-matching rule parameters, ad serving, performance monitoring, theme, shape and
 * the heading and location sensors. A final integer tag chosen at construction selects the target.
 * Each invoke calls that static function anew and returns its result. The many rule-parameter
 * suppliers take a contiguous tag block, so the class mostly serves that rule type.
 */
package com.weather.corgikit.staticassets.features;

import com.weather.corgikit.staticassets.features.rules.SimpleContextMatcherRule;
import com.weather.helios.adserver.MainAdServer;
import com.weather.helios.ui.AdViewComposeKt;
import com.weather.performance.FirebaseMonitor;
import com.weather.resources.ShapeKt;
import com.weather.resources.ThemeKt;
import com.weather.sensorkit.heading.MainHeadingSensor;
import com.weather.sensorkit.location.background.MainBackgroundLocationSensor;
import com.weather.sensorkit.location.foreground.MainForegroundLocationSensor;

import kotlin.jvm.functions.Function0;

// Shared supplier; classId selects which static function is invoked.
public final class MiscServiceSupplier implements Function0 {
    /**
     * Never reassigned. 0 to 28 name specific targets, and any other value falls to the default
     * without an error.
     */
    public final int classId;

    public MiscServiceSupplier(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Tags 2 to 18 all reach SimpleContextMatcherRule.RulesContextParams, but not in method
        // order. For example, tag 2 calls secondValue, tag 5 calls fifteenthValue and tag 8 calls
        // firstValue. Each tag must be read from this table.
        switch (this.classId) {
            case 0:
                return UpsxSocialLoginErrorMessagesFeature.ErrorMessages.firstValue();
            case 1:
                return UpsxSocialLoginErrorMessagesFeature.ErrorMessages.secondValue();
            case 2:
                return SimpleContextMatcherRule.RulesContextParams.secondValue();
            case 3:
                return SimpleContextMatcherRule.RulesContextParams.fourthValue();
            case 4:
                return SimpleContextMatcherRule.RulesContextParams.thirdValue();
            case 5:
                return SimpleContextMatcherRule.RulesContextParams.fifteenthValue();
            case 6:
                return SimpleContextMatcherRule.RulesContextParams.thirteenthValue();
            case 7:
                return SimpleContextMatcherRule.RulesContextParams.fourteenthValue();
            case 8:
                return SimpleContextMatcherRule.RulesContextParams.firstValue();
            case 9:
                return SimpleContextMatcherRule.RulesContextParams.sixthValue();
            case 10:
                return SimpleContextMatcherRule.RulesContextParams.sixteenthValue();
            case 11:
                return SimpleContextMatcherRule.RulesContextParams.fifthValue();
            case 12:
                return SimpleContextMatcherRule.RulesContextParams.seventhValue();
            case 13:
                return SimpleContextMatcherRule.RulesContextParams.eleventhValue();
            case 14:
                return SimpleContextMatcherRule.RulesContextParams.twelfthValue();
            case 15:
                return SimpleContextMatcherRule.RulesContextParams.tenthValue();
            case 16:
                return SimpleContextMatcherRule.RulesContextParams.seventeenthValue();
            case 17:
                return SimpleContextMatcherRule.RulesContextParams.eighthValue();
            case 18:
                return SimpleContextMatcherRule.RulesContextParams.ninthValue();
            case 19:
                // From here on, the tags leave the features package and reach ad, performance,
                // resource and sensor modules, one or two tags each.
                return MainAdServer.firstValue();
            case 20:
                return AdViewComposeKt.fifthValue();
            case 21:
                return AdViewComposeKt.twentyFourthValue();
            case 22:
                return FirebaseMonitor.firstValue();
            case 23:
                return ShapeKt.firstValue();
            case 24:
                return ThemeKt.firstValue();
            case 25:
                return MainHeadingSensor.firstValue();
            case 26:
                return MainHeadingSensor.secondValue();
            case 27:
                return MainBackgroundLocationSensor.firstValue();
            case 28:
                return MainForegroundLocationSensor.firstValue();
            // The default case supplies the foreground location sensor's secondValue, so every tag
            // past 28, or below 0, returns it.
            default:
                return MainForegroundLocationSensor.secondValue();
        }
    }
}
