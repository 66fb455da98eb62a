/*
 * Maps an index, stored once at construction, to one of thirty static accessors and returns the
 * result from Function0.invoke() as an Object. Indices 0 and 1 finish PageKeysFeature, whose group
 * starts in NewRelicAndNotificationsFeatureSupplier. The rest cover PageRedirects,
 * PopularAirports, PremiumSubsUrlFeature, PrivacyScreensFeature, RadarFeature,
 * RadarMockLayersFeature and most of RestrictedCountriesFeature. The index never changes, so an
 * instance always calls the same accessor.
 */
package com.weather.corgikit.staticassets.features;

import kotlin.jvm.functions.Function0;

/** Returns the value of one of several factories, selected by the index given at construction. */
public final class PageRedirectsAndPrivacyFeatureSupplier implements Function0 {
    /**
     * Values 0 to 28 match a case, and any other value, including 29 and negatives, takes the
     * default.
     */
    public final int index;

    /**
     * The range is not validated; an invalid index only shows up as the default accessor being
     * called.
     */
    public PageRedirectsAndPrivacyFeatureSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Each branch returns immediately, so the label numbers alone decide the mapping.
        // Renumbering changes what already-built instances produce.
        switch (this.index) {
            case 0:
                return PageKeysFeature.experimentsSerializer();
            case 1:
                return com.weather.corgikit.staticassets.features.PageKeysFeature.Config.fieldSerializer();
            case 2:
                return PageRedirects.configurationsSerializer();
            case 3:
                return PageRedirects.rulesSerializer();
            case 4:
                return PageRedirects.experimentsSerializer();
            // PopularAirports has just two entries, 5 and 6, and no configurations, rules or
            // experiments accessors.
            case 5:
                return PopularAirports.countryCodeListSerializer();
            case 6:
                return PopularAirports.airportListSerializer();
            case 7:
                return PremiumSubsUrlFeature.configurationsSerializer();
            case 8:
                return PremiumSubsUrlFeature.rulesSerializer();
            case 9:
                return PremiumSubsUrlFeature.experimentsSerializer();
            case 10:
                return PrivacyScreensFeature.configurationsSerializer();
            case 11:
                return PrivacyScreensFeature.rulesSerializer();
            case 12:
                return PrivacyScreensFeature.experimentsSerializer();
            // PrivacyScreensFeature spans 10 to 15, with three accessors on its nested
            // ConsentConfig after the usual three.
            case 13:
                return PrivacyScreensFeature.ConsentConfig.firstFieldSerializer();
            case 14:
                return PrivacyScreensFeature.ConsentConfig.secondFieldSerializer();
            case 15:
                return PrivacyScreensFeature.ConsentConfig.thirdFieldSerializer();
            // RadarFeature spans 16 to 23: three feature-level accessors, then five on Radar
            // Config.
            case 16:
                return RadarFeature.configurationsSerializer();
            case 17:
                return RadarFeature.rulesSerializer();
            case 18:
                return RadarFeature.experimentsSerializer();
            case 19:
                return RadarFeature.Config.firstFieldSerializer();
            case 20:
                return RadarFeature.Config.secondFieldSerializer();
            case 21:
                return RadarFeature.Config.thirdFieldSerializer();
            case 22:
                return RadarFeature.Config.fourthFieldSerializer();
            case 23:
                return RadarFeature.Config.fifthFieldSerializer();
            case 24:
                return RadarMockLayersFeature.configurationsSerializer();
            case 25:
                return RadarMockLayersFeature.rulesSerializer();
            case 26:
                return RadarMockLayersFeature.experimentsSerializer();
            case 27:
                return RestrictedCountriesFeature.configurationsSerializer();
            // RestrictedCountriesFeature's Config accessor is not here; it is index 0 of
            // RichTextAndSegmentsFeatureSupplier.
            case 28:
                return RestrictedCountriesFeature.rulesSerializer();
            // This branch is reached by index 29 and by every index without a case.
            default:
                return RestrictedCountriesFeature.experimentsSerializer();
        }
    }
}
