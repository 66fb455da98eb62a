/*
 * Holds only an index and, on invoke, routes its two arguments to one of thirty bodies. These are
 * widget 1x1 previews at four sizes, a feature-flag helper, eight Google login button lambdas,
 * sixteen landing experience preview lambdas and one no-op initializer in
 * FakeStaticAssetsRepository. No values are captured, so every instance with the same index
 * behaves the same. Twenty-nine branches treat the arguments as a Composer and an Integer, and one
 * treats them as an AppStateRepository and Diagnostics, so the expected argument types depend on
 * the index.
 */
package com.weather.corgikit.sdui.rendernodes.widgets;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.context.AppStateRepository;
import com.weather.corgikit.diagnostics.store.Diagnostics;
import com.weather.corgikit.sdui.views.ComposableSingletons$FeatureFlagUtilsKt;
import com.weather.corgikit.sdui.views.ComposableSingletons$GoogleLoginButtonKt;
import com.weather.corgikit.testfakes.FakeStaticAssetsRepository;
import com.weather.corgikit.ui.stateless.ComposableSingletons$LandingExperiencePreviewKt;

import kotlin.jvm.functions.Function2;

// Two-argument lambda that dispatches by index to preview and helper bodies.
public final class ComposablePreviewDispatcher implements Function2 {
    /**
     * The only state. Indexes 0 through 28 are listed cases; every other value, such as 29, 100 or
     * -5, runs the lambda22 landing preview in the default branch.
     */
    public final int dispatchIndex;

    public ComposablePreviewDispatcher(int i) {
        this.dispatchIndex = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each branch does its own casts, so passing a Composer to index 13 gives a
        // ClassCastException, and a null second argument fails unboxing in every Composer branch.
        switch (this.dispatchIndex) {
            case 0:
                // Indexes 0 to 3 are the four Widget1x1 previews in the order small, medium,
                // large, then medium with an unknown temperature.
                return ComposableSingletons$Widget1x1PreviewKt.Widget1x1PreviewSmall$lambda0((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$Widget1x1PreviewKt.Widget1x1PreviewMedium$lambda1((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$Widget1x1PreviewKt.Widget1x1PreviewLarge$lambda2((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$Widget1x1PreviewKt.Widget1x1PreviewMediumUnknownTemp$lambda3((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$FeatureFlagUtilsKt.lambda1$lambda$0$sdui_release((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                // The Google login bodies are listed out of numeric order (4, 1, 6, 3, 0, 5, 2,
                // 7), so an index does not equal the number in the callee's name; index 5, for
                // example, calls lambda4.
                return ComposableSingletons$GoogleLoginButtonKt.lambda4$lambda0((Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ComposableSingletons$GoogleLoginButtonKt.lambda1$lambda0((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ComposableSingletons$GoogleLoginButtonKt.lambda6$lambda0((Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ComposableSingletons$GoogleLoginButtonKt.lambda3$lambda0((Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ComposableSingletons$GoogleLoginButtonKt.lambda0$lambda0((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ComposableSingletons$GoogleLoginButtonKt.lambda5$lambda0((Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ComposableSingletons$GoogleLoginButtonKt.lambda2$lambda0((Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return ComposableSingletons$GoogleLoginButtonKt.lambda7$lambda0((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                // Index 13 is the one non-composable branch: obj and obj2 are cast to
                // AppStateRepository and Diagnostics, and nothing is unboxed.
                return FakeStaticAssetsRepository.noOpInit((AppStateRepository) obj, (Diagnostics) obj2);
            case 14:
                // The landing preview bodies do not follow index order either: 14 calls lambda18,
                // 15 calls lambda16, and 28 calls landingExperiencePreview itself, so check the
                // case before reusing an index.
                return ComposableSingletons$LandingExperiencePreviewKt.lambda18$lambda17((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda16$lambda15((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda35$lambda34((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda41$lambda40((Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda39$lambda38((Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda37$lambda36((Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda28$lambda27((Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda30$lambda29((Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda32$lambda31((Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda24$lambda23((Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda23$lambda22((Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda19$lambda18((Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda20$lambda19((Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda26$lambda25((Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return ComposableSingletons$LandingExperiencePreviewKt.landingExperiencePreview$lambda((Composer) obj, ((Integer) obj2).intValue());
            default:
                return ComposableSingletons$LandingExperiencePreviewKt.lambda22$lambda21((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
