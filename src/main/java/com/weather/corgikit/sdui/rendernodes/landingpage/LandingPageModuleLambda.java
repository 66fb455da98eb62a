/*
 * Bundles three captured objects and a LandingPageViewModel so a one-argument callback can forward
 * them, plus its own argument, to one of two landing-page handlers chosen by variant.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage;

import kotlin.jvm.functions.Function1;

public final class LandingPageModuleLambda implements Function1 {
    public final /* synthetic */ int variant;
    /**
     * content, dependency and extra are stored untyped, and invoke casts them to the types its
     * variant expects. A caller must pass values that match the variant, or invoke fails with
     * ClassCastException.
     */
    public final /* synthetic */ Object content;
    public final /* synthetic */ Object dependency;
    public final /* synthetic */ Object extra;
    public final /* synthetic */ com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageViewModel viewModel;

    public LandingPageModuleLambda(Object content, Object dependency, Object extra, com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageViewModel viewModel, int variant) {
        this.variant = variant;
        this.content = content;
        this.dependency = dependency;
        this.extra = extra;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return LandingPageModuleKt$LandingPageModule$5$4$2$1$1.showRegistrationModalIfEligible((com.weather.corgikit.sdui.designlib.globals.Modal) this.content, (androidx.compose.runtime.State) this.dependency, (androidx.compose.runtime.MutableState) this.extra, this.viewModel, (com.weather.experiments.NoExperimentData) obj);
            default:
                // Here obj must be an Integer, which is unboxed to an int and passed last; variant
                // 0 instead casts obj to NoExperimentData.
                return LandingPageModuleKt.onLandingPageIndexChanged((com.weather.corgikit.sdui.rendernodes.landingpage.LandingPageViewModel.UI) this.content, (com.weather.corgikit.analytics.analytics.AnalyticsLogger) this.dependency, (String) this.extra, this.viewModel, ((Integer) obj).intValue());
        }
    }
}
