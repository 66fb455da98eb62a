/*
 * Routes one AppState argument to one of eight selector functions, chosen by the variant given at
 * construction, so one class can stand in for several Function1 values. Branches 0, 1 and 6 return
 * their callee's result as is, and the rest store a boolean and box it.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;

public final class AppStateSelector implements Function1 {
    public final /* synthetic */ int variant;

    public AppStateSelector(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object appState) {
        // Holds the result of cases 2 to 5 and the default, whatever the callee checks. Every path
        // that breaks out of the switch assigns it, so the return below always has a value.
        boolean hasAccessToRadar;
        switch (this.variant) {
            case 0:
                return LandingPageModuleKt$LandingPageModule$5$4$2$1$1$3$1$1$1.applyDisableLandingPageReset((AppState) appState);
            case 1:
                return LandingPageModuleKt$LandingPageModule$5$4$2$1$1$3$1$2$1$1.applyEnableLandingPageReset((AppState) appState);
            case 2:
                hasAccessToRadar = LandingPageViewModel$2.hasSubscriptions((AppState) appState);
                break;
            case 3:
                hasAccessToRadar = LandingPageModuleKt.selectLandingPageFlag((AppState) appState);
                break;
            case 4:
                hasAccessToRadar = LandingPageModuleKt.selectLandingPageModuleFlag((AppState) appState);
                break;
            case 5:
                hasAccessToRadar = LandingPageViewModel.isLandingPageResetEnabled((AppState) appState);
                break;
            case 6:
                return LandingPageViewModel.getEnabledFeatures((AppState) appState);
            // Covers variant 7 and also any value not listed, such as 8 or -1.
            default:
                hasAccessToRadar = RegistrationModalLandingPageKt.selectShowRegistrationModal((AppState) appState);
                break;
        }
        // Boolean.valueOf boxes the primitive so invoke can return it as an Object.
        return Boolean.valueOf(hasAccessToRadar);
    }
}
