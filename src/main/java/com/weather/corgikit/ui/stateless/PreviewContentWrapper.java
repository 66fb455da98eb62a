/*
 * Wraps preview content with a captured form factor and orientation. invoke takes the Composer and
 * an Integer and passes them, with the captured content lambda, to a WrappedPreviewContent
 * function. That function comes from LandingExperiencePreviewKt for index 0 and from
 * OnboardingPreviewScaffoldKt for any other index.
 */
package com.weather.corgikit.ui.stateless;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.onboarding.OnboardingPreviewScaffoldKt;

import kotlin.jvm.functions.Function2;

/** Dispatches preview content wrapper lambda bodies by case index. */
public final class PreviewContentWrapper implements Function2 {
    public final int $caseIndex;
    /**
     * The inner two-argument content is forwarded untouched and never invoked here, so running it
     * is left to the WrappedPreviewContent that receives it.
     */
    public final Function2 $content;
    public final FormFactor $formFactor;
    public final ScreenOrientation $orientation;

    public PreviewContentWrapper(final FormFactor formFactor, final ScreenOrientation orientation, final Function2 function2, final int n) {
        this.$caseIndex = n;
        this.$formFactor = formFactor;
        this.$orientation = orientation;
        this.$content = function2;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return switch (this.$caseIndex) {
            case 0 -> LandingExperiencePreviewKt.WrappedPreviewContent(this.$formFactor, this.$orientation, this.$content, (Composer) o, (Integer) o2);
            default -> OnboardingPreviewScaffoldKt.WrappedPreviewContent(this.$formFactor, this.$orientation, this.$content, (Composer) o, (Integer) o2);
        };
    }
}
