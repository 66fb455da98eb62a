/*
 * Captures a form factor, a content lambda and a variant number, then on invoke casts its
 * arguments to a Composer and Integer and forwards all five to a scaffold preview helper picked by
 * selector.
 */
package com.weather.corgikit.ui.stateless;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;

import kotlin.jvm.functions.Function2;

public final class LandingExperienceLambda implements Function2 {
    public final int selector;
    public final FormFactor formFactor;
    public final Function2 content;
    public final int variant;

    public LandingExperienceLambda(FormFactor ff, Function2 c, int v, int s) {
        this.selector = s;
        this.formFactor = ff;
        this.content = c;
        this.variant = v;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int s = this.selector;
        Composer c = (Composer) composer;
        int ch = (Integer) changed;
        switch (s) {
            case 0: return LandingExperiencePreviewKt.invokeScaffoldPreview(formFactor, content, variant, c, ch);
            // Any selector other than 0, not just 1, takes the landing-page helper.
            default: return LandingPageKt.invokePreviewScaffold(formFactor, content, variant, c, ch);
        }
    }
}
