/*
 * Holds a form factor, a screen orientation and a content lambda, and on invoke passes them with
 * the cast Composer and Integer to one of three scaffold helpers chosen by selector. The captured
 * values are fixed at construction, so each instance always wraps the same content in the same
 * scaffold.
 */
package com.weather.corgikit.ui.stateless;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;
import com.weather.corgikit.ui.stateless.onboarding.OnboardingPreviewScaffoldKt;

import kotlin.jvm.functions.Function2;

public final class FormFactorScaffoldLambda implements Function2 {
    public final int selector;
    public final FormFactor formFactor;
    public final ScreenOrientation orientation;
    public final Function2 content;

    public FormFactorScaffoldLambda(FormFactor ff, ScreenOrientation o, Function2 c, int s) {
        this.selector = s;
        this.formFactor = ff;
        this.orientation = o;
        this.content = c;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int s = this.selector;
        Composer c = (Composer) composer;
        int ch = (Integer) changed;
        switch (s) {
            case 0: {
                return LandingExperiencePreviewKt.invokeScaffoldWithLocals(formFactor, orientation, content, c, ch);
            }
            case 1: {
                return LandingPageKt.invokePreviewScaffoldContent(formFactor, orientation, content, c, ch);
            }
            // Selector values other than 0 and 1 all reach the onboarding scaffold, so a wrong
            // selector changes the scaffold without any error.
            default: {
                return OnboardingPreviewScaffoldKt.provideScaffoldLocals(formFactor, orientation, content, c, ch);
            }
        }
    }
}
