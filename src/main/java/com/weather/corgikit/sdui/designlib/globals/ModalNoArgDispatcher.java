/*
 * Turns one captured float into a zero-argument supplier whose result comes from one of twelve
 * helpers chosen by kind. Invoke reads nothing but the two final fields, so every invocation of an
 * instance makes the same call on the same float. The helpers decide the result type.
 */
package com.weather.corgikit.sdui.designlib.globals;

import androidx.compose.material3.ProgressIndicatorKt;

import com.moengage.inapp.internal.engine.ViewEngineUtilsKt;
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.NewDynamicExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaZeroStateCarouselKt;
import com.weather.corgikit.ui.impl.PaneModalHostKt;
import com.weather.corgikit.ui.stateless.header.ComposableSingletons$CompactAnimatedHeaderKt;
import com.weather.corgikit.ui.stateless.landingpage.LandingPageKt;
import com.weather.corgikit.ui.stateless.navbar.NavBarRegionKt;
import com.weather.corgikit.view.CorgiActivity;

import kotlin.jvm.functions.Function0;

public final class ModalNoArgDispatcher implements Function0 {
    public final int kind;
    /**
     * Passed unchanged to whichever helper kind selects. No conversion or bounds check is applied
     * here.
     */
    public final float value;

    public ModalNoArgDispatcher(float f, int i) {
        this.kind = i;
        this.value = f;
    }

    /**
     * Some cases return directly and others go through result. Both paths return the helper's
     * value unchanged, so the difference has no effect.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                result = ModalKt.noScale$lambda$5(this.value);
                return result;
            case 1:
                return NewDynamicExperienceModuleKt.boxDp(this.value);
            case 2:
                return NewDynamicExperienceModuleKt.toDp(this.value);
            case 3:
                result = AgendaZeroStateCarouselKt.carouselItemSize(this.value);
                return result;
            case 4:
                return PaneModalHostKt.floatToDp(this.value);
            case 5:
                result = ComposableSingletons$CompactAnimatedHeaderKt.headerScrollOffset(this.value);
                return result;
            case 6:
                return LandingPageKt.toBoxedDp(this.value);
            case 7:
                result = CorgiActivity.floatValueText(this.value);
                return result;
            case 8:
                return CorgiActivity.floatValueState(this.value);
            case 9:
                // Kind 9 reaches androidx.compose.material3 with the same single float as the
                // other cases.
                return ProgressIndicatorKt.g(this.value);
            case 10:
                return NavBarRegionKt.navBarHeightDp(this.value);
            // Kind 11 and every unmatched kind land here, so a wrong kind still returns a value
            // instead of failing.
            default:
                return ViewEngineUtilsKt.p(this.value);
        }
    }
}
