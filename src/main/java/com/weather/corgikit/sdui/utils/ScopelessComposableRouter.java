/*
 * Routes two-argument calls to static targets on several classes, chosen by a selector fixed at
 * construction. Nearly every branch takes a Composer and a boxed int that it unboxes before
 * calling. Branch 15 alone takes a repository and a diagnostics object instead. The class holds
 * nothing but the selector and returns each target's result unchanged.
 */
package com.weather.corgikit.sdui.utils;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.context.AppStateRepository;
import com.weather.corgikit.diagnostics.store.Diagnostics;
import com.weather.corgikit.sdui.views.ComposableSingletons$FeatureFlagUtilsKt;
import com.weather.corgikit.sdui.views.ComposableSingletons$GoogleLoginButtonKt;
import com.weather.corgikit.testfakes.FakeStaticAssetsRepository;
import com.weather.corgikit.ui.stateless.ComposableSingletons$LandingExperiencePreviewKt;

import kotlin.jvm.functions.Function2;

public final class ScopelessComposableRouter implements Function2 {
    /**
     * Values 0 to 28 pick an explicit case; anything else calls
     * LandingExperiencePreviewKt.lambda$15.
     */
    public final int $switching;

    public ScopelessComposableRouter(int switching) {
        this.$switching = switching;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // In Composer branches, a non-Composer first argument throws ClassCastException, and a
        // null second argument throws NullPointerException at intValue.
        switch (this.$switching) {
            case 0:
                // Selectors 0 to 5 map to ScreenCategoryKt lambda$2 through lambda$7, the selector
                // plus 2. This picks up right after the lambda$0 and lambda$1 used by
                // ComposableSingletonRouter.
                return ScreenCategoryKt.lambda$2((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ScreenCategoryKt.lambda$3((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ScreenCategoryKt.lambda$4((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ScreenCategoryKt.lambda$5((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ScreenCategoryKt.lambda$6((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ScreenCategoryKt.lambda$7((Composer) obj, ((Integer) obj2).intValue());
            case 6:
                // Selector 6 is the only FeatureFlagUtils target and keeps its own suffix of 0.
                return ComposableSingletons$FeatureFlagUtilsKt.lambda$0((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                // Selectors 7 to 14 use the selector minus 7; for example, selector 10 calls
                // lambda$3.
                return ComposableSingletons$GoogleLoginButtonKt.lambda$0((Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ComposableSingletons$GoogleLoginButtonKt.lambda$1((Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ComposableSingletons$GoogleLoginButtonKt.lambda$2((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ComposableSingletons$GoogleLoginButtonKt.lambda$3((Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ComposableSingletons$GoogleLoginButtonKt.lambda$4((Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return ComposableSingletons$GoogleLoginButtonKt.lambda$5((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ComposableSingletons$GoogleLoginButtonKt.lambda$6((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ComposableSingletons$GoogleLoginButtonKt.lambda$7((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                // This branch never unboxes, so null arguments pass straight through. Calling it
                // with a Composer fails the cast to AppStateRepository.
                return FakeStaticAssetsRepository.lambda$0((AppStateRepository) obj, (Diagnostics) obj2);
            case 16:
                // Selectors 16 to 28 use the selector minus 14, so selector 16 calls lambda$2 and
                // selector 28 calls lambda$14.
                return ComposableSingletons$LandingExperiencePreviewKt.lambda$2((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda$3((Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda$4((Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda$5((Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda$6((Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda$7((Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda$8((Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda$9((Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda$10((Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda$11((Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda$12((Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda$13((Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda$14((Composer) obj, ((Integer) obj2).intValue());
            default:
                // Every unlisted selector lands here, which continues the same class's sequence at
                // lambda$15.
                return ComposableSingletons$LandingExperiencePreviewKt.lambda$15((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
