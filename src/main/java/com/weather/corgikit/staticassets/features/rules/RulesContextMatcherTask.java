/*
 * Packages a deferred call as a Function0. The constructors store up to three values, and invoke
 * later feeds them to the function chosen by the case number. Cases 0 to 19 evaluate one context
 * matcher rule against a params object and a feature context filter. The HTTP/2 constructor fixes
 * the case at 20 and reuses the same slots for a reader, a boolean and a Settings. Because both
 * shapes share the fields, invoke casts them back to the types its branch expects, and a case
 * number that does not fit how the slots were filled can fail with ClassCastException.
 */
package com.weather.corgikit.staticassets.features.rules;

import com.weather.corgikit.staticassets.features.FeaturesRepository;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Settings;

// Deferred matcher call; cases 0-19 run a context matcher rule, 20 applies HTTP/2 settings.
public final class RulesContextMatcherTask implements Function0 {
    /**
     * Set once per instance. With the first constructor it decides which matcher rule runs; with
     * the second it is always 20.
     */
    public final int caseId;
    /**
     * Typed Object because it holds either the rules params or the HTTP/2 reader, depending on
     * which constructor was used.
     */
    public final Object first;
    /**
     * Holds either the feature context filter or the Settings. In the HTTP/2 constructor it is
     * filled from the third argument, not the second.
     */
    public final Object second;
    /**
     * Passed through unchanged to the target call; this class never reads it itself.
     */
    public final boolean flag;

    /**
     * Only case numbers 0 to 19 suit this constructor. Any other value reaches the default branch,
     * which casts the params object to the HTTP/2 reader type and throws ClassCastException when
     * params is not null.
     */
    public RulesContextMatcherTask(SimpleContextMatcherRule.RulesContextParams params, FeaturesRepository.FeatureContextFilter filter, boolean z, int i) {
        this.caseId = i;
        this.first = params;
        this.second = filter;
        this.flag = z;
    }

    /**
     * Assigns the fields out of parameter order: the boolean goes to flag and the settings to
     * second. Invoke's default branch passes them back as reader, flag, settings, which matches
     * this constructor's own order.
     */
    public RulesContextMatcherTask(Http2Connection.ReaderRunnable readerRunnable, boolean z, Settings settings) {
        this.caseId = 20;
        this.first = readerRunnable;
        this.flag = z;
        this.second = settings;
    }

    /**
     * Runs the stored call each time it is invoked, with no caching, and returns the target's
     * result unchanged.
     */
    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return SimpleContextMatcherRuleKt.matchAppType((SimpleContextMatcherRule.RulesContextParams) this.first, (FeaturesRepository.FeatureContextFilter) this.second, this.flag);
            case 1:
                return SimpleContextMatcherRuleKt.matchMinScreenWidth((SimpleContextMatcherRule.RulesContextParams) this.first, (FeaturesRepository.FeatureContextFilter) this.second, this.flag);
            case 2:
                return SimpleContextMatcherRuleKt.matchVersions((SimpleContextMatcherRule.RulesContextParams) this.first, (FeaturesRepository.FeatureContextFilter) this.second, this.flag);
            case 3:
                return SimpleContextMatcherRuleKt.matchPrivacyRegime((SimpleContextMatcherRule.RulesContextParams) this.first, (FeaturesRepository.FeatureContextFilter) this.second, this.flag);
            case 4:
                return SimpleContextMatcherRuleKt.matchGeoIPCountry((SimpleContextMatcherRule.RulesContextParams) this.first, (FeaturesRepository.FeatureContextFilter) this.second, this.flag);
            case 5:
                return SimpleContextMatcherRuleKt.matchDeviceLanguage((SimpleContextMatcherRule.RulesContextParams) this.first, (FeaturesRepository.FeatureContextFilter) this.second, this.flag);
            case 6:
                return SimpleContextMatcherRuleKt.matchLanguage((SimpleContextMatcherRule.RulesContextParams) this.first, (FeaturesRepository.FeatureContextFilter) this.second, this.flag);
            case 7:
                return SimpleContextMatcherRuleKt.matchViewedLocationAdminDistrictCode((SimpleContextMatcherRule.RulesContextParams) this.first, (FeaturesRepository.FeatureContextFilter) this.second, this.flag);
            case 8:
                return SimpleContextMatcherRuleKt.matchCurrentLocationAdminDistrictCode((SimpleContextMatcherRule.RulesContextParams) this.first, (FeaturesRepository.FeatureContextFilter) this.second, this.flag);
            case 9:
                return SimpleContextMatcherRuleKt.matchDeviceLocale((SimpleContextMatcherRule.RulesContextParams) this.first, (FeaturesRepository.FeatureContextFilter) this.second, this.flag);
            case 10:
                return SimpleContextMatcherRuleKt.matchDeviceClass((SimpleContextMatcherRule.RulesContextParams) this.first, (FeaturesRepository.FeatureContextFilter) this.second, this.flag);
            case 11:
                return SimpleContextMatcherRuleKt.matchOrientation((SimpleContextMatcherRule.RulesContextParams) this.first, (FeaturesRepository.FeatureContextFilter) this.second, this.flag);
            case 12:
                return SimpleContextMatcherRuleKt.matchUpsxIsRegistered((SimpleContextMatcherRule.RulesContextParams) this.first, (FeaturesRepository.FeatureContextFilter) this.second, this.flag);
            case 13:
                return SimpleContextMatcherRuleKt.matchEntitlements((SimpleContextMatcherRule.RulesContextParams) this.first, (FeaturesRepository.FeatureContextFilter) this.second, this.flag);
            case 14:
                return SimpleContextMatcherRuleKt.matchUpsxUnitsPreference((SimpleContextMatcherRule.RulesContextParams) this.first, (FeaturesRepository.FeatureContextFilter) this.second, this.flag);
            case 15:
                return SimpleContextMatcherRuleKt.matchPremiumSubscriptions((SimpleContextMatcherRule.RulesContextParams) this.first, (FeaturesRepository.FeatureContextFilter) this.second, this.flag);
            case 16:
                return SimpleContextMatcherRuleKt.matchHasSubscriptions((SimpleContextMatcherRule.RulesContextParams) this.first, (FeaturesRepository.FeatureContextFilter) this.second, this.flag);
            case 17:
                return SimpleContextMatcherRuleKt.matchEnvironment((SimpleContextMatcherRule.RulesContextParams) this.first, (FeaturesRepository.FeatureContextFilter) this.second, this.flag);
            case 18:
                return SimpleContextMatcherRuleKt.matchEvaCodes((SimpleContextMatcherRule.RulesContextParams) this.first, (FeaturesRepository.FeatureContextFilter) this.second, this.flag);
            case 19:
                return SimpleContextMatcherRuleKt.matchMaxScreenWidth((SimpleContextMatcherRule.RulesContextParams) this.first, (FeaturesRepository.FeatureContextFilter) this.second, this.flag);
            default:
                // Every value other than 0 to 19 lands here, which is how the second constructor's
                // fixed 20 is reached.
                return Http2Connection.ReaderRunnable.d((Http2Connection.ReaderRunnable) this.first, this.flag, (Settings) this.second);
        }
    }
}
