/*
 * Dispatches on an index chosen at construction to one of thirty static accessors, and returns the
 * result as Object through Function0.invoke(). Indices 0 to 22 reach serializer accessors on
 * feature types in this package, and index 23 reaches the default config of
 * ViewDataParamGateFeatureRepository. Indices 24 to 29 call accessors in UI classes, and their
 * names suggest defaults or no-op results. The only state is the immutable index, so each instance
 * always calls the same accessor.
 */
package com.weather.corgikit.staticassets.features;

import com.weather.corgikit.staticassets.features.repository.ViewDataParamGateFeatureRepository;
import com.weather.corgikit.ui.impl.places.PlacesSearchRouteKt;
import com.weather.corgikit.ui.impl.places.PlacesSearchViewModel;
import com.weather.corgikit.ui.stateless.ComposableSingletons$LandingExperiencePreviewKt;
import com.weather.corgikit.ui.stateless.FormFactorKt;
import com.weather.corgikit.ui.stateless.PillPagerInfoKt;
import com.weather.corgikit.ui.stateless.SafeAreasKt;

import kotlin.jvm.functions.Function0;

/** Returns the value of one of several factories, selected by the index given at construction. */
public final class ErrorAndPlacesFeatureSupplier implements Function0 {
    /**
     * Fixed once by the constructor. Cases 0 to 28 match exactly, and any other value, such as 29,
     * -1 or 500, falls to the default.
     */
    public final int index;

    /**
     * No bounds check, so an out-of-range index shows up only as the default accessor's result
     * when invoke() is called.
     */
    public ErrorAndPlacesFeatureSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Each case returns directly, so there is no fall-through. The numbering is the contract
        // with the code that constructs these objects, so reordering labels silently redirects
        // existing indices.
        switch (this.index) {
            // Most features here use three consecutive indices in a fixed order: configurations,
            // rules, experiments. ErrorFeature uses 0 to 2, LoginDrawerManagerFeature 3 to 5, and
            // NullFeature 6 to 8.
            case 0:
                return ErrorFeature.configurationsSerializer();
            case 1:
                return ErrorFeature.rulesSerializer();
            case 2:
                return ErrorFeature.experimentsSerializer();
            case 3:
                return LoginDrawerManagerFeature.configurationsSerializer();
            case 4:
                return LoginDrawerManagerFeature.rulesSerializer();
            case 5:
                return LoginDrawerManagerFeature.experimentsSerializer();
            case 6:
                return NullFeature.configurationsSerializer();
            case 7:
                return NullFeature.rulesSerializer();
            case 8:
                return NullFeature.experimentsSerializer();
            // RevCatPaywallRoutingFeature covers 9 to 12 and SduiKitPrefetchFeature covers 13 to
            // 17. Each adds accessors for nested Config types after its three-accessor block, and
            // 17 reaches one level deeper, into PageConfig.
            case 9:
                return RevCatPaywallRoutingFeature.configurationsSerializer();
            case 10:
                return RevCatPaywallRoutingFeature.rulesSerializer();
            case 11:
                return RevCatPaywallRoutingFeature.experimentsSerializer();
            case 12:
                return com.weather.corgikit.staticassets.features.RevCatPaywallRoutingFeature.Config.fieldSerializer();
            case 13:
                return SduiKitPrefetchFeature.configurationsSerializer();
            case 14:
                return SduiKitPrefetchFeature.rulesSerializer();
            case 15:
                return SduiKitPrefetchFeature.experimentsSerializer();
            case 16:
                return com.weather.corgikit.staticassets.features.SduiKitPrefetchFeature.Config.fieldSerializer();
            case 17:
                return SduiKitPrefetchFeature.Config.PageConfig.fieldSerializer();
            // ViewDataParamGateFeature's accessors run from 18 to 22. Index 23 reaches a different
            // class, its repository, for a default config rather than a serializer.
            case 18:
                return ViewDataParamGateFeature.configurationsSerializer();
            case 19:
                return ViewDataParamGateFeature.rulesSerializer();
            case 20:
                return ViewDataParamGateFeature.experimentsSerializer();
            case 21:
                return ViewDataParamGateFeature.Config.fieldSerializer();
            case 22:
                return ViewDataParamGateFeature.GateEntry.fieldSerializer();
            case 23:
                return ViewDataParamGateFeatureRepository.defaultConfig();
            // Indices 24 to 29 leave the feature types entirely and call top-level or singleton
            // accessors in the places and stateless UI packages imported above.
            case 24:
                return PlacesSearchRouteKt.returnUnit();
            case 25:
                return PlacesSearchViewModel.noOp();
            case 26:
                return ComposableSingletons$LandingExperiencePreviewKt.noOpAction();
            case 27:
                return FormFactorKt.defaultFormFactor();
            case 28:
                return PillPagerInfoKt.defaultPillPagerInfo();
            // Index 29 and every unmatched index end here, at the safe-areas default.
            default:
                return SafeAreasKt.defaultSafeAreas();
        }
    }
}
